package com.qualetia.jeephysics;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.qualetia.jeephysics.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as its host does and drives it the way a user would.
 */
public final class App {

    /** The lifecycle provider as the host creates it, then the launcher. */
    public static MainActivity start() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main thread until done holds; the viewer and the ads-id fetch work off it. */
    public static void idleUntil(BooleanSupplier done) {
        boolean reached = done.getAsBoolean();
        for (int i = 0; i < 500 && !reached; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            reached = done.getAsBoolean();
        }
        assertTrue(reached);
    }

    /** Picks "Ch_N" in the launcher and waits for the screen it starts. */
    public static Intent pickChapter(MainActivity main, int chapter) {
        ListView list = main.findViewById(R.id.chapters);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals("Ch_" + chapter)) {
                list.performItemClick(null, i, i);
            }
        }
        return next(main);
    }

    /** The next screen the given one starts, once it is asked for. */
    public static Intent next(Activity from) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Starts a reader screen for the intent and waits for its first page. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idleUntil(() -> controller.get().getTitle().toString().contains("/"));
        return controller;
    }
}
