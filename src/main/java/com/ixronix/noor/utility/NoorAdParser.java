/*
 * Reads a cached ad response from app preferences, turns its content list into seven fixed ad
 * slots, and binds those slots to image views on screen. Each slot holds an image URL, a title, a
 * click-through URL and an active flag. getInstance stores the calling activity in a static field
 * and re-parses on every call, so each load method works from the latest stored response and the
 * latest activity. Each load method does the same four things: it shows or hides a container,
 * loads the image with Glide, opens the click URL in a browser on tap, and logs show and click
 * events with the elapsed time through the app's analytics helper.
 */
package com.ixronix.noor.utility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixronix.noor.R;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.datamodel.ContentListDataModel;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.parser.DataParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * One shared instance serves all screens. Call getInstance before any load method, because the
 * load methods only read slot fields that parseData filled.
 */
public class NoorAdParser {

    /**
     * Created lazily by the first getInstance call and kept in a static field, so every caller
     * gets the same object.
     */
    private static NoorAdParser noorAdParser;
    private String noorAdJSON;
    /**
     * Image and click-through URL for each slot, filled by parseData from content list entries 0
     * to 5. The billboard pair comes from entry 6.
     */
    private String ad720x1280pxImgUrl, ad720x1280pxWebUrl, ad720x90pxImgUrl, ad720x90pxWebUrl, ad720x180pxImgUrl, ad720x180pxWebUrl, ad720x240pxImgUrl, ad720x240pxWebUrl, ad720x360pxImgUrl, ad720x360pxWebUrl, ad720x1080pxImgUrl, ad720x1080pxWebUrl, billboadrAd720x90pxImgUrl, billboardAd720x90pxWebUrl;
    /**
     * Slot titles, used only to build the analytics event names for show and click events.
     */
    private String adTitle720x1280px, adTitle720x90px, adTitle720x180px, adTitle720x240px, adTitle720x360px, adTitle720x1080px, billboardAdTitle720x90px;
    /**
     * True only when the slot's isShowAd detail equals "true", ignoring case. All seven are reset
     * to false at the start of each non-empty parse.
     */
    private boolean isActiveAd720x1280px, isActiveAd720x90px, isActiveAd720x180px, isActiveAd720x240px, isActiveAd720x360px, isActiveAd720x1080px, isActiveBillboardAd720x90px;
    /**
     * Models built from the most recent non-empty response. The list is replaced, not appended to,
     * on each such parse.
     */
    private ArrayList<ContentListDataModel> mataModelsArray;

    /**
     * Keys accepted by loadBillboardBannerAd, compared ignoring case against its key argument.
     */
    private String ad720x1280px = "ad720x1280px";
    private String ad720x90px = "ad720x90px";
    private String ad720x180px = "ad720x180px";
    private String ad720x240px = "ad720x240px";
    private String ad720x360px = "ad720x360px";
    private String ad720x1080px = "ad720x1080px";

    /**
     * Instance fields, so the last loadBillboardBannerAd call overwrites them for every caller.
     * The listeners use final local copies instead.
     */
    String webUrl = "";
    String adTitle = "";

    /**
     * The activity is stored before parsing because parseData needs its application context. Every
     * load method and every click listener reads this static field when it runs, so a tap on a
     * view bound earlier still starts the browser from the activity passed most recently.
     */
    public static NoorAdParser getInstance(Activity mActivity) {
        NoorAdParser.mActivity = mActivity;
        if (noorAdParser == null) {
            noorAdParser = new NoorAdParser();
        }
        // The parse runs on every call, not only when the instance is created, so a newly stored
        // response is picked up by the next getInstance.
        noorAdParser.parseData();
        return noorAdParser;
    }

