/*
 * Displays one chapter of a password-protected PDF asset by limiting the viewer to a fixed range
 * of document pages, chosen from the chapter number in the intent. On stop, the current page is
 * saved per chapter in this activity's private preferences, and it is restored on the next open.
 * Bookmarks go to the BookmarkPage database, with ids taken from a counter in the "mysession"
 * preferences. The bookmark list screen is started for a result, and when it returns the viewer
 * jumps to the page saved under prefpageno. A banner ad is added in onCreate and destroyed in
 * onDestroy.
 */
package com.qualetia.jeephysics.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.qualetia.jeephysics.Class.AdsUtils;
import com.qualetia.jeephysics.Class.SmartUtils;
import com.qualetia.jeephysics.R;
import com.qualetia.jeephysics.database.BookmarkPage;
import com.qualetia.jeephysics.model.BookmarkPageModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class PDFView_Activity extends AppCompatActivity implements OnPageChangeListener {

    PDFView book;
    /**
     * Static, so all instances share it, but each onCreate resets it to false.
     */
    public static boolean is_night_mode;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor myEditor;
    BookmarkPage db;
    Toolbar toolbar;
    ArrayList<BookmarkPageModel> BPageList;
    /**
     * Chapter number from the intent; it is cast to Integer in several places, so the extra must
     * hold an Integer.
     */
    Serializable selectedChapter;
    final Context c = this;
    private int savedPage;
    /**
     * Follows page changes so that each setPDF reload, such as a night-mode switch, reopens at the
     * reader's current page.
     */
    private int pageNumber=0;
    /**
     * Keys the saved position per chapter; e.g. chapter 3 uses "retrievedPage3".
     */
    Integer pageTrack=0;
    CardView btn_hint;
    /**
     * Document page indexes shown for this chapter, in order; the viewer counts positions in this
     * list from 0.
     */
    int[] pageNumbers;
    int alreadyBookmarked;
    /**
     * index serves only as the fill cursor for pageNumbers.
     */
    int startPNo = 0, endPNo = 0, index = 0;
    SharedPreferences mySharedPreferences;
    /**
     * True while the toolbar is hidden; the next back press shows the toolbar again instead of
     * leaving.
     */
    boolean isFullscreen;
    LinearLayout llads;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.grident);
        setContentView(R.layout.activity_pdfview);
        toolbar=findViewById(R.id.toolbar);
        book=findViewById(R.id.pdfBook);
        setSupportActionBar(toolbar);

        is_night_mode = false;
        // getPreferences is private to this activity and separate from the "mysession" file.
        sharedPreferences = getPreferences(MODE_PRIVATE);
        mySharedPreferences=getSharedPreferences("mysession",Context.MODE_PRIVATE);
        myEditor=mySharedPreferences.edit();

        selectedChapter = getIntent().getSerializableExtra("selectedChapterNo");
            pageTrack = (Integer) selectedChapter ;
            // Both start at the page saved for this chapter, or at 0 on the first open.
            pageNumber= savedPage = sharedPreferences.getInt("retrievedPage"+pageTrack,0);
        llads = findViewById(R.id.llads);
            // Writes back the current counter, or 0 when absent, so the key exists before the
            // first bookmark.
            myEditor.putInt("bookmarkid",mySharedPreferences.getInt("bookmarkid",0));
            myEditor.apply();
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        db=new BookmarkPage(this);
        BPageList = new ArrayList<BookmarkPageModel>();
        // Chapter 0 maps to the last range, 227 to 242. Chapters 1 to 17 take consecutive ranges
        // from page 0, each ending where the next begins. Any other value leaves both bounds at 0.
        if (selectedChapter.equals(0)) {
            this.startPNo = 227;
            this.endPNo = 243;
        } else if (selectedChapter.equals(1)) {
            this.startPNo = 0;
            this.endPNo = 9;
        }else if (selectedChapter.equals(2)){
            this.startPNo = 9;
            this.endPNo = 15;
        } else if (selectedChapter.equals(3)){
            this.startPNo = 15;
            this.endPNo = 23;
        } else if (selectedChapter.equals(4)){
            this.startPNo = 23;
            this.endPNo = 29;
        } else if (selectedChapter.equals(5)){
            this.startPNo = 29;
            this.endPNo = 38;
        } else if (selectedChapter.equals(6)){
            this.startPNo = 38;
            this.endPNo = 53;
        } else if (selectedChapter.equals(7)){
            this.startPNo = 53;
            this.endPNo = 59;
        } else if (selectedChapter.equals(8)){
            this.startPNo = 59;
            this.endPNo = 67;
        } else if (selectedChapter.equals(9)){
            this.startPNo = 67;
            this.endPNo = 78;
        } else if (selectedChapter.equals(10)){
            this.startPNo = 78;
            this.endPNo = 89;
        } else if (selectedChapter.equals(11)){
            this.startPNo = 89;
            this.endPNo = 111;
        } else if (selectedChapter.equals(12)){
            this.startPNo = 111;
            this.endPNo = 135;
        } else if (selectedChapter.equals(13)){
            this.startPNo = 135;
            this.endPNo = 148;
        } else if (selectedChapter.equals(14)){
            this.startPNo = 148;
            this.endPNo = 170;
        } else if (selectedChapter.equals(15)){
            this.startPNo = 170;
            this.endPNo = 188;
        } else if (selectedChapter.equals(16)){
            this.startPNo = 188;
            this.endPNo = 202;
        } else if (selectedChapter.equals(17)){
            this.startPNo = 202;
            this.endPNo = 227;
        }

        // The length is end minus start; e.g. chapter 2 gives 15 - 9 = 6 entries, pages 9 through
        // 14. An unmatched chapter gives an empty array.
        this.pageNumbers = new int[(this.endPNo) - (this.startPNo)];
        for (int i = this.startPNo; i < this.endPNo; i++) {
            pageNumbers[this.index] = i;
            this.index++;
        }
        setPDF(is_night_mode);
            btn_hint = findViewById(R.id.hint);
            // The solution screen receives the same chapter under "listItemId".
            btn_hint.setOnClickListener(view -> {
                Intent intent = new Intent(PDFView_Activity.this,PDFView_Solution_Activity.class);
                intent.putExtra("listItemId", selectedChapter);
                startActivity(intent);
            });

        AdsUtils.showGoogleBannerAd(this, llads, getWindowManager());
    }

    private void setPDF(boolean is_night_mode) {
        // Each call reloads the whole document. Because pages() is set, getCurrentPage, jumpTo and
        // stored bookmarks count positions within this chapter's list, not document pages. A long
        // press bookmarks the current position, just like the menu item.
        book.fromAsset("ajeepq.pdf")
                .defaultPage(pageNumber)
                .onPageChange(this)
                .password(SmartUtils.getKey())
                .pages(pageNumbers)
                .fitEachPage(true)
                .nightMode(is_night_mode)
                .scrollHandle(new DefaultScrollHandle(this))
                .onLongPress(e -> addbookmarkQuestion(book.getCurrentPage()))
                .load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // Shows a one-based position; e.g. position 0 of 6 in chapter 2 reads "Ch_2, 1/6".
        setTitle(String.format("%s, %s/%s","Ch_"+selectedChapter, page + 1, pageCount));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving in onStop keeps the position when the app is left as well as when this screen
        // closes.
        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
        savedPage= book.getCurrentPage();
        editor.putInt("retrievedPage"+pageTrack, savedPage);
        editor.apply();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pdfview, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Home finishes the screen, then falls into the switch, where no case matches it.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        switch (item.getItemId()) {
            case R.id.jump:
                jumpToPage();
                break;
            case R.id.reading_mode:
                // Each toggle reloads the PDF, and the item's title then names the mode the next
                // tap switches to; returning true skips the superclass call.
                if (is_night_mode) {
                    is_night_mode = false;
                    item.setTitle("Night Mode");
                    setPDF(is_night_mode);
                } else {
                    is_night_mode = true;
                    item.setTitle("Day Mode");
                    setPDF(is_night_mode);
                }
                return true;
            case R.id.fullscreen_mode:
                // Only the toolbar is hidden; onBackPressed restores it.
                Objects.requireNonNull(getSupportActionBar()).hide();
                isFullscreen = true;
                break;
            case R.id.bookmark_add:
                addbookmarkQuestion(book.getCurrentPage());
                break;
            case R.id.bookmark_show:
                getdata();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (isFullscreen) {
            isFullscreen = false;
            Objects.requireNonNull(getSupportActionBar()).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Input is one-based, so typing 5 jumps to position 4; empty input leaves the page unchanged.
     */
    private void jumpToPage() {
        final View promptsView = LayoutInflater.from(c).inflate(R.layout.jumpto_input_dialog_box, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(c);
        alertDialogBuilder.setView(promptsView);
        alertDialogBuilder.setCancelable(false)
                .setPositiveButton("JUMP", (dialog, id) -> {
                    final String str = ((EditText) promptsView.findViewById(R.id.userInputDialog)).getText().toString();
                    if (!str.equals("")) {
                        book.jumpTo(Integer.parseInt(str) - 1, true);
                    }
                })
                .setNegativeButton("CANCEL",
                        (dialog, id) -> dialog.cancel());
        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * A page is bookmarked at most once per chapter. alreadyBookmarked becomes 1 when a queried
     * row's column 3 matches the page, and it is reset to 0 after reporting the duplicate.
     */
    public void addbookmarkQuestion(int pageno){
        Cursor view = db.view((Integer) selectedChapter , pageno);
        while (view.moveToNext()) {
            int pageno1 = view.getInt(3);
            if (pageno1 == pageno) {
                alreadyBookmarked = 1;
            }
        }
        view.close();
        // Each new bookmark takes the current bookmarkid, and the counter is then raised by one,
        // so ids run 0, 1, 2 and so on across all chapters.
        if (alreadyBookmarked==0){
            db.insert(mySharedPreferences.getInt("bookmarkid",0),(Integer) selectedChapter,pageno);
            myEditor.putInt("bookmarkid", mySharedPreferences.getInt("bookmarkid",0)+1);
            myEditor.apply();
            Toast.makeText(this, "Page Bookmarked", Toast.LENGTH_SHORT).show();
        }else if (alreadyBookmarked==1){
            Toast.makeText(this, "Already Bookmarked.", Toast.LENGTH_SHORT).show();
            alreadyBookmarked=0;
        }
    }

    /**
     * Fills BPageList from cursor columns 0 to 2 for this chapter. Only a non-empty list opens the
     * bookmark screen, under request code 99, with the list under "all" and the chapter under
     * "chapter".
     */
    public void getdata(){
        BPageList.clear();
        Cursor data = db.getdata((Integer) selectedChapter);
        while (data.moveToNext()) {
            BookmarkPageModel model = new BookmarkPageModel();
            model.setId(data.getInt(0));
            model.setChapterno(data.getInt(1));
            model.setPageno(data.getInt(2));
            BPageList.add(model);
        }
        data.close();
        if (!BPageList.isEmpty()){
            Intent intent=new Intent(PDFView_Activity.this,BookmarkPagesActivity.class);
            intent.putExtra("all", BPageList);
            intent.putExtra("chapter", selectedChapter);
            startActivityForResult(intent,99);
        }else Toast.makeText(c, "No Bookmarked Pages Available", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request 99, back included, jumps to the stored prefpageno, or to 0 if
        // none was ever stored.
        if(requestCode==99){
        book.jumpTo(mySharedPreferences.getInt("prefpageno",0));
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before the superclass teardown runs.
        AdsUtils.destroyGoogleBannerAd(llads);
        super.onDestroy();
    }
}
