package com.ixronix.noor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.noor.activitys.comonactivity.SplashActivity;

import org.junit.Test;

/**
 * The app's start, not a test (surefire's default includes leave it out): runs the launcher activity
 * under Robolectric against the stand-in servers, goes through the first-run slides as a user would,
 * and prints what the home screen shows. Run: mvn -q test -Dtest=RunApp
 */
public class RunApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        launch(SplashActivity.class);
        Activity screen = follow(nextStarted());
        System.out.println(">> " + screen.getClass().getSimpleName());
        Intent next = null;
        while (next == null) {
            screen.findViewById(R.id.rlNxt).performClick();
            idle();
            next = nextStarted();
        }
        follow(next);
        final Intent[] home = new Intent[1];
        waitUntil(() -> (home[0] = nextStarted()) != null);
        Activity main = follow(home[0]);
        System.out.println(">> " + main.getClass().getSimpleName() + " (server " + System.getProperty("noor.server") + ")");
        RecyclerView drawer = main.findViewById(R.id.recycleVDrawerMenu);
        StringBuilder menu = new StringBuilder("menu:");
        for (int i = 0; i < drawer.getAdapter().getItemCount(); i++) {
            menu.append(" | ").append(((TextView) holderAt(drawer, i).itemView.findViewById(R.id.txtVwTitle)).getText());
        }
        System.out.println(">> " + menu);
        print(main.getWindow().getDecorView(), null);
    }

    private void print(View view, Object out) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        } else if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(">>   " + ((TextView) view).getText());
        }
    }
}
