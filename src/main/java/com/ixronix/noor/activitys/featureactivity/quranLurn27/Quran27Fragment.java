/*
 * Shows one page of a Quran-learning pager: the page image loads with Glide, and an optional page
 * layout is inflated below it, each of whose buttons plays one audio clip. A button tap reads that
 * page's audio rows from SQLite, picks the row matching the button's position, and hands it to
 * playAudioFromLocal. That method maps the link to a file in the public Downloads folder and
 * either plays it with playOffLineAudio or downloads it first through AudioFileDownload. The
 * isPlay and isPlaying flags are shared by these steps and block a new clip until the completion
 * listener clears them.
 */
package com.ixronix.noor.activitys.featureactivity.quranLurn27;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixronix.noor.R;
import com.ixronix.noor.appdata.sqlite.SawabDbController;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class Quran27Fragment extends Fragment {
    private Context mContext;
    private QrnPageModel qrnPageModel;
    private ProgressBar progressBarBillboard, audioProgressBar;
    boolean isPlay=false;
    private int position;
    private PageLayoutModel pageLayoutModel;
    private MediaPlayer player;
    private boolean isPlaying;

    /**
     * Stores the position and both serializable models under the keys that onCreate reads back. A
     * null page layout id is only logged, and the fragment is still built. pageLayoutModel itself
     * must not be null, since getBookPage is called on it here.
     */
    public static Quran27Fragment newInstance(int position, QrnPageModel qrnPageModel, PageLayoutModel pageLayoutModel) {
        Quran27Fragment fragment = new Quran27Fragment();
        Bundle args = new Bundle();
        if (pageLayoutModel.getBookPage() == null) Log.d("qrnLrn27", "View is null, " + position);
        args.putInt("pPosition", position);
        args.putSerializable("dataObj", qrnPageModel);
        args.putSerializable("dataObjViews", pageLayoutModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read without a null check, so the fragment must be created through
        // newInstance. A missing position falls back to 0.
        qrnPageModel = (QrnPageModel) getArguments().getSerializable("dataObj");
        pageLayoutModel = (PageLayoutModel) getArguments().getSerializable("dataObjViews");
        position = getArguments().getInt("pPosition", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.item_quran_lrn_27, container, false);
        // mContext is first set here, and both the button handlers and the download path use it
        // later.
        mContext = getContext();
        ImageView imageView = rootView.findViewById(R.id.imgFeature);
        final String menuItemId = qrnPageModel.getMenuId();
        audioProgressBar = rootView.findViewById(R.id.audioProgressBar);
        audioProgressBar.setVisibility(View.GONE);

        progressBarBillboard = rootView.findViewById(R.id.progressBarBillboard);
        // The spinner stays visible until Glide reports either success or failure. Both callbacks
        // hide it and return false, so Glide still applies its normal result to the ImageView.
        progressBarBillboard.setVisibility(View.VISIBLE);

        LinearLayout imgLl = rootView.findViewById(R.id.llFeature);
        Glide.with(mContext)
                .load(qrnPageModel.getImg())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        progressBarBillboard.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBarBillboard.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);

        LinearLayout frameLayout = rootView.findViewById(R.id.llFrm);

        if (pageLayoutModel.getBookPage() != null) {
            // getBookPage holds a layout resource id. It is inflated without a parent and then
            // added to llFrm, so each view creation gets its own copy.
            View qrnPageView = getLayoutInflater().inflate(pageLayoutModel.getBookPage(), null);
            frameLayout.addView(qrnPageView);
            // Entry i in this array is the view id of the button that will play audio row i.
            Integer[] btnLls = pageLayoutModel.getBookPageLlbtns();
            if (btnLls != null && btnLls.length > 0) {
                for (int i = 0; i < btnLls.length; i++) {
                    // A null button id leaves that button without a handler.
                    if (btnLls[i] != null) {
                        final int index = i;
                        qrnPageView.findViewById(btnLls[i]).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                // The row is looked up on the tap, so rows stored after the page
                                // was made (on the first open) are found too.
                                SawabDbController controller = new SawabDbController(mContext);
                                final ArrayList<QrnLrnAudioDataModel> qrnLrnAudioDataModels = controller.getAllQrnLrnAudioData("page_name", qrnPageModel.getName());
                                controller.closeSawabDB();
                                // Button i is paired with audio entry i after this sort, so the order
                                // of getBookPageLlbtns must follow the ShortByAudioNameIndex order.
                                // Buttons beyond the number of audio rows, or rows with a null audio
                                // link, play nothing.
                                Collections.sort(qrnLrnAudioDataModels, QrnLrnAudioDataModel.ShortByAudioNameIndex);
                                if (index < qrnLrnAudioDataModels.size() && qrnLrnAudioDataModels.get(index).getPageAudioLink() != null) {
                                    Log.d("qrnLrn27", "btnLls[%s] " + index + ", " + qrnLrnAudioDataModels.get(index).toString());
                                    playAudioFromLocal(qrnLrnAudioDataModels.get(index));
                                } else Log.d("qrnLrn27", "Layout is null, " + menuItemId);
                            }
                        });
                    }
                }
            }
        } else {
            Log.d("qrnLrn27", "View is null, " + menuItemId);
        }

        // The cast assumes the host is QrnLrn27Activity. Every view creation reports this page's
        // position to it.
        QrnLrn27Activity qrnLrn2Activity = (QrnLrn27Activity) getActivity();
        qrnLrn2Activity.setPagerPosition(position);

        return rootView;
    }
    //implementing offline sound
    private void playAudioFromLocal(QrnLrnAudioDataModel qrnLrnAudioModel) {
        try {
            Log.d("qrnLrn27", "###---### " + qrnLrnAudioModel.toString());

            // The local file name is the last "/" segment of the link, so "a/b/clip.mp3" becomes
            // Downloads/clip.mp3. Links that end in the same name therefore share one local file.
            String urlSegmented[] = qrnLrnAudioModel.getPageAudioLink().split("/");
            int urlLength = urlSegmented.length;
            String audioLink = qrnLrnAudioModel.getPageAudioLink();
            String audioNameWithExtension = urlSegmented[urlLength - 1];
            String destinationFilePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + audioNameWithExtension;

            final File file = new File(destinationFilePath);

            // While a clip is playing, a tap does nothing at all; it is neither queued nor
            // restarted.
            if (!isPlaying) {

                if (file.exists()) {
                    playOffLineAudio(destinationFilePath);
                } else {
                    // The billboard spinner doubles as the download indicator. The callback hides
                    // it and plays the file only when isDownloadDone is true, so a failed download
                    // just leaves the page silent.
                    progressBarBillboard.setVisibility(View.VISIBLE);
                    AudioFileDownload.getInstance().download(mContext, destinationFilePath, audioLink);
                    AudioFileDownload.getInstance().setOnFileLoader(new AudioFileDownload.LoadImage() {
                        @Override
                        public void loadFileProgress(int setNewProgress) {
                            Log.d("downloadLog", "progresses: " + setNewProgress);
                        }

                        @Override
                        public void isFileLoaded(boolean isDownloadDone) {
                            progressBarBillboard.setVisibility(View.GONE);

                            Log.d("downloadLog", "isDownloadDone: " + isDownloadDone);
                            if (isDownloadDone)
                                playOffLineAudio(destinationFilePath);
                        }
                    });
                }

            }

        } catch (Exception ex) {
            // Any exception, such as a null link from the model, is logged, and the tap has no
            // further effect.
            audioProgressBar.setVisibility(View.GONE);
            Log.d("downloadLog", "exception: " + ex.getMessage());

        }
    }

    /**
     * Plays the file only when no clip is active and the file exists on disk; otherwise the call
     * does nothing. prepare runs synchronously on the calling thread. If it fails, the player is
     * released and the flags stay false, so a later tap can try again.
     */
    private void playOffLineAudio(String destinationFilePath) {
        if (destinationFilePath == null) return;

        final File file = new File(destinationFilePath);
        if (isPlay!=true && file.exists()) {

            Log.d("qrnLrn27", "###OffLineAudio### " + file.getAbsolutePath());
            player = new MediaPlayer();
            try {
                player.setDataSource(destinationFilePath);

                player.prepare();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                player.release();
                return;
            } catch (Exception e) {
                System.out.println("Exception" + " of type : " + e.toString());
                e.printStackTrace();
                player.release();
                return;
            }
            player.start();
            // Both flags are set only after start succeeds, so a failed preparation never locks
            // out playback.
            isPlay=true;
            isPlaying =true;

            // This listener is the only place that clears the flags and releases the player, which
            // makes finishing a clip the only way to unblock the next one.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                public void onCompletion(MediaPlayer mp) {
                    isPlay = false;
                    isPlaying = false;
                    player.release();
                }
            });
        }

    }
}
