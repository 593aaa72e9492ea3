/*
 * Opens the system share chooser with a plain-text intent whose subject is the app's name and
 * whose text is a fixed link, through one lazily created shared instance.
 */
package com.ixronix.noor.utility;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

public class ShareUtility {





    private static ShareUtility shareUtility;

    public static ShareUtility getInstance() {
        if (shareUtility == null) {
            shareUtility = new ShareUtility();
        }
        return shareUtility;
    }




    public void shareApp(Context context,String message){
        Resources aResources = context.getResources ( );
        // Looks up "app_name" by name at runtime. If the package has no such string, aId is 0 and
        // getText throws Resources.NotFoundException.
        int aId = aResources.getIdentifier ( "app_name", "string", context.getPackageName ( ) );
        CharSequence aName = aResources.getText ( aId );
        System.out.println(">>>>>>  "+aName);
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, aName);
        // The shared text is the same fixed link on every call.
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "https://goo.gl/KvU8Zq");
        context.startActivity(Intent.createChooser(shareIntent, "choose one"));
    }
}
