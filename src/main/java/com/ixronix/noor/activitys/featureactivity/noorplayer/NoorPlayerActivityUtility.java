/*
 * Turns several kinds of content lists into NoorMediaModel lists and opens the player on one of
 * them. A lazily created single instance shares a static context, which each getInstence call
 * overwrites; quran2NoorMidiaPlayer reads preferences and strings through it. sqitchToNoorPlayer
 * stores the whole list in NoorTrackList.noorMediaModels, where the player's next and previous
 * buttons read it. It then passes the chosen track and its index as intent extras.
 */
package com.ixronix.noor.activitys.featureactivity.noorplayer;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ixronix.noor.R;
import com.ixronix.noor.activitys.featureactivity.azan_competition.ParticipantsAudioModel;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.datamodel.ContentFileListSawabDataModel;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;

import java.util.ArrayList;

public class NoorPlayerActivityUtility {
    private static NoorPlayerActivityUtility noorPlayerActivityUtility;
    private static Context mContext;

    /**
     * Creates the instance on first use and replaces the static context on every call, so later
     * methods use the context passed most recently.
     */
    public static NoorPlayerActivityUtility getInstence(Context context){
        mContext = context;
        if(noorPlayerActivityUtility==null){
            noorPlayerActivityUtility = new NoorPlayerActivityUtility();
        }
        return noorPlayerActivityUtility;
    }

    /**
     * Rejects a null or empty list and any index outside it with an Empty data toast, and opens
     * nothing. Example with 5 tracks: index 5 is rejected, while index 4 opens the last track. The
     * list is stored statically before the activity starts, so next and previous can reach it.
     */
    public void  sqitchToNoorPlayer(ArrayList<NoorMediaModel> NoorMediaModel, Context context,int index){
        if(NoorMediaModel==null || NoorMediaModel.size()==0 || index<0 || NoorMediaModel.size()<=index){
            Toast.makeText(context,"Empty data",Toast.LENGTH_SHORT).show();
            return;
        }
        NoorTrackList.noorMediaModels = NoorMediaModel;
        Intent mIntent = new Intent(context,NoorPlayerActivity.class);
        mIntent.putExtra("playModel",NoorMediaModel.get(index));
        mIntent.putExtra("playModelIndex",index);
        context.startActivity(mIntent);
    }
    /**
     * Builds one track per sura name, with artist and album taken from string resources. The
     * default name array is swapped for the English one when the language preference is unset or
     * "en".
     */
    public ArrayList<NoorMediaModel>  quran2NoorMidiaPlayer(){
        ArrayList<NoorMediaModel> mNoorMediaModelList = new ArrayList<NoorMediaModel>();
        String strLanguage = AppPreference.getInstance(mContext).getString("stngLangugeChange");

            String[] nameArray = AppConstant.QURAN_SURA_ARRAY;

        if(strLanguage == null || strLanguage.equalsIgnoreCase("en")) {
            nameArray = AppConstant.QURAN_SURA_ARRAY_EN;
        }
        for (int iNo = 0; iNo< nameArray.length;iNo++){


            // The URL is the content host, a fixed path and the QURAN_SURA entry at the same
            // position. QURAN_SURA therefore needs at least as many entries as the chosen name
            // array.
            String url = ApiParams.CONTENT_HOST_24 + "/mobsvc/all_quran/"+AppConstant.QURAN_SURA[iNo];
            NoorMediaModel noorMediaModel = new NoorMediaModel();

            noorMediaModel.setArtist(mContext.getString(R.string.holyQuranSura));
            noorMediaModel.setTitle(""+nameArray[iNo]);
            noorMediaModel.setAudioUrl(url);
            noorMediaModel.setAlbum(""+mContext.getString(R.string.holyQuran));
            mNoorMediaModelList.add(noorMediaModel);
        }
        return mNoorMediaModelList;
    }