    /**
     * Reads the JSON string saved under "noorAdResponse" and extracts the "contentlist" rows with
     * the detail keys from ApiParams.
     */
    private void parseData() {
        String response = AppPreference.getInstance(mActivity.getApplicationContext())
                .getString("noorAdResponse");
        DataParser parser = new DataParser();
        // Each returned String[] is one content row, later wrapped in a ContentListDataModel.
        ArrayList<String[]> list = parser.getJSONByIndex(response, "contentlist", ApiParams.RESPONSE_KEY_ARRAY_CONT_LST_API_DETAILS);
        Log.d("noorAdResponse", "" + list.size());
        // When the list is empty, nothing is reset, and all slot fields keep the values from the
        // previous successful parse.
        if (list != null && list.size() > 0) {
            mataModelsArray = new ArrayList<>();
            // Flags are cleared first, so a slot whose isShowAd is missing or not "true" ends up
            // hidden.
            isActiveAd720x1280px = isActiveAd720x90px = isActiveAd720x180px = isActiveAd720x240px = isActiveAd720x360px = isActiveAd720x1080px = isActiveBillboardAd720x90px = false;
            mataModelsArray.addAll(stringArray2ContentListDataModel(list));
            // The two keys are looked up in each entry's details. Result index 0 is isShowAd and
            // index 1 is adUrl, following this order.
            String[] detils1 = {"isShowAd", "adUrl"};

            // Slots are fixed by position: 0 is 720x1280, 1 is 720x90, 2 is 720x180, 3 is 720x240,
            // 4 is 720x360, 5 is 720x1080 and 6 is the billboard. The list needs at least seven
            // entries; otherwise get throws IndexOutOfBoundsException out of getInstance, after
            // the earlier slots have already been assigned.
            ad720x1280pxImgUrl = mataModelsArray.get(0).getImageLink();
            adTitle720x1280px = mataModelsArray.get(0).getTitle();
            String[] resultHashMap0 = parser.getSingleData(mataModelsArray.get(0).getDetails(), detils1);
            // Example: "TRUE" or "true" activates the slot, while "yes" or "1" leaves it false.
            if (resultHashMap0[0].equalsIgnoreCase("true")) {
                isActiveAd720x1280px = true;
            }
            // The click URL is stored whether or not the slot is active.
            ad720x1280pxWebUrl = resultHashMap0[1];

            // Entry 1 feeds the mini 720x90 banner and is also the default slot in
            // loadBillboardBannerAd.
            ad720x90pxImgUrl = mataModelsArray.get(1).getImageLink();
            adTitle720x90px = mataModelsArray.get(1).getTitle();
            String[] resultHashMap1 = parser.getSingleData(mataModelsArray.get(1).getDetails(), detils1);
            if (resultHashMap1[0].equalsIgnoreCase("true")) {
                isActiveAd720x90px = true;

            }
            ad720x90pxWebUrl = resultHashMap1[1];

            // Entry 2 is only reachable through loadBillboardBannerAd with the 720x180 key.
            ad720x180pxImgUrl = mataModelsArray.get(2).getImageLink();
            adTitle720x180px = mataModelsArray.get(2).getTitle();
            String[] resultHashMap2 = parser.getSingleData(mataModelsArray.get(2).getDetails(), detils1);
            if (resultHashMap2[0].equalsIgnoreCase("true")) {
                isActiveAd720x180px = true;

            }
            ad720x180pxWebUrl = resultHashMap2[1];

            // Entry 3 feeds loadMiniBannerAd720x240px.
            ad720x240pxImgUrl = mataModelsArray.get(3).getImageLink();
            adTitle720x240px = mataModelsArray.get(3).getTitle();
            String[] resultHashMap3 = parser.getSingleData(mataModelsArray.get(3).getDetails(), detils1);
            if (resultHashMap3[0].equalsIgnoreCase("true")) {
                isActiveAd720x240px = true;

            }
            ad720x240pxWebUrl = resultHashMap3[1];

            // Entry 4 feeds loadMiniBannerAd720x360px.
            ad720x360pxImgUrl = mataModelsArray.get(4).getImageLink();
            adTitle720x360px = mataModelsArray.get(4).getTitle();
            String[] details4 = parser.getSingleData(mataModelsArray.get(4).getDetails(), detils1);
            if (details4[0].equalsIgnoreCase("true")) {
                isActiveAd720x360px = true;
            }
            ad720x360pxWebUrl = details4[1];

            // Entry 5 is only reachable through loadBillboardBannerAd with the 720x1080 key.
            ad720x1080pxImgUrl = mataModelsArray.get(5).getImageLink();
            adTitle720x1080px = mataModelsArray.get(5).getTitle();
            String[] details5 = parser.getSingleData(mataModelsArray.get(5).getDetails(), detils1);
            if (details5[0].equalsIgnoreCase("true")) {
                isActiveAd720x1080px = true;
            }
            ad720x1080pxWebUrl = details5[1];

            // Entry 6 fills the billboard fields.
            billboadrAd720x90pxImgUrl = mataModelsArray.get(6).getImageLink();
            billboardAdTitle720x90px = mataModelsArray.get(6).getTitle();
            String[] details6 = parser.getSingleData(mataModelsArray.get(6).getDetails(), detils1);
            if (details6[0].equalsIgnoreCase("true")) {
                isActiveBillboardAd720x90px = true;
            }
            billboardAd720x90pxWebUrl = details6[1];

            Log.d("debug", "mataModelsArray  size: " + mataModelsArray.size());
        }
    }


