/*
 * A single static list of NoorMediaModel tracks, reachable without an instance.
 */
package com.ixronix.noor.activitys.featureactivity.noorplayer;

import java.util.ArrayList;

public class NoorTrackList {
    public static ArrayList<NoorMediaModel> noorMediaModels;
}
