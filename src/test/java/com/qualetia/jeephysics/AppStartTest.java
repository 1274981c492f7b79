/*
 * Starts the app as the host does and checks three things: the application class, that the
 * launcher lists all 18 entries in CHAPTERS order, and that picking "Ch_3" starts the reader with
 * the chapter number as an extra.
 */
package com.qualetia.jeephysics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.qualetia.jeephysics.activity.MainActivity;
import com.qualetia.jeephysics.activity.PDFView_Activity;
import com.qualetia.jeephysics.application.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherListsTheChaptersAndOpensThePickedOne() {
        MainActivity main = App.start();
        assertTrue(main.getApplication() instanceof Global);
        ListView chapters = main.findViewById(R.id.chapters);
        assertEquals(18, chapters.getCount());
        assertEquals("Ch_1", chapters.getItemAtPosition(0));
        // Chapter 0 comes last, after chapters 1 to 17.
        assertEquals("Ch_0", chapters.getItemAtPosition(17));

        Intent reader = App.pickChapter(main, 3);
        assertEquals(PDFView_Activity.class.getName(), reader.getComponent().getClassName());
        // The extra is the chapter number 3, not the list position 2.
        assertEquals(3, reader.getSerializableExtra("selectedChapterNo"));
    }
}
