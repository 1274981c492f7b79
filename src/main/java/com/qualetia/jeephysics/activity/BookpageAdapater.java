/*
 * Binds bookmark models to grid cells that show a one-based page number and a delete icon. Both
 * click handlers cast the context to BookmarkPagesActivity, so the adapter works only inside that
 * screen. A delete tap calls deletePage and then getdata. A cell tap writes the zero-based page to
 * the "mysession" preferences under prefpageno before loadPage closes the screen.
 */
package com.qualetia.jeephysics.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qualetia.jeephysics.R;
import com.qualetia.jeephysics.model.BookmarkPageModel;

import java.util.List;

public class BookpageAdapater extends RecyclerView.Adapter<BookpageAdapater.myclass> {
    Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    
    List<BookmarkPageModel> BqList;
    public BookpageAdapater(Context context, List<BookmarkPageModel> bqList) {
        this.context = context;
        this.BqList = bqList;
        // Same "mysession" file that PDFView_Activity reads prefpageno from once this screen
        // closes.
        preferences = context.getSharedPreferences("mysession", Context.MODE_PRIVATE);
        editor=preferences.edit();
    }

    @NonNull
    @Override
    public myclass onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.bookpage_lay,parent,false);
        return new myclass(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookpageAdapater.myclass holder, int position) {
        final BookmarkPageModel model = BqList.get(position);
        // Pages are stored zero-based, so a stored page 4 is shown as 5.
        holder.pageno.setText(""+(model.getPageno()+1));
        // getdata installs a new adapter, so this instance stops being used after a delete.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BookmarkPagesActivity)context).deletePage(model.getId());
                ((BookmarkPagesActivity) context).getdata();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // apply writes to disk later, but the in-memory value is already visible when
                // PDFView_Activity reads prefpageno after finish.
                editor.putInt("prefpageno",model.getPageno());
                editor.apply();
                ((BookmarkPagesActivity)context).loadPage();
            }
        });
    }

    @Override
    public int getItemCount() {
        return BqList.size();
    }

    public static class myclass extends RecyclerView.ViewHolder {
        TextView pageno;
        ImageView delete;
        public myclass(@NonNull View itemView) {

            super(itemView);
            pageno = itemView.findViewById(R.id.pageno);
            delete = itemView.findViewById(R.id.delete);
        }
    }
}
