/*
 * Declares an activity with no members of its own beyond ToolBarActivity.
 */
package com.ixronix.noor.activitys.featureactivity.subscribe;

import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;

public class SubscriptionActivity_bkp extends ToolBarActivity {
}
