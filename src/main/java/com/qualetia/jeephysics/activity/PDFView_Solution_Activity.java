/*
 * Shows one chapter's solutions from the password-protected bundled PDF asset, limited to a page
 * range chosen by the chapter number passed in the intent. onCreate maps the chapter to a page
 * range, builds the page list and opens the viewer at the page last saved for that chapter.
 * onPageChanged keeps the title current, and onStop writes the current page back to
 * activity-private preferences under the same per-chapter key. The menu offers a fullscreen mode,
 * which the back button undoes, and a jump-to-page dialog.
 */
package com.qualetia.jeephysics.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.qualetia.jeephysics.Class.AdsUtils;
import com.qualetia.jeephysics.Class.SmartUtils;
import com.qualetia.jeephysics.R;

import java.io.Serializable;
import java.util.Objects;

public class PDFView_Solution_Activity extends AppCompatActivity implements OnPageChangeListener {

    final Context c = this;
    private final String TAG = PDFView_Activity.class.getSimpleName();
    PDFView book;
    Toolbar toolbar;
    /**
     * Both come from intent extras; selectedChapter must be an Integer because onCreate casts it
     * and compares it with integer literals.
     */
    Serializable selectedChapter, selectedCard;
    SharedPreferences sharedPreferences, mySharedPreferences;
    /**
     * Absolute page indexes of the asset that the viewer shows, in order; the viewer's page
     * numbers are positions within this list.
     */
    int[] pageNumbers;
    Integer pageTrack = 0;
    /**
     * startPNo is inclusive and endPNo is exclusive; index is the write cursor used while filling
     * pageNumbers.
     */
    int startPNo = 0, endPNo = 0, index = 0;
    LinearLayout llads;
    private int savedPage, pageNumber = 0;
    /**
     * Set by the fullscreen menu item and cleared by onBackPressed, which uses it to restore the
     * action bar instead of leaving.
     */
    boolean isFullscreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.grident);
        setContentView(R.layout.activity_pdfview_solution);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        /**
         * this a variable to retrieve the last viewed page of a particular pdf.
         * Shared preference used here
         */

        sharedPreferences = getPreferences(MODE_PRIVATE);
        selectedChapter = getIntent().getSerializableExtra("listItemId");
        selectedCard = getIntent().getSerializableExtra("cardId");

        // The cast throws ClassCastException if the "listItemId" extra is not an Integer; the
        // value becomes the preferences key suffix, so chapter 3 reads "retrievedPage3".
        pageTrack = (Integer) selectedChapter;
        // Defaults to 0, the first page of the chapter, when nothing has been saved for this
        // chapter yet.
        savedPage = sharedPreferences.getInt("retrievedPage" + pageTrack, 0);
        pageNumber = savedPage;

        llads = findViewById(R.id.llads);

        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Each chapter number picks a half-open page range, and chapter 0 takes the range after
        // chapter 17. A number outside 0 to 17 leaves both bounds at 0, so pageNumbers ends up
        // empty.
        if (selectedChapter.equals(0)) {
            startPNo = 367;
            endPNo = 381;
        } else if (selectedChapter.equals(1)) {
            startPNo = 0;
            endPNo = 11;
        } else if (selectedChapter.equals(2)) {
            startPNo = 11;
            endPNo = 21;
        } else if (selectedChapter.equals(3)) {
            startPNo = 21;
            endPNo = 33;
        } else if (selectedChapter.equals(4)) {
            startPNo = 33;
            endPNo = 42;
        } else if (selectedChapter.equals(5)) {
            startPNo = 42;
            endPNo = 58;
        } else if (selectedChapter.equals(6)) {
            startPNo = 58;
            endPNo = 82;
        } else if (selectedChapter.equals(7)) {
            startPNo = 82;
            endPNo = 91;
        } else if (selectedChapter.equals(8)) {
            startPNo = 91;
            endPNo = 102;
        } else if (selectedChapter.equals(9)) {
            startPNo = 102;
            endPNo = 119;
        } else if (selectedChapter.equals(10)) {
            startPNo = 119;
            endPNo = 138;
        } else if (selectedChapter.equals(11)) {
            startPNo = 138;
            endPNo = 178;
        } else if (selectedChapter.equals(12)) {
            startPNo = 178;
            endPNo = 217;
        } else if (selectedChapter.equals(13)) {
            startPNo = 217;
            endPNo = 237;
        } else if (selectedChapter.equals(14)) {
            startPNo = 237;
            endPNo = 276;
        } else if (selectedChapter.equals(15)) {
            startPNo = 276;
            endPNo = 303;
        } else if (selectedChapter.equals(16)) {
            startPNo = 303;
            endPNo = 324;
        } else if (selectedChapter.equals(17)) {
            startPNo = 324;
            endPNo = 367;
        }
        // Worked example: chapter 2 gives 11 to 21, so the array has length 10 and holds 11
        // through 20.
        pageNumbers = new int[endPNo - startPNo];
        for (int i = startPNo; i < endPNo; i++) {
            pageNumbers[index] = i;
            index++;
        }

        book = findViewById(R.id.pdfHint);
        // The pages filter limits the document to the chapter, and defaultPage is the saved
        // position within that filtered list. Night mode follows the static flag in
        // PDFView_Activity, and the key from SmartUtils is passed as the document password.
        book.fromAsset("ajeeps.pdf")
                .defaultPage(pageNumber)
                .onPageChange(this)
                .password(SmartUtils.getKey())
                .pages(pageNumbers)
                .fitEachPage(true)
                .nightMode(PDFView_Activity.is_night_mode)
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
        AdsUtils.showGoogleBannerAd(this, llads, getWindowManager());
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // page is zero-based, so one is added; for chapter 5 on its first page of 16, the title
        // reads "Sol_5, 1/16".
        setTitle(String.format("%s, %s/%s", ("Sol_" + selectedChapter), page + 1, pageCount));
    }


    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
        // Reads the viewer's current page rather than pageNumber; this value becomes defaultPage
        // the next time the same chapter opens. apply writes asynchronously.
        savedPage = book.getCurrentPage();
        editor.putInt("retrievedPage" + pageTrack, savedPage);
        editor.apply();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pdfview_solution, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // After finish the switch still runs, matches no case, and the call falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        switch (item.getItemId()) {

            case R.id.fullscreen_mode:
                // Only the action bar is hidden; isFullscreen lets the next back press bring it
                // back.
                Objects.requireNonNull(getSupportActionBar()).hide();
                isFullscreen = true;
                break;
            case R.id.jump:
                // The dialog view is inflated without a parent, and the positive-button lambda
                // reads the typed page from this same view.
                View view = (LayoutInflater.from(c)).
                        inflate(R.layout.jumpto_input_dialog_box, null);

                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(c);
                alertDialogBuilder.setView(view);
                alertDialogBuilder
                        .setCancelable(false)
                        .setPositiveButton("JUMP",
                                (dialog, id) -> {
                                    EditText userInput = view.findViewById(R.id.userInputDialog);
                                    String input = userInput.getText().toString();
                                    // Empty input is ignored. Otherwise the number is taken as
                                    // 1-based, so entering 5 jumps with animation to position 4 of
                                    // the chapter's page list.
                                    if (!input.equals("")) {
                                        int page = Integer.parseInt(input) - 1;
                                        book.jumpTo(page, true);
                                    }
                                })
                        .setNegativeButton("CANCEL",
                                (dialog, id) -> dialog.cancel());

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();
                // show it
                alertDialog.show();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // In fullscreen the first back press only shows the action bar again; the next one leaves
        // the activity.
        if (isFullscreen) {
            isFullscreen = false;
            Objects.requireNonNull(getSupportActionBar()).show();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 99, the viewer jumps to the page stored under "prefpageno" in
        // mySharedPreferences, defaulting to 0.
        if (requestCode == 99) {
            book.jumpTo(mySharedPreferences.getInt("prefpageno", 0));
        }
    }

    @Override
    protected void onDestroy() {
        // The banner in llads is torn down before the superclass destroys the activity.
        AdsUtils.destroyGoogleBannerAd(llads);
        super.onDestroy();
    }


}
