/*
 * Starts the ads-id fetch, then builds the list labels from CHAPTERS. A tap hands AppManage the
 * navigation as a callback, so the reader starts only when the interstitial step calls it back.
 */
package com.qualetia.jeephysics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.qualetia.jeephysics.Class.CommonApiCall;
import com.qualetia.jeephysics.R;
import com.qualetia.jeephysics.application.AppManage;

/**
 * The launcher: lists the chapters 1 to 17, then 0, and opens the picked one in PDFView_Activity
 * once the interstitial step is over.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * List position i opens chapter CHAPTERS[i]; for example, position 17 opens chapter 0.
     */
    static final int[] CHAPTERS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));
        // Runs on a background thread, so the ids are usually not in yet when the list appears.
        CommonApiCall.getAdsIds(this);

        String[] titles = new String[CHAPTERS.length];
        for (int i = 0; i < CHAPTERS.length; i++) {
            titles[i] = "Ch_" + CHAPTERS[i];
        }
        ListView chapters = findViewById(R.id.chapters);
        chapters.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        chapters.setOnItemClickListener((parent, view, position, id) ->
                AppManage.getInstance(this).loadAdmobInterstitial("yes", this, () -> {
                    Intent intent = new Intent(MainActivity.this, PDFView_Activity.class);
                    // The extra carries the chapter number, not the position: tapping "Ch_3" at
                    // position 2 sends 3.
                    intent.putExtra("selectedChapterNo", CHAPTERS[position]);
                    startActivity(intent);
                }));
    }
}