    /**
     * Converts each item in order through Content2NoorMediaModel; the list must not be null.
     */
    public ArrayList<NoorMediaModel>  song2NoorMidiaPlayer(ArrayList<ContentFileListSawabDataModel>contentSawabDataModels){
        ArrayList<NoorMediaModel> mNoorMediaModelList = new ArrayList<NoorMediaModel>();
        for (int iNo = 0; iNo<contentSawabDataModels.size();iNo++){
            ContentFileListSawabDataModel contentSawabDataModel = contentSawabDataModels.get(iNo);
            mNoorMediaModelList.add(Content2NoorMediaModel(contentSawabDataModel));
        }
        return mNoorMediaModelList;
    }
    public ArrayList<NoorMediaModel>  islamicStoryToNoorMidiaPlayer(ArrayList<ContentListDataModel>contentListDataModels){
        ArrayList<NoorMediaModel> mNoorMediaModelList = new ArrayList<NoorMediaModel>();
        for (int iNo = 0; iNo<contentListDataModels.size();iNo++){
            ContentListDataModel contentListDataModel = contentListDataModels.get(iNo);
            mNoorMediaModelList.add(islamicStoryContent2NoorMediaModel(contentListDataModel));
        }
        return mNoorMediaModelList;
    }
    /**
     * Uses the participant's user name as the title and empty strings for artist, album and
     * duration. No thumbnail is set, so the player skips the image for these tracks.
     */
    public ArrayList<NoorMediaModel>  azanRecordsToNoorMidiaPlayer(ArrayList<ParticipantsAudioModel>participantsAudioModels){
        ArrayList<NoorMediaModel> mNoorMediaModelList = new ArrayList<NoorMediaModel>();
        for (int iNo = 0; iNo<participantsAudioModels.size();iNo++){
            ParticipantsAudioModel participantsAudioModel = participantsAudioModels.get(iNo);
            NoorMediaModel noorMediaModel = new NoorMediaModel();
            String title = participantsAudioModel.getUserName();
            noorMediaModel.setAudioUrl(participantsAudioModel.getAudioFile());
            noorMediaModel.setTitle(title);
            noorMediaModel.setArtist("");
            noorMediaModel.setAlbum("");
            noorMediaModel.setDuration("");
            mNoorMediaModelList.add(noorMediaModel);
        }
        return mNoorMediaModelList;
    }

    private NoorMediaModel Content2NoorMediaModel(ContentFileListSawabDataModel contentSawabDataModel){

        NoorMediaModel noorMediaModel = new NoorMediaModel();

        String title = contentSawabDataModel.getTitle();
        noorMediaModel.setAudioUrl(contentSawabDataModel.getAudioLink());
        noorMediaModel.setThumbImage(contentSawabDataModel.getImgThmd());
        noorMediaModel.setIconUrl(contentSawabDataModel.getImgLink());

        if(title!=null) {
            // title is "title,duration,album,artist"; cases fall through on purpose
            String[] splitTitle = title.split(",");
            // Example: "Dua,12:30,Ramadan" splits into 3 parts, giving album Ramadan, duration
            // 12:30 and title Dua, with artist left null. More than 4 parts matches no case, so
            // none of the four fields is set. String.split drops trailing empty parts, so "Dua,,,"
            // yields only the title.
            switch (splitTitle.length) {
                case 4:
                    noorMediaModel.setArtist(splitTitle[3]);
                case 3:
                    noorMediaModel.setAlbum(splitTitle[2]);
                case 2:
                    noorMediaModel.setDuration(splitTitle[1]);
                case 1:
                    noorMediaModel.setTitle(splitTitle[0]);
            }
        }
        return noorMediaModel;
    }
    /**
     * Uses the one image link for both thumbnail and icon, and sets empty strings for artist,
     * album and duration. The player's non-null checks then pass and clear those views.
     */
    private NoorMediaModel islamicStoryContent2NoorMediaModel(ContentListDataModel contentSawabDataModel){

        NoorMediaModel noorMediaModel = new NoorMediaModel();

        String title = contentSawabDataModel.getTitle();
        noorMediaModel.setAudioUrl(contentSawabDataModel.getAudioLink());
        noorMediaModel.setThumbImage(contentSawabDataModel.getImageLink());
        noorMediaModel.setIconUrl(contentSawabDataModel.getImageLink());
        noorMediaModel.setTitle(title);
        noorMediaModel.setArtist("");
        noorMediaModel.setAlbum("");
        noorMediaModel.setDuration("");

        return noorMediaModel;
    }

}
