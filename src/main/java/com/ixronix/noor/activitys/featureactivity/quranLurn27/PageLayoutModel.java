/*
 * Serializable pair of a book page number and an Integer array for that page. The array is stored
 * and returned by reference, not copied.
 */
package com.ixronix.noor.activitys.featureactivity.quranLurn27;

import java.io.Serializable;

public class PageLayoutModel implements Serializable{
    Integer bookPage;
    Integer[] bookPageLlbtns;

    public  PageLayoutModel(Integer bookPage,Integer[] bookPageLlbtns){
        this.bookPage = bookPage;
        this.bookPageLlbtns = bookPageLlbtns;
    }

    public Integer getBookPage() {
        return bookPage;
    }

    public Integer[] getBookPageLlbtns() {
        return bookPageLlbtns;
    }
}
