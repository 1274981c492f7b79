/*
 * Tests the chapter reader and its solutions screen. chapter opens a chapter by picking it from a
 * fresh launcher, solutions taps the hint button, menu calls toolbar items directly, and jump
 * fills in and confirms the jump dialog. Titles take the form "Ch_N, page/count", with one-based
 * pages, so tests wait for the title to know where the viewer is.
 */
package com.qualetia.jeephysics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.qualetia.jeephysics.activity.PDFView_Activity;
import com.qualetia.jeephysics.activity.PDFView_Solution_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    static PDFView_Activity chapter(int chapter) {
        return App.open(PDFView_Activity.class, App.pickChapter(App.start(), chapter)).get();
    }

    static PDFView_Solution_Activity solutions(PDFView_Activity reader) {
        reader.findViewById(R.id.hint).performClick();
        return App.open(PDFView_Solution_Activity.class, App.next(reader)).get();
    }

    /** Picks an item of the screen's own menu, as a tap on it does. */
    static Menu menu(AppCompatActivity screen, int item) {
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        // Runs the same handler a tap would, without opening the menu; the menu is returned so
        // callers can read item titles after the action.
        menu.performIdentifierAction(item, 0);
        return menu;
    }

    static void jump(AppCompatActivity screen, String input) {
        menu(screen, R.id.jump);
        // The dialog that the jump item just opened is the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText(input);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void waitForTitle(AppCompatActivity screen, String title) {
        App.idleUntil(() -> screen.getTitle().toString().equals(title));
    }

    @Test
    public void chapterAndItsSolutionsOpenOnTheirFirstPage() {
        PDFView_Activity reader = chapter(2);
        // Chapter 2 has 6 pages and its solutions 10; both open on page 1.
        assertEquals("Ch_2, 1/6", reader.getTitle().toString());
        assertEquals("Sol_2, 1/10", solutions(reader).getTitle().toString());
    }

    @Test
    public void jumpTakesAOneBasedPageAndIgnoresEmptyInput() {
        PDFView_Activity reader = chapter(2);
        jump(reader, "3");
        // Input "3" moves to zero-based page 2, shown as 3/6.
        waitForTitle(reader, "Ch_2, 3/6");
        jump(reader, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Empty input leaves the viewer on page index 2, even after a second of idling.
        assertEquals(2, ((PDFView) reader.findViewById(R.id.pdfBook)).getCurrentPage());
    }

    @Test
    public void nightModeTogglesAndTheSolutionsOpenInIt() throws Exception {
        PDFView_Activity reader = chapter(4);
        // After one toggle the item offers "Day Mode", meaning night mode is on.
        assertEquals("Day Mode", menu(reader, R.id.reading_mode).findItem(R.id.reading_mode).getTitle());
        // nightMode is private in PDFView, so it is read through reflection.
        Field night = PDFView.class.getDeclaredField("nightMode");
        night.setAccessible(true);
        // Solutions opened while night mode is on open in it too.
        assertTrue(night.getBoolean(solutions(reader).findViewById(R.id.pdfHint)));
        assertEquals("Night Mode", menu(reader, R.id.reading_mode).findItem(R.id.reading_mode).getTitle());
        // A second toggle turns the reader's night mode off and the item reads "Night Mode" again.
        assertFalse(night.getBoolean(reader.findViewById(R.id.pdfBook)));
    }

    @Test
    public void fullScreenHidesTheToolbarUntilTheFirstBack() {
        PDFView_Solution_Activity solutions = solutions(chapter(5));
        menu(solutions, R.id.fullscreen_mode);
        assertFalse(solutions.getSupportActionBar().isShowing());
        solutions.onBackPressed();
        // The first back only brings the toolbar back; the screen stays open.
        assertTrue(solutions.getSupportActionBar().isShowing());
        assertFalse(solutions.isFinishing());
        solutions.onBackPressed();
        // The second back closes the screen.
        assertTrue(solutions.isFinishing());
    }

    @Test
    public void eachChapterResumesAtItsOwnPage() {
        ActivityController<PDFView_Activity> first = App.open(PDFView_Activity.class, App.pickChapter(App.start(), 2));
        ((PDFView) first.get().findViewById(R.id.pdfBook)).jumpTo(3);
        waitForTitle(first.get(), "Ch_2, 4/6");
        // The first reader is paused and stopped before a new reader opens the same chapter.
        first.pause().stop();
        Intent again = new Intent(first.get(), PDFView_Activity.class).putExtra("selectedChapterNo", 2);
        // The new chapter 2 reader opens on page 4, where the first one was left.
        assertEquals("Ch_2, 4/6", App.open(PDFView_Activity.class, again).get().getTitle().toString());
        // Chapter 3, with 8 pages, still opens on page 1, so the page kept is per chapter.
        assertEquals("Ch_3, 1/8", chapter(3).getTitle().toString());
    }
}
