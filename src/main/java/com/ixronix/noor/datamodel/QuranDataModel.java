package com.ixronix.noor.datamodel;

import java.io.Serializable;

/**
 * One sura row: its 1-based number as text and its title.
 */
public class QuranDataModel implements Serializable {

    private String id;
    private String title;

    public QuranDataModel(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
