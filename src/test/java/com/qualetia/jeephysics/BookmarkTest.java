/*
 * Tests bookmarking through the reader's menu. bookmark moves the viewer and then picks
 * bookmark_add. bookmarks builds the shared fixture: two chapter 2 bookmarks, one chapter 3 row
 * written straight to the database, and the list screen opened from the intent the reader started.
 * The tests check toasts, row ids, one-based page labels, tapping and deleting.
 */
package com.qualetia.jeephysics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.qualetia.jeephysics.activity.BookmarkPagesActivity;
import com.qualetia.jeephysics.activity.PDFView_Activity;
import com.qualetia.jeephysics.database.BookmarkPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {

    static void bookmark(PDFView_Activity reader, int page) {
        ((PDFView) reader.findViewById(R.id.pdfBook)).jumpTo(page);
        // bookmark_add saves the current page, so the jump must come first.
        ReaderTest.menu(reader, R.id.bookmark_add);
    }

    /** Bookmarks chapter 2's pages 0 and 3, another chapter's page, and shows chapter 2's list. */
    static BookmarkPagesActivity bookmarks(PDFView_Activity reader) {
        bookmark(reader, 0);
        bookmark(reader, 3);
        // A row for chapter 3, page 1, with id 9; chapter 2's list must leave it out.
        new BookmarkPage(reader).insert(9, 3, 1);
        ReaderTest.menu(reader, R.id.bookmark_show);
        // Robolectric does not launch the started screen itself, so it is built from that intent.
        return Robolectric.buildActivity(BookmarkPagesActivity.class, App.next(reader)).setup().get();
    }

    static View item(BookmarkPagesActivity list, int position) {
        // Idling lets the RecyclerView lay out; a position that is not laid out has no view
        // holder.
        shadowOf(list.getMainLooper()).idle();
        return ((RecyclerView) list.findViewById(R.id.bqrecycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    static String page(BookmarkPagesActivity list, int position) {
        return ((TextView) item(list, position).findViewById(R.id.pageno)).getText().toString();
    }

    @Test
    public void aPageIsBookmarkedOnceAndTheNextGetsTheNextId() {
        PDFView_Activity reader = ReaderTest.chapter(2);
        bookmark(reader, 0);
        assertEquals("Page Bookmarked", ShadowToast.getTextOfLatestToast());
        bookmark(reader, 0);
        // The same page again in the same chapter is refused.
        assertEquals("Already Bookmarked.", ShadowToast.getTextOfLatestToast());
        bookmark(reader, 4);
        try (Cursor rows = new BookmarkPage(reader).getdata(2)) {
            assertEquals(2, rows.getCount());
            rows.moveToLast();
            // The second bookmark gets id 1 after the first got 0, and page 4 is stored
            // zero-based.
            assertEquals(1, rows.getInt(0));
            assertEquals(4, rows.getInt(2));
        }
    }

    @Test
    public void showingBookmarksListsThisChaptersPagesOneBased() {
        PDFView_Activity reader = ReaderTest.chapter(2);
        ReaderTest.menu(reader, R.id.bookmark_show);
        assertEquals("No Bookmarked Pages Available", ShadowToast.getTextOfLatestToast());
        // With no bookmarks for the chapter, only a toast appears and no list screen starts.
        assertNull(shadowOf(reader).getNextStartedActivity());

        BookmarkPagesActivity list = bookmarks(reader);
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.bqrecycler)).getAdapter().getItemCount());
        // Stored pages 0 and 3 are shown one-based, as "1" and "4".
        assertEquals("1", page(list, 0));
        assertEquals("4", page(list, 1));
    }

    @Test
    public void tappingABookmarkTakesTheReaderThere() {
        PDFView_Activity reader = ReaderTest.chapter(2);
        BookmarkPagesActivity list = bookmarks(reader);
        // Tapping the second item, stored page 3, closes the list.
        item(list, 1).performClick();
        assertTrue(list.isFinishing());
        ((PDFView) reader.findViewById(R.id.pdfBook)).jumpTo(0);
        // The result arrives as RESULT_CANCELED with no data, and the reader is still expected to
        // reach page 4 of 6.
        shadowOf(reader).receiveResult(list.getIntent(), Activity.RESULT_CANCELED, null);
        ReaderTest.waitForTitle(reader, "Ch_2, 4/6");
    }

    @Test
    public void deletingABookmarkLeavesTheOther() {
        PDFView_Activity reader = ReaderTest.chapter(2);
        BookmarkPagesActivity list = bookmarks(reader);
        // Deletes the first item, page "1", leaving only page "4" in the list and one chapter 2
        // row in the database.
        item(list, 0).findViewById(R.id.delete).performClick();
        assertEquals("Bookmark Removed.", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.bqrecycler)).getAdapter().getItemCount());
        assertEquals("4", page(list, 0));
        try (Cursor rows = new BookmarkPage(reader).getdata(2)) {
            assertEquals(1, rows.getCount());
        }
    }
}
