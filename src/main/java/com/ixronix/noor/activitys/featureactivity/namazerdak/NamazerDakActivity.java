/*
 * Fetches a content list over a POST request, stores the raw response in app preferences, parses
 * it into models, and picks one of five entries by the current hour and minute. The chosen entry's
 * image and title are shown in an in-layout dialog, or a message appears instead during the
 * blackout window. The chosen model is kept in a field and reused by the share button, which
 * downloads its image and passes a local Uri to a send chooser. Time on screen is measured from
 * onCreate to onDestroy and reported to analytics.
 */
package com.ixronix.noor.activitys.featureactivity.namazerdak;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.constent.AppConstant;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.appfile.CustomGoogleAnalytics;
import com.ixronix.noor.datamodel.NamazerDakModel;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.networkmodule.requests.RequestForResponse;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.ImageUtility;

import java.util.ArrayList;
import java.util.Calendar;

public class NamazerDakActivity extends ToolBarActivity{
	private Context mContext;
	private Activity mActivity;

	private String mToolBarText;
	private String mainMenuId;

	private LinearLayout llBtnNamazerDak,llNamazerDakDialog;
	private LinearLayout llBtnCancle,llBtnShare;
	private LinearLayout llOkDialog;
	private LinearLayout llBtnOk;
	private TextView txtBtnOk;
	private TextView txtVwTopTitle;
	private TextView txtOkMessage;
	private TextView txtTitle;
	private ImageView imgVw;
	/**
	 * Progress overlay shown while the content request runs and while an image is prepared for
	 * sharing.
	 */
	private RelativeLayout llProgress;

	// ProgressBar Section starts here
	private RelativeLayout mRlvLoutProgress;
	private TextView mTvProgressTxt;
	// ProgressBar Section ends here
	
	private NamazerDakModel namazerDakModel;

	// Analytics section starts here
	private long timeA;
	// Analytics section ends here

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Analytics section starts here
		timeA= Calendar.getInstance().getTimeInMillis();
		// Analytics section ends here

