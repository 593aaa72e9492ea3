package com.ixronix.noor.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Closes every open screen of the app: exitApplication starts this activity in a cleared task,
 * and it finishes at once, leaving the task empty. An activity started right after the call
 * (e.g. the splash screen) opens on its own.
 */
public class FullExitActivity extends Activity {

    public static void exitApplication(Context context) {
        Intent intent = new Intent(context, FullExitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NO_ANIMATION
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
        overridePendingTransition(0, 0);
    }
}
