package com.ixronix.noor.activitys.featureactivity.e_store.es_activitys;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixronix.noor.R;

/**
 * Base of the store screens: the store's counterpart of ToolBarActivity. The layout set by the
 * subclass must contain a Toolbar with the id toolBar.
 */
public class StoreToolBarActivity extends AppCompatActivity {

    private Toolbar mToolbar;

    public void initCommonView() {
        getToolbar();
    }

    /**
     * Finds the toolbar on first use and makes it the action bar.
     */
    public Toolbar getToolbar() {
        if (mToolbar == null) {
            mToolbar = (Toolbar) findViewById(R.id.toolBar);
            setSupportActionBar(mToolbar);
        }
        return mToolbar;
    }

    public void setTitle(String title) {
        if (mToolbar != null && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }
}
