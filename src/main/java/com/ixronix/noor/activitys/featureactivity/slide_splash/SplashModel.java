package com.ixronix.noor.activitys.featureactivity.slide_splash;

import java.io.Serializable;

/**
 * One page of the slide splash. The id ("01" to "04") picks the page's fragment; it is text, so
 * the leading zero is kept. Serializable because it travels in the fragment arguments.
 */
public class SplashModel implements Serializable {
    private String id;
    private String title;

    public SplashModel(String id, String title) {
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
