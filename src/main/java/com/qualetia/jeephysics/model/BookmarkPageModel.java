package com.qualetia.jeephysics.model;

import java.io.Serializable;

/**
 * One bookmarked page: the row id, its chapter and the zero-based page within the chapter.
 */
public class BookmarkPageModel implements Serializable {
    int id, chapterno, pageno;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setChapterno(int chapterno) {
        this.chapterno = chapterno;
    }

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }
}
