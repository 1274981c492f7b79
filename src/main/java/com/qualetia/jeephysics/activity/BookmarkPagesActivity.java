/*
 * Shows one chapter's bookmarked pages in a four-column grid, starting from the list passed in the
 * launching intent under "all". BookpageAdapater drives the rest. A delete tap calls deletePage
 * and then getdata, which reloads the chapter's rows from the database. A cell tap stores the
 * chosen page and then calls loadPage, so this screen finishes and the PDF screen can jump to that
 * page.
 */
package com.qualetia.jeephysics.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetia.jeephysics.R;
import com.qualetia.jeephysics.database.BookmarkPage;
import com.qualetia.jeephysics.model.BookmarkPageModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BookmarkPagesActivity extends AppCompatActivity {
    List<BookmarkPageModel> listbqPages;
    RecyclerView recyclerView;
    BookpageAdapater adapater;
    Toolbar toolbar;

    BookmarkPage db;
    int chapter,field;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_toolbar);
        setContentView(R.layout.activity_bookmark_pages);
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        db=new BookmarkPage(this);
        recyclerView = findViewById(R.id.bqrecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setHasFixedSize(true);
        Intent intent = getIntent();
        // getdata later clears and refills this same list in place, so the grid and the list stay
        // one object.
        listbqPages = (ArrayList<BookmarkPageModel>) getIntent().getSerializableExtra("all");
        // Defaults to 0 when the extra is absent; getdata queries bookmarks by this chapter value.
        chapter = intent.getIntExtra("chapter",0);
        field = intent.getIntExtra("field",0);

            adapater = new BookpageAdapater(BookmarkPagesActivity.this, listbqPages);
            recyclerView.setAdapter(adapater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletes only the database row; the grid is refreshed only by the getdata call that follows
     * in the adapter.
     */
    public void deletePage(int id){
        db.delete(id);
        Toast.makeText(this, "Bookmark Removed.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads cursor columns 0, 1 and 2 as id, chapter and page. It then sets a fresh adapter
     * instead of notifying the old one.
     */
    public void getdata(){
        listbqPages.clear();
        Cursor data = db.getdata(chapter);
        while (data.moveToNext()) {
            BookmarkPageModel model = new BookmarkPageModel();
            model.setId(data.getInt(0));
            model.setChapterno(data.getInt(1));
            model.setPageno(data.getInt(2));
            listbqPages.add(model);
        }
        data.close();
        adapater=new BookpageAdapater(this, listbqPages);
        recyclerView.setAdapter(adapater);
    }

    /**
     * Finishing returns to PDFView_Activity, whose onActivityResult jumps to the page stored under
     * prefpageno.
     */
    public void loadPage(){
        finish();
    }
}
