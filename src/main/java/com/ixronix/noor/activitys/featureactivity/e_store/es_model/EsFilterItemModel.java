package com.ixronix.noor.activitys.featureactivity.e_store.es_model;

/**
 * One value of a store filter (a brand, colour or size) and whether its check box is ticked.
 */
public class EsFilterItemModel {
    private String title;
    private boolean select;

    public EsFilterItemModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