		this.mActivity=this;
		// Order matters: extras are read before setToolbar uses the title, and views are bound in
		// initialView before the listeners and the response handler touch them.
		this.initialValue();
		this.initialView();
		this.initFunctionality();
		this.setToolbar();
		this.initialListener();
		loadNamazerDak();
	}

	@Override
	protected void onDestroy() {
		// Elapsed time runs from the timestamp taken in onCreate to now, is formatted by
		// CalendarUtility.timeDistance, and is reported under this activity's class name.
		super.onDestroy();

		// Analytics section starts here
		long timeB=Calendar.getInstance().getTimeInMillis();
		CalendarUtility calendarUtility=new CalendarUtility();
		String spendTime =calendarUtility.timeDistance(timeA,timeB);
		CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp(""+mActivity.getLocalClassName(),spendTime);
		// Analytics section ends here
	}

	private void setFullScreen() {
		try {
			// remove notification bar
			this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}catch (Exception ex){
			Log.d("test","Ex: No full screen: " +ex.toString());
		}
	}

	/**
	 * initialaized local field
	 */
	private void initialValue() {
		mContext=this;
		mActivity=NamazerDakActivity.this;

		try {
			// A missing extra yields null here; setToolbar checks the title before using it.
			mToolBarText=getIntent().getStringExtra("toolBarTitle");
			mainMenuId=getIntent().getStringExtra("contentFileSawabId");
			Log.d("debug","mToolBarText= "+mToolBarText+", mainMenuId: "+mainMenuId);
		}catch(Exception ex){
			Log.d("debug","ExceptionRingtone: "+ex.toString());
		}

		// Analytics section starts here
		CustomGoogleAnalytics.getInstance(mActivity).setAction(mActivity.getLocalClassName());
		// Analytics section ends here
	}
	
	/**
	 * initialize UI view
	 */
	private void initialView() {
		// The layout must be inflated before any findViewById call below, or each lookup returns
		// null.
		setContentView(R.layout.activity_namazerdak);
		llProgress= (RelativeLayout)findViewById(R.id.llProgress);
		llProgress.setVisibility(View.GONE);
		
		llBtnNamazerDak=(LinearLayout)findViewById(R.id.llBtnNamazerDak);


		llNamazerDakDialog= (LinearLayout)findViewById(R.id.llNamazerDakDialog);
		// The content dialog stays hidden until a model is chosen for the current time.
		llNamazerDakDialog.setVisibility(View.GONE);

		txtTitle= (TextView)findViewById(R.id.txtTitle);
		imgVw=(ImageView)findViewById(R.id.imgVw);
		llBtnCancle=(LinearLayout)findViewById(R.id.llBtnCancle);
		llBtnShare=(LinearLayout)findViewById(R.id.llBtnShare);

		llOkDialog=(LinearLayout)findViewById(R.id.llOkDialog);
		if (llOkDialog!=null){
			llOkDialog.setVisibility(View.GONE);
		}
		llBtnOk=(LinearLayout)findViewById(R.id.llBtnOk);
		txtOkMessage=(TextView)findViewById(R.id.txtOkMessage);
		
	}
	
	/**
	 * define activity toolbar
	 */
	private void setToolbar(){
		initCommonView();
		enableBackButton();
		// A null or empty title leaves the toolbar's default title in place.
		if(mToolBarText!=null && mToolBarText.length()>0){
			setTitle(mToolBarText);
		}
	}

	private void initialListener(){

		// Dismissing the blackout message, tapping the dialog area or pressing cancel each closes
		// the screen.
		llBtnOk.setOnClickListener(v -> {
			llOkDialog.setVisibility(View.GONE);
			finish();
		});

		llNamazerDakDialog.setOnClickListener(v -> {
			finish();
		});

		llBtnCancle.setOnClickListener(v -> {
			finish();
		});

		// namazerDakModel may still be null here, but shareNamazerdakImage returns early while the
		// dialog is hidden, and the dialog is only opened after a non-null model is assigned.
		llBtnShare.setOnClickListener(v -> {
			shareNamazerdakImage(namazerDakModel);
		});
	}


	private void showProgress(String txt) {
		// Does nothing unless both progress views are bound.
		if (mRlvLoutProgress == null || mTvProgressTxt == null)
			return;

		mRlvLoutProgress.setVisibility(View.VISIBLE);
		mTvProgressTxt.setText(txt);
	}

	private void hideProgress() {
		if (mRlvLoutProgress == null || mTvProgressTxt == null)
			return;

		mRlvLoutProgress.setVisibility(View.GONE);
		mTvProgressTxt.setText("");
	}

	/**
	 * request the namazer dak content list and store the response
	 */
	private void loadNamazerDak() {
		String [] values= { ""+ ApiParams.getInstance(mContext).getAppId(), AppConstant.getInstance(mContext).getNamazerDak()};
		ApiAgent apiAgent = new ApiAgent(ApiParams.CONTENT_HOST_10 + "/mobsvc/ContentfileListSawab.php", true, ApiParams.REQUEST_PARAM_NAMAZERDAK_API, values,"contentfilelist",ApiParams.RESPONSE_KEY_ARRAY_NAMAZERDAK_API);
		// The overlay is shown before the request and hidden first thing in the response handler,
		// on both the success and failure paths.
		llProgress.setVisibility(View.VISIBLE);
		RequestForResponse mApiRespo = new RequestForResponse(mContext, apiAgent, "POST");
		mApiRespo.setResponseListener(response -> {
			llProgress.setVisibility(View.GONE);
			// A null response becomes an empty string, so it takes the toast branch.
			String strResponse = response != null ? (String) response : "";
			if (strResponse != null && !strResponse.isEmpty()) {
				// The response is cached under "namazerDakData", and setNamazerDakValue reads it
				// back from preferences rather than taking the string directly.
				AppPreference.getInstance(mContext).setString("namazerDakData",strResponse);
				setNamazerDakValue();
			} else {
				Toast.makeText(mContext,""+mContext.getString(R.string.canNotLoadData),Toast.LENGTH_SHORT).show();
			}
			Log.d("namazerDak",""+strResponse);

		});
		mApiRespo.execute();

	}

	private void setNamazerDakValue(){
		String json= AppPreference.getInstance(mContext).getString("namazerDakData");
		if (json==null || json.isEmpty()){
			Toast.makeText(mContext,""+mContext.getString(R.string.canNotLoadData),Toast.LENGTH_SHORT).show();
			return;
		}

		DataParser dataParser=new DataParser();
		// Each element holds the fields of one item under "contentfilelist"; each array becomes
		// one NamazerDakModel.
		ArrayList<String[]> dataList=dataParser.getJSONByIndex(json,"contentfilelist",ApiParams.RESPONSE_KEY_ARRAY_NAMAZERDAK_API);
		Log.d("namazerDak",""+dataList.size());

		ArrayList<NamazerDakModel> namazerDakList=new ArrayList<>();

		for (String [] data: dataList){
			namazerDakList.add(new NamazerDakModel(data));
		}

		// With fewer than five entries the method returns without showing the dialog or any
		// message, because the time selection reads indexes up to 4.
		if (namazerDakList.size()<5){
			return;
		}

		// A null result means the current time is in the blackout window or matches no range, so
		// the message dialog is shown instead.
		namazerDakModel =getImageModerByTimeSelect(namazerDakList);
		if (namazerDakModel !=null){
			Glide.with(mContext).load(namazerDakModel.getImageUrl()).into(imgVw);
			txtTitle.setText(namazerDakModel.getTitle());
			openLayout();
		}else{
			txtOkMessage.setText(""+mContext.getString(R.string.namazerDakBlackOutMessage));
			llOkDialog.setVisibility(View.VISIBLE);
		}


	}

	/**
	 * Maps the time of day to a list index: 01:00–05:20 gives 0, 11:01–15:00 gives 1, 15:01–17:00
	 * gives 2, 17:01–18:30 gives 3, and both 00:00–00:59 and 18:31–23:59 give 4. The window
	 * 05:21–11:00 returns null. All bounds are inclusive and are built with the same
	 * date2Milisecond call as the current time, so they compare on one scale.
	 */
	private NamazerDakModel getImageModerByTimeSelect(ArrayList<NamazerDakModel> namazerDakList){
		if (namazerDakList==null || namazerDakList.size()<5)
			return null;
		CalendarUtility calendarUtility=new CalendarUtility();
		long esha2Range []={calendarUtility.date2Milisecond(0,0), calendarUtility.date2Milisecond(0,59)};
		Log.d("eshaRange","esha2Range: "+esha2Range[0]+" to "+esha2Range[1]);

		long fazrRange []={calendarUtility.date2Milisecond(1,0), calendarUtility.date2Milisecond(5,20)};
		Log.d("namazerDak","fazrRange: "+fazrRange[0]+" to "+fazrRange[1]);

		long blackOutRange []={calendarUtility.date2Milisecond(5,21), calendarUtility.date2Milisecond(11,0)};
		Log.d("namazerDak","blackOutRange: "+blackOutRange[0]+" to "+blackOutRange[1]);

		long zohorRangeRange []={calendarUtility.date2Milisecond(11,1), calendarUtility.date2Milisecond(15,0)};
		Log.d("namazerDak","zohorRangeRange: "+zohorRangeRange[0]+" to "+zohorRangeRange[1]);

		long asarRange []={calendarUtility.date2Milisecond(15,1), calendarUtility.date2Milisecond(17,0)};
		Log.d("namazerDak","asarRange: "+asarRange[0]+" to "+asarRange[1]);

		long maghribRange []={calendarUtility.date2Milisecond(17,1), calendarUtility.date2Milisecond(18,30)};
		Log.d("namazerDak","maghribRange: "+maghribRange[0]+" to "+maghribRange[1]);

		long eshaRange []={calendarUtility.date2Milisecond(18,31), calendarUtility.date2Milisecond(23,59)};
		Log.d("eshaRange","eshaRange: "+eshaRange[0]+" to "+eshaRange[1]);

		// Only the hour and minute are used, so seconds are dropped; 05:20:45 counts as 05:20.
		long current=calendarUtility.date2Milisecond(calendarUtility.getCurrentHour(),calendarUtility.getCurrentMinutes());
		Log.d("namazerDak","current: "+current);

		// Ranges are checked in order and the first match wins; for example 05:20 returns index 0,
		// while 05:21 falls into the blackout and returns null.
		if (current>=esha2Range[0] && current<=esha2Range[1]){
			Log.d("namazerDak","MidNight esha2");
			return namazerDakList.get(4);
		}else if (current>=fazrRange[0] && current<=fazrRange[1]){
			Log.d("namazerDak","fazr");
			return namazerDakList.get(0);
		}else if (current>=blackOutRange[0] && current<=blackOutRange[1]){
			Log.d("namazerDak","Black out");
			return null;
		}else if (current>=zohorRangeRange[0] && current<=zohorRangeRange[1]){
			Log.d("namazerDak","zohor");
			return namazerDakList.get(1);
		}else if (current>=asarRange[0] && current<=asarRange[1]){
			Log.d("namazerDak","asarRange");
			return namazerDakList.get(2);
		}else if (current>=maghribRange[0] && current<=maghribRange[1]){
			Log.d("namazerDak","maghribRange");
			return namazerDakList.get(3);
		}else if (current>=eshaRange[0] && current<=eshaRange[1]){
			Log.d("namazerDak","esha");
			return namazerDakList.get(4);
		}else {
			return null;
		}
	}

	private void shareNamazerdakImage(NamazerDakModel model){
		// The visibility guard keeps a share from starting before a model has been shown.
		if (llNamazerDakDialog.getVisibility()==View.GONE)
			return;

		llProgress.setVisibility(View.VISIBLE);
		ImageUtility imageUtility=new ImageUtility();
		// The callback runs with the downloaded bitmap once the task started at the end of this
		// method completes.
		imageUtility.setLoadImage(bitmap -> {

			String body= ""+mContext.getString(R.string.app_name);

			ImageUtility iu = new ImageUtility();
			// The bitmap is written to a local Uri for the share; a null Uri only hides the
			// progress overlay and nothing is shared.
			Uri fileShare=iu.getLocalBitmapUri(bitmap);

			if (fileShare!=null){
				Log.d("namazerDak",""+fileShare.toString());
			}
			if (fileShare!=null){

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				String shareBody="";
				sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

				// The share text is the model's message followed by a newline, or empty when there
				// is no message.
				shareBody= namazerDakModel.getMessage()!=null?(namazerDakModel.getMessage()+'\n'):"";
				sharingIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
				sharingIntent.setType("image/*");

				sharingIntent.putExtra(Intent.EXTRA_STREAM, fileShare);
				Log.d("NamzerDak","fileShare exception: "+fileShare.toString());

				String shareTitle="";
				// The chooser title falls back to the app name when the model has no title.
				shareTitle=(namazerDakModel.getTitle()!=null)?(""+namazerDakModel.getTitle()):body;
				// If no activity can take the chooser, the exception is caught and a toast reports
				// that the file could not be shared.
				try {
					mContext.startActivity(Intent.createChooser(sharingIntent, ""+shareTitle));
				}catch (Exception ex){
					Log.d("NamzerDak","fileShare exception: "+ex.getMessage());
					Toast.makeText(mContext,""+mContext.getString(R.string.fileNotShare),Toast.LENGTH_SHORT).show();
				}

				llProgress.setVisibility(View.GONE);

			}else {
				llProgress.setVisibility(View.GONE);
			}


		});
		// The listener is set before execute so the result is not missed.
		imageUtility.execute(model.getImageUrl());
	}

	private void openLayout(){
		llNamazerDakDialog.setVisibility(View.VISIBLE);
	}
	
	private void closeLayout(){
		llNamazerDakDialog.setVisibility(View.GONE);
	}

	private void initFunctionality(){
	}
	
}
