package com.qualetia.jeephysics;

import android.widget.ListView;

import com.qualetia.jeephysics.activity.MainActivity;
import com.qualetia.jeephysics.activity.PDFView_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (README): prints the launcher's title and chapters and, with
 * -Dchapter=N, the reader's title once that chapter is open. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity main = App.start();
        System.out.println(main.getTitle());
        ListView chapters = main.findViewById(R.id.chapters);
        for (int i = 0; i < chapters.getCount(); i++) {
            System.out.println("  " + chapters.getItemAtPosition(i));
        }
        String chapter = System.getProperty("chapter");
        if (chapter != null && !chapter.isEmpty()) {
            PDFView_Activity reader = App.open(PDFView_Activity.class,
                    App.pickChapter(main, Integer.parseInt(chapter))).get();
            System.out.println(reader.getTitle());
        }
    }
}
