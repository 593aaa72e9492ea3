/*
 * Intent extra keys for passing a track model and its index.
 */
package com.ixronix.noor.activitys.featureactivity.noorplayer;

public class NoorPlayerConestent {

    public static final String INTENT_KEY_MODEL = "playModel";
    public static final String INTENT_KEY_MODEL_INDEX = "playModelIndex";


}