    /**
     * Wraps the rows in order, so index i in the result is row i of the response. parseData
     * depends on this order for its slot mapping.
     */
    private ArrayList<ContentListDataModel> stringArray2ContentListDataModel(ArrayList<String[]> list) {
        ArrayList<ContentListDataModel> dataModels = new ArrayList<>();
        for (String[] cont : list) {
            Log.d("debug", "ContentList: " + Arrays.toString(cont));
            dataModels.add(new ContentListDataModel(cont));
        }
        return dataModels;
    }


    /**
     * Works inside the given view v, not the activity, sizes the image to w by h pixels, and picks
     * a slot by key. Any exception, for example from a view id missing in v, is caught and
     * ignored, so the method simply stops at that point.
     */
    public void loadBillboardBannerAd(View v, int w, int h, String key) {
        // Start time for analytics: show and click events report the time elapsed from this call.
        final long timeA = Calendar.getInstance().getTimeInMillis();
        try {
            final ImageView imageView = v.findViewById(R.id.imgad720x90pxAd);
            final LinearLayout llCloseAdBillboard = v.findViewById(R.id.llCloseAdBillboard);
            final RelativeLayout rlFulScrnA = v.findViewById(R.id.rlFulScrnA);
            if (imageView != null) {
                // The layout params are changed in place and then requestLayout is called, so the
                // new size applies on the next layout pass. The view must already have params from
                // its parent.
                imageView.getLayoutParams().height = h;
                imageView.getLayoutParams().width = w;
                imageView.requestLayout();
                // These defaults are the 720x90 slot, so a key that matches none of the branches
                // below still shows that slot.
                String imgUrl = ad720x90pxImgUrl;
                // webUrl and adTitle are fields; the listeners read final copies taken below, so
                // each view keeps the values chosen for it.
                webUrl = ad720x90pxWebUrl;
                adTitle = adTitle720x90px;
                boolean isActiveBanner = isActiveAd720x90px;

                // Example: key "AD720X360PX" matches ad720x360px ignoring case and selects the
                // entry 4 values.
                if (key.equalsIgnoreCase(ad720x1280px)) {
                    imgUrl = ad720x1280pxImgUrl;
                    webUrl = ad720x1280pxWebUrl;
                    adTitle = adTitle720x1280px;
                    isActiveBanner = isActiveAd720x1280px;
                } else if (key.equalsIgnoreCase(ad720x90px)) {
                    imgUrl = ad720x90pxImgUrl;
                    webUrl = ad720x90pxWebUrl;
                    adTitle = adTitle720x90px;
                    isActiveBanner = isActiveAd720x90px;
                } else if (key.equalsIgnoreCase(ad720x180px)) {
                    imgUrl = ad720x180pxImgUrl;
                    webUrl = ad720x180pxWebUrl;
                    adTitle = adTitle720x180px;
                    isActiveBanner = isActiveAd720x180px;
                } else if (key.equalsIgnoreCase(ad720x240px)) {
                    imgUrl = ad720x240pxImgUrl;
                    webUrl = ad720x240pxWebUrl;
                    adTitle = adTitle720x240px;
                    isActiveBanner = isActiveAd720x240px;
                } else if (key.equalsIgnoreCase(ad720x360px)) {
                    imgUrl = ad720x360pxImgUrl;
                    webUrl = ad720x360pxWebUrl;
                    adTitle = adTitle720x360px;
                    isActiveBanner = isActiveAd720x360px;
                } else if (key.equalsIgnoreCase(ad720x1080px)) {
                    imgUrl = ad720x1080pxImgUrl;
                    webUrl = ad720x1080pxWebUrl;
                    adTitle = adTitle720x1080px;
                    isActiveBanner = isActiveAd720x1080px;
                }


                // Final copies captured by the listeners below, so a later call that changes the
                // webUrl or adTitle fields does not affect this view's taps.
                final String clickUrl = webUrl;
                final String clickTitle = adTitle;

                // An inactive slot hides the container, and no listeners are set and no image is
                // requested.
                if (!isActiveBanner) {
                    rlFulScrnA.setVisibility(View.GONE);
                } else {
                    rlFulScrnA.setVisibility(View.VISIBLE);
                    // A tap logs the click first and then opens the URL with ACTION_VIEW, which
                    // hands it to whatever app handles that URI.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addAnalitic(timeA, "Clicked: " + clickTitle);
                            Intent intentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
                            mActivity.startActivity(intentBrowser);
                        }

                    });

                    // Swaps the "Thumbnail/" path for "IGallery/" in a local copy only, leaving
                    // the slot field unchanged. A URL without that segment passes through as is.
                    String thumbUrl = imgUrl.replace("media-host.example/Thumbnail/", "media-host.example/IGallery/");

                    // Glide.with(Activity) ties the request to that activity's lifecycle.
                    Glide.with(mActivity)
                            .load(thumbUrl)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    // Returning false lets Glide apply its default failure
                                    // handling to the target. No analytics event is logged for a
                                    // failed load.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    // The show event is logged only once the image is ready, so it
                                    // measures load time from the call to display.
                                    addAnalitic(timeA, "ShowAd: " + clickTitle);
                                    // Returning false lets Glide still place the drawable into
                                    // imageView itself.
                                    return false;
                                }
                            })
                            .into(imageView);


                    // The close button hides the whole container. The image listeners stay
                    // attached if the container is shown again.
                    llCloseAdBillboard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rlFulScrnA.setVisibility(View.GONE);
                        }
                    });

                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Looks up views in the activity last given to getInstance, not in a passed view. The
     * container rlFulScrnA and close button llCloseAd have the same ids as in the other mini
     * banner methods. Exceptions are caught and ignored.
     */
    public void loadMiniBannerAd720x240px() {
        final long timeA = Calendar.getInstance().getTimeInMillis();
        try {
            final ImageView imageView = mActivity.findViewById(R.id.imgad720x240px);
            final LinearLayout llCloseAdBillboard = mActivity.findViewById(R.id.llCloseAd);
            final RelativeLayout rlFulScrnA = mActivity.findViewById(R.id.rlFulScrnA);
            // An inactive slot hides the container and returns before any listener is set or any
            // image is requested.
            if (!isActiveAd720x240px) {
                rlFulScrnA.setVisibility(View.GONE);
                return;
            }

            rlFulScrnA.setVisibility(View.VISIBLE);

            if (imageView != null) {
                if (isActiveAd720x240px) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The title and URL are read from the fields at tap time, so a later
                            // parse changes what this tap logs and opens.
                            addAnalitic(timeA, "Clicked: " + adTitle720x240px);
                            Intent intentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(ad720x240pxWebUrl));
                            mActivity.startActivity(intentBrowser);
                        }

                    });

                    // The field itself is rewritten, so on a second call the "Thumbnail/" segment
                    // is already gone and the replace changes nothing.
                    ad720x240pxImgUrl = ad720x240pxImgUrl.replace("media-host.example/Thumbnail/", "media-host.example/IGallery/");
                    Glide.with(mActivity)
                            .load(ad720x240pxImgUrl)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    // Logged only when the image is ready; returning false keeps
                                    // Glide's default handling of the image.
                                    addAnalitic(timeA, "ShowAd: " + adTitle720x240px);
                                    return false;
                                }
                            })
                            .into(imageView);


                    // Closing hides the shared rlFulScrnA container.
                    llCloseAdBillboard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rlFulScrnA.setVisibility(View.GONE);
                        }
                    });

                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Same flow as the 720x240 banner, using entry 4 and the imgad720x360px view.
     */
    public void loadMiniBannerAd720x360px() {
        final long timeA = Calendar.getInstance().getTimeInMillis();
        try {
            final ImageView imageView = mActivity.findViewById(R.id.imgad720x360px);
            final LinearLayout llCloseAdBillboard = mActivity.findViewById(R.id.llCloseAd);
            final RelativeLayout rlFulScrnA = mActivity.findViewById(R.id.rlFulScrnA);
            if (!isActiveAd720x360px) {
                rlFulScrnA.setVisibility(View.GONE);
                return;
            }

            rlFulScrnA.setVisibility(View.VISIBLE);

            if (imageView != null) {
                if (isActiveAd720x360px) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The title and URL fields are read at tap time, not when the listener
                            // is set.
                            addAnalitic(timeA, "Clicked: " + adTitle720x360px);
                            Intent intentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(ad720x360pxWebUrl));
                            mActivity.startActivity(intentBrowser);
                        }

                    });

                    // The slot field is rewritten in place, so repeated calls keep the same URL.
                    ad720x360pxImgUrl = ad720x360pxImgUrl.replace("media-host.example/Thumbnail/", "media-host.example/IGallery/");
                    Glide.with(mActivity)
                            .load(ad720x360pxImgUrl)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    addAnalitic(timeA, "ShowAd: " + adTitle720x360px);
                                    return false;
                                }
                            })
                            .into(imageView);


                    llCloseAdBillboard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rlFulScrnA.setVisibility(View.GONE);
                        }
                    });

                }
            }
        } catch (Exception ex) {
        }
    }


    /**
     * Same flow for entry 1. It uses the imgad720x90px view, which is a different id from the
     * imgad720x90pxAd view used by loadBillboardBannerAd.
     */
    public void loadMiniBannerAd720x90px() {
        final long timeA = Calendar.getInstance().getTimeInMillis();
        try {
            final ImageView imageView = mActivity.findViewById(R.id.imgad720x90px);
            final LinearLayout llCloseAdBillboard = mActivity.findViewById(R.id.llCloseAd);
            final RelativeLayout rlFulScrnA = mActivity.findViewById(R.id.rlFulScrnA);
            if (!isActiveAd720x90px) {
                rlFulScrnA.setVisibility(View.GONE);
                return;
            }

            rlFulScrnA.setVisibility(View.VISIBLE);

            if (imageView != null) {
                if (isActiveAd720x90px) {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addAnalitic(timeA, "Clicked: " + adTitle720x90px);
                            Intent intentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(ad720x90pxWebUrl));
                            mActivity.startActivity(intentBrowser);
                        }

                    });

                    // The slot field is rewritten in place. loadBillboardBannerAd reads the same
                    // field, so after this call it gets the already swapped URL.
                    ad720x90pxImgUrl = ad720x90pxImgUrl.replace("media-host.example/Thumbnail/", "media-host.example/IGallery/");
                    Glide.with(mActivity)
                            .load(ad720x90pxImgUrl)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    addAnalitic(timeA, "ShowAd: " + adTitle720x90px);
                                    return false;
                                }
                            })
                            .into(imageView);


                    llCloseAdBillboard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rlFulScrnA.setVisibility(View.GONE);
                        }
                    });

                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The full-screen ad uses its own container rlFulScrnAFul and close button llCloseFullAd, so
     * it does not share visibility with the mini banners.
     */
    public void loadFullScreenAd720x1280px() {
        final long timeA = Calendar.getInstance().getTimeInMillis();
        try {
            final ImageView imageView = mActivity.findViewById(R.id.imgad720x1280px);
            final LinearLayout llCloseAdBillboard = mActivity.findViewById(R.id.llCloseFullAd);
            final RelativeLayout rlFulScrnA = mActivity.findViewById(R.id.rlFulScrnAFul);
            if (!isActiveAd720x1280px) {
                rlFulScrnA.setVisibility(View.GONE);
                return;
            }


            rlFulScrnA.setVisibility(View.VISIBLE);
            // The close button is made visible explicitly here, unlike in the mini banners.
            llCloseAdBillboard.setVisibility(View.VISIBLE);

            if (imageView != null) {
                if (isActiveAd720x1280px) {
                    // The close listener is attached before the image request, so the ad can be
                    // dismissed while the image is still loading.
                    llCloseAdBillboard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rlFulScrnA.setVisibility(View.GONE);
                        }
                    });
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addAnalitic(timeA, "Clicked: " + adTitle720x1280px);
                            Intent intentBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(ad720x1280pxWebUrl));
                            mActivity.startActivity(intentBrowser);
                        }

                    });

                    // The slot field is rewritten in place; the swap has no further effect on
                    // later calls.
                    ad720x1280pxImgUrl = ad720x1280pxImgUrl.replace("media-host.example/Thumbnail/", "media-host.example/IGallery/");
                    Glide.with(mActivity)
                            .load(ad720x1280pxImgUrl)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    addAnalitic(timeA, "ShowAd: " + adTitle720x1280px);
                                    return false;
                                }
                            })
                            .into(imageView);

                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Shared by all instances, methods and listeners. It is replaced on each getInstance call and
     * keeps a reference to that activity while the class is loaded.
     */
    private static Activity mActivity;

    /**
     * Measures the time from timeA to now with CalendarUtility.timeDistance and records it under
     * the name "title | local class name". Example: "Clicked: Sale" shown in ui.MainActivity
     * becomes "Clicked: Sale | ui.MainActivity". getLocalClassName drops the app's package prefix.
     */
    private void addAnalitic(long timeA, String title) {
        CalendarUtility calUtil = new CalendarUtility();
        String timeDistance = calUtil.timeDistance(timeA, Calendar.getInstance().getTimeInMillis());
        CustomFirebaseAnalytics mCustomAnalytics = CustomFirebaseAnalytics.getInstance(mActivity);
        mCustomAnalytics.setActionEventTimeStamp(title + " | " +
                mActivity.getLocalClassName(), timeDistance);
    }

}
