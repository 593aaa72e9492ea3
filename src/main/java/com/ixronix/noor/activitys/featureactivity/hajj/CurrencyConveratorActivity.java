/*
 * Converts an amount between two currencies picked from two spinners, using live exchange rates.
 * On creation it reads currency and country lists from bundled JSON assets into the shared
 * currencyModels list, fills both spinners from it and loads flag images for the preselected pair.
 * Spinner selections and the swap button keep currencyCodeFrom/To and positionFrom/To in step and
 * reload the flags. The convert button fetches euro-based rates for the two codes and multiplies
 * the typed amount by their ratio. A separate preference-backed toggle switches the flags and
 * labels between two fixed directions, so currencyModels must be filled before any flag or
 * position lookup.
 */
package com.ixronix.noor.activitys.featureactivity.hajj;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixronix.noor.R;
import com.ixronix.noor.activitys.comonactivity.ToolBarActivity;
import com.ixronix.noor.appdata.preferences.AppPreference;
import com.ixronix.noor.appfile.CustomFirebaseAnalytics;
import com.ixronix.noor.networkmodule.apiparams.ApiAgent;
import com.ixronix.noor.networkmodule.apiparams.ApiParams;
import com.ixronix.noor.networkmodule.network.NetworkUtility;
import com.ixronix.noor.networkmodule.parser.DataParser;
import com.ixronix.noor.networkmodule.requests.RequestForResponse;
import com.ixronix.noor.utility.CalendarUtility;
import com.ixronix.noor.utility.FontsTypeFaceUtility;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class CurrencyConveratorActivity extends ToolBarActivity {

    private Context mContext;
    private Activity mActivity;

    /**
     * Direction tokens stored under the "currencyConvert" preference; convertCurrency flips
     * between them and changeCountryFlags treats any value other than BDT2SAR as the SAR-to-BDT
     * layout.
     */
    private final String BDT2SAR = "BDT_SAR";
    private final String SAR2BDT = "SAR_BDT";

    private LinearLayout llBtnCurrencyConvert;
    private LinearLayout llBtnConvert;
    private TextView txtDisplay;
    private TextView txtCountryFrom;
    private TextView txtCountryTo;
    private EditText edtInputValue;
    private ImageView imgBg;
    private ImageView imgUnitLogo;
    private ImageView imgCountryFrom;
    private ImageView imgCountryTo;

    private Spinner spnrFrom;
    private Spinner spnrTo;
    private String currencyRequestFor;
    /**
     * Filled once by loadCurrencyInfo; spinner positions, positionFrom/To and setFlag all index
     * into it, so its order must match the adapters built from it.
     */
    private ArrayList<CurrencyModel> currencyModels;
    /**
     * ISO-style codes sent as the symbols of the rate request and then used as keys to pick the
     * two rates out of the response.
     */
    private String currencyCodeFrom;
    private String currencyCodeTo;
    /**
     * Indices of the current selections in currencyModels, kept so that swapping and flag loading
     * work without asking the spinners.
     */
    private int positionFrom;
    private int positionTo;
    /**
     * While true, the next spinner callback only clears this flag and skips updating codes and
     * flags.
     */
    private boolean isActivityStart;

    private String mainMenuId;

    private String mToolBarText;
    /**
     * Creation time, paired with the destroy time to report how long the screen stayed open.
     */
    private long timeA;

    /**
     * Views must exist before listeners attach, and currencyModels must be created and filled
     * before setFlag indexes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeA = Calendar.getInstance().getTimeInMillis();
        setFullScreen();
        initialValue();
        initialView();
        initFunctionality();
        setToolbar();
        initialListener();
        loadCurrencyInfo();
        // Indexes 18 and 208 match the selections made in loadCountryList, so currencyModels must
        // hold at least 209 entries or this throws.
        setFlag(18, 208);
    }

    /**
     * Computes the time between creation and destruction with CalendarUtility and logs it as an
     * analytics event keyed by the activity's local class name.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        long timeB = Calendar.getInstance().getTimeInMillis();
        CalendarUtility calendarUtility = new CalendarUtility();
        String time = calendarUtility.timeDistance(timeA, timeB);
        CustomFirebaseAnalytics.getInstance(mActivity).setActionEventTimeStamp("" + mActivity.getLocalClassName(), time);
    }

    private void setFullScreen() {
        // A failure here is only logged, so the screen still opens with the status bar visible.
        try {
            // remove notification bar
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception ignored) {
            Log.d("test", "Ex: No full screen: " + ignored.toString());
        }
    }

    private void initialValue() {
        // Both references point to this activity; later helpers use mContext for resources and
        // preferences and mActivity for assets and analytics.
        mContext = this;
        mActivity = this;

        try {
            Log.d("debug", "mToolBarText= " + mToolBarText + ", mainMenuId: " + mainMenuId);

        } catch (Exception ignored) {
            Log.d("debug", "ExceptionRingtone: " + ignored.toString());
        }
    }

    private void initialView() {
        setContentView(R.layout.activity_currency_converator);
        txtDisplay = findViewById(R.id.txtDisplay);
        txtCountryFrom = findViewById(R.id.txtCountryFrom);
        txtCountryTo = findViewById(R.id.txtCountryTo);
        edtInputValue = findViewById(R.id.edtInputValue);

        // A missing preference counts as Bangla, so the Bangla typeface applies unless another
        // language is saved.
        String language = AppPreference.getInstance(mContext).getString("stngLangugeChange");
        if (language == null || language.equalsIgnoreCase("bn")) {
            edtInputValue.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
            txtDisplay.setTypeface(FontsTypeFaceUtility.getBanglaFontTypeFace(mContext));
        }

        // The result starts at zero until a conversion succeeds.
        txtDisplay.setText("0.0");
        imgBg = findViewById(R.id.imgBg);
        imgUnitLogo = findViewById(R.id.imgUnitLogo);
        imgCountryFrom = findViewById(R.id.imgCountryFrom);
        imgCountryTo = findViewById(R.id.imgCountryTo);

        llBtnCurrencyConvert = findViewById(R.id.llBtnCurrencyConvert);
        llBtnConvert = findViewById(R.id.llBtnConvert);

        spnrFrom = findViewById(R.id.spnrFrom);
        spnrTo = findViewById(R.id.spnrTo);

    }

    private void initFunctionality() {
        currencyModels = new ArrayList<>();
    }

    private void setToolbar() {
        initCommonView();
        enableBackButton();
        // With no title text the toolbar keeps its default title.
        if (mToolBarText != null && mToolBarText.length() > 0) {
            setTitle(mToolBarText);
        }
    }

    private void initialListener() {
        llBtnCurrencyConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currencySawap();
            }
        });

        llBtnConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currencyConvert();
            }
        });

        spnrFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The index is saved on every callback, including the one suppressed by
                // isActivityStart.
                AppPreference.getInstance(mContext).setInteger("hajjCurrencyFromIndex", position);
                if (isActivityStart) {
                    isActivityStart = false;
                } else {
                    // Updates the source code and position and reloads both flags; Android also
                    // fires this after setAdapter/setSelection, which is how the initial codes get
                    // set.
                    setCountryFromList(true, position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spnrTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Same as the source spinner, but saved under the target key and applied to the
                // target side.
                AppPreference.getInstance(mContext).setInteger("hajjCurrencyToIndex", position);
                if (isActivityStart) {
                    isActivityStart = false;
                } else {
                    setCountryFromList(false, position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    //************************* private methods, i.e: Utility, extracted code starts here***************************************************

    private void hacStaticSoln(String currencyRequestFor) {

        // Converts with two fixed multipliers chosen by direction instead of live rates; for
        // example, input 100 with BDT2SAR gives 100 × 0.045 and shows "4.500".
        if (currencyRequestFor == null) {
            currencyRequestFor = BDT2SAR;
        }

        // Seeds the direction preference so that a later convertCurrency toggle starts from a
        // known value.
        String currencyConvert = AppPreference.getInstance(mContext).getString("currencyConvert");
        if (currencyConvert == null) {
            AppPreference.getInstance(mContext).setString("currencyConvert", BDT2SAR);
        }

        String currencyValue = edtInputValue.getText().toString();

        if (currencyValue != null && !currencyValue.isEmpty()) {
            double sarValue = Double.parseDouble(currencyValue);
            double bdtValue = 0;
            if (currencyRequestFor.equals(BDT2SAR)) {
                double pValue = 0.045f;
                bdtValue = sarValue * pValue;
            } else {
                double pValue = 22.41f;
                bdtValue = sarValue * pValue;
            }

            // Three decimals here, unlike the two used for live-rate results.
            txtDisplay.setText(String.format("%.3f", bdtValue));
        } else {
            Toast.makeText(mContext, "অর্থের পরিমান দিন", Toast.LENGTH_SHORT).show();
        }

    }

    private void convertCurrency() {

        // The first call with no saved value sets BDT2SAR without toggling; each later call flips
        // BDT2SAR and SAR2BDT.
        String currencyConvert = AppPreference.getInstance(mContext).getString("currencyConvert");

        if (currencyConvert == null) {
            AppPreference.getInstance(mContext).setString("currencyConvert", BDT2SAR);
        } else if (currencyConvert.equals(BDT2SAR)) {
            AppPreference.getInstance(mContext).setString("currencyConvert", SAR2BDT);
        } else {
            AppPreference.getInstance(mContext).setString("currencyConvert", BDT2SAR);
        }

        // Reads the stored value back so currencyRequestFor always matches the persisted
        // direction.
        currencyRequestFor = AppPreference.getInstance(mContext).getString("currencyConvert");

        changeCountryFlags(currencyRequestFor);
    }

    private void changeCountryFlags(String currencyReqFor) {

        // Defaults describe the SAR-to-BDT layout; only an exact BDT2SAR value swaps them below.
        Drawable imgFlagFrom = mContext.getResources().getDrawable(R.drawable.ic_sar_flag);
        Drawable imgFlagTo = mContext.getResources().getDrawable(R.drawable.ic_bd_flag);
        Drawable imgUnit = mContext.getResources().getDrawable(R.drawable.ic_riyal_sign);
        Drawable imgBg = mContext.getResources().getDrawable(R.drawable.bg_sar);

        String countryFrom = mContext.getString(R.string.hajjCurrencySAR);
        String countryTo = mContext.getString(R.string.hajjCurrencyBDT);

        if (currencyReqFor.equals(BDT2SAR)) {
            imgFlagFrom = mContext.getResources().getDrawable(R.drawable.ic_bd_flag);
            imgFlagTo = mContext.getResources().getDrawable(R.drawable.ic_sar_flag);
            countryFrom = mContext.getString(R.string.hajjCurrencyBDT);
            countryTo = mContext.getString(R.string.hajjCurrencySAR);
            imgUnit = mContext.getResources().getDrawable(R.drawable.ic_taka_sign);
            imgBg = mContext.getResources().getDrawable(R.drawable.bg_bdt);

        }

        imgCountryFrom.setImageDrawable(imgFlagFrom);
        imgCountryTo.setImageDrawable(imgFlagTo);
        txtCountryFrom.setText(countryFrom);
        txtCountryTo.setText(countryTo);
        this.imgBg.setImageDrawable(imgBg);
        imgUnitLogo.setImageDrawable(imgUnit);

        // Clears the previous result, because it belonged to the other direction.
        txtDisplay.setText("0.0");


    }

    private void currencyConvert() {

        // Without a network the button does nothing and shows no message.
        if (!NetworkUtility.isNetworkAvailable(mContext)) {
            return;
        }

        // The rates are requested against EUR, limited to the two selected codes, so the
        // conversion below works out a cross rate from both euro rates.
        String link = ApiParams.CURRENCY_RATE_HOST + "/api/latest?access_key=YOUR_FIXER_ACCESS_KEY&base=EUR&symbols=" + currencyCodeFrom + "," + currencyCodeTo;
        Log.d("FCM_TEST", "CurrencyLink: " + link);
        String[] splitString = {"66"};


        ApiAgent apiAgent5 = new ApiAgent(link + "", false, ApiParams.REQUEST_PARAM_LOCAL_FCM, splitString, "success", ApiParams.RESPONSE_KEY_ARRAY_FCM);
        RequestForResponse requestForResponse = new RequestForResponse(mContext, apiAgent5, "GET");
        requestForResponse.setResponseListener(new RequestForResponse.ResponseListener() {
            @Override
            public void onResponse(Object value) {
                String strValue = (String) value;
                Log.d("FCM_TEST", "CurrencyLink response: " + strValue);
                if (strValue != null && !strValue.isEmpty()) {

                    DataParser dataParser = new DataParser();
                    String[] reqKey = {"rates"};

                    // The first returned value is taken as the nested "rates" object, which is
                    // parsed again below.
                    String[] fcmResponse = dataParser.getSingleData(strValue, reqKey);

                    Log.d("FCM_TEST", "FCM response: " + Arrays.toString(fcmResponse));

                    String[] reqKey2 = {currencyCodeFrom, currencyCodeTo};

                    // The key order sets the result order: index 0 is the source currency's euro
                    // rate, index 1 the target's.
                    String[] currencyRates = dataParser.getSingleData(fcmResponse[0], reqKey2);

                    Log.d("FCM_TEST", "FCM response: " + Arrays.toString(currencyRates));
                    // If fewer than two rates come back, the display keeps its old value and no
                    // message is shown.
                    if (currencyRates != null && currencyRates.length > 1) {
                        try {
                            double valueAmount1 = Double.parseDouble(currencyRates[0]);
                            double valueAmount2 = Double.parseDouble(currencyRates[1]);

                            String currencyFrom = currencyCodeFrom;
                            String currencyTo = currencyCodeTo;

                            // Dividing the two euro rates gives the source-to-target rate; for
                            // example, 4.0 / 130 ≈ 0.0308, so an input of 1000 shows 30.77.
                            double valueAmountToCurrency2 = valueAmount2 / valueAmount1;

                            Log.d("FCM_TEST", "Rate for " + currencyFrom + " to " + currencyTo + "= " + valueAmountToCurrency2);

                            // Empty or non-numeric input throws here, and the catch below resets
                            // the display and prompts for an amount.
                            double inputVal = Double.parseDouble(edtInputValue.getText().toString().trim());

                            double rate = inputVal * valueAmountToCurrency2;

                            txtDisplay.setText(String.format("%.2f", rate));

                        } catch (Exception ignored) {
                            txtDisplay.setText("0.0");
                            Toast.makeText(mContext, "অর্থের পরিমান দিন", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

        // The request runs asynchronously; the display changes only inside the listener above.
        requestForResponse.execute();

    }

    private void loadCountryList(ArrayList<CurrencyModel> currencyModels) {


        // A null or empty list leaves both spinners without adapters and the positions unchanged.
        if (currencyModels != null && currencyModels.size() > 0) {
            //load country list for from
            ArrayAdapter<CurrencyModel> item = new ArrayAdapter<CurrencyModel>(mContext, R.layout.itm_currency_country_list, currencyModels);
            spnrFrom.setAdapter(item);
            spnrFrom.setSelection(18);
            // Positions are set directly because setSelection reports the choice later through the
            // listener, while setFlag and swapping read these fields sooner.
            positionFrom = 18;

            //load country list for to
            ArrayAdapter<CurrencyModel> item2 = new ArrayAdapter<CurrencyModel>(mContext, R.layout.itm_currency_country_list, currencyModels);
            spnrTo.setAdapter(item2);
            spnrTo.setSelection(208);
            positionTo = 208;

        }
    }

    private void loadCountryList() {
        String[] hajjCurrencyCountry = mContext.getResources().getStringArray(R.array.hajjCurrencyCountrys);

        // Builds both spinners from the country string resource instead of currencyModels,
        // preselecting the first and second entries.
        ArrayAdapter<String> item = new ArrayAdapter<String>(mContext, R.layout.itm_currency_country_list, hajjCurrencyCountry);
        spnrFrom.setAdapter(item);
        spnrFrom.setSelection(0);

        ArrayAdapter<String> item2 = new ArrayAdapter<String>(mContext, R.layout.itm_currency_country_list, hajjCurrencyCountry);
        spnrTo.setAdapter(item2);
        spnrTo.setSelection(1);
    }

    public void setCountryFromList(boolean isFrom, int position) {

        if (isFrom) {
            // The position must be a valid index into currencyModels; the code is taken from that
            // entry.
            currencyCodeFrom = currencyModels.get(position).getCurrencyCode();
            positionFrom = position;
        } else {
            currencyCodeTo = currencyModels.get(position).getCurrencyCode();
            positionTo = position;
        }

        // Both flags reload from the stored positions, even though only one side changed.
        setFlag(positionFrom, positionTo);
    }

    public void setCountry(boolean isFrom, int position) {

        // These three arrays are parallel to the currency-code and country resource arrays, by
        // index.
        Drawable[] currencyFlags = {
                mContext.getResources().getDrawable(R.drawable.ic_bd_flag),
                mContext.getResources().getDrawable(R.drawable.ic_sar_flag),
                mContext.getResources().getDrawable(R.drawable.ic_usa_flag),
                mContext.getResources().getDrawable(R.drawable.ic_eur_flag)
        };

        Drawable[] currencySigns = {
                mContext.getResources().getDrawable(R.drawable.ic_taka_sign),
                mContext.getResources().getDrawable(R.drawable.ic_riyal_sign),
                mContext.getResources().getDrawable(R.drawable.ic_dollar_sign),
                mContext.getResources().getDrawable(R.drawable.ic_euro_sign)
        };

        Drawable[] currencyBgs = {
                mContext.getResources().getDrawable(R.drawable.bg_bdt),
                mContext.getResources().getDrawable(R.drawable.bg_sar),
                mContext.getResources().getDrawable(R.drawable.ic_dollar_sign),
                mContext.getResources().getDrawable(R.drawable.ic_euro_sign)
        };


        String[] currencyCodes = mContext.getResources().getStringArray(R.array.hajjCurrencyCode);
        String[] hajjCurrencyCountry = mContext.getResources().getStringArray(R.array.hajjCurrencyCountrys);

        // The position is checked against both resource arrays before any of them is indexed.
        if (currencyCodes != null && position < currencyCodes.length) {
            if (hajjCurrencyCountry != null && position < hajjCurrencyCountry.length) {
                if (isFrom) {
                    currencyCodeFrom = currencyCodes[position];
                    imgCountryFrom.setImageDrawable(currencyFlags[position]);
                    txtCountryFrom.setText(hajjCurrencyCountry[position]);

                } else {
                    // Only the target side also changes the background and the unit sign.
                    currencyCodeTo = currencyCodes[position];
                    imgCountryTo.setImageDrawable(currencyFlags[position]);
                    txtCountryTo.setText(hajjCurrencyCountry[position]);
                    imgBg.setImageDrawable(currencyBgs[position]);
                    imgUnitLogo.setImageDrawable(currencySigns[position]);
                }
            }
        }
    }

    private void loadCurrencyInfo() {

        // Both assets are read whole into strings and parsed by DataParser into row arrays whose
        // fields follow the key order.
        String strJsonCurrency = loadJSONFromAsset("currency.json");

        DataParser dataParser = new DataParser();
        String[] reqKey = {"AlphabeticCode", "Currency", "Entity", "MinorUnit", "NumericCode", "WithdrawalDate"};
        // Each row's fields follow reqKey: index 0 is the code, 1 the currency name and 2 the
        // entity, which is matched against country names below.
        ArrayList<String[]> currencyData = dataParser.getJSONByIndex("" + strJsonCurrency.toString(), "currency", reqKey);


        String strJsonCountries = loadJSONFromAsset("countrys.json");
        String[] reqKey1 = {"countryName", "countryCode"};

        ArrayList<String[]> countriesData = dataParser.getJSONByIndex("" + strJsonCountries.toString(), "country", reqKey1);

        if (currencyData != null && currencyData.size() > 0) {

            Log.d("FCM_TEST", " country's" + currencyData.size());

            // the index is advanced when building the model id
            for (int i = 0; i < currencyData.size(); ) {
                String[] countryInfo = currencyData.get(i);
                String countryCode = "";

                // Linear search for the country whose name equals the currency's entity, ignoring
                // case; with no match the code stays empty.
                for (int j = 0; j < countriesData.size(); j++) {
                    String[] countries = countriesData.get(j);

                    if (countryInfo[2].equalsIgnoreCase(countries[0])) {
                        countryCode = countries[1].toLowerCase();
                        break;
                    }
                }

                // The pre-increment makes the model ids 1-based: the entry at index 0 gets id "1".
                CurrencyModel currencyModel = new CurrencyModel("" + ++i, countryInfo[0], countryInfo[1], countryInfo[2], countryCode);
                currencyModels.add(currencyModel);
                Log.d("FCM_TEST", " --- " + currencyModel.toString());

            }

            // Adapters are built only after every entry is added, so spinner positions line up
            // with currencyModels.
            loadCountryList(currencyModels);
        }
    }

    private void setFlag(int positionFrom, int positionTo) {

        //load flag from
        String flagPath = currencyModels.get(positionFrom).getCountryCode() + ".png";
        Log.d("flagPath", positionFrom + ". " + flagPath);

        // Glide loads asynchronously and shows ic_thumb until the image arrives.
        Glide.with(mContext).load(ApiParams.FLAG_IMAGE_HOST + "/data/flags/h20/" + flagPath)
                .placeholder(R.drawable.ic_thumb)
                .into(imgCountryFrom);

        //load flag to
        String flagPathTo = currencyModels.get(positionTo).getCountryCode() + ".png";

        Glide.with(mContext).load(ApiParams.FLAG_IMAGE_HOST + "/data/flags/h20/" + flagPathTo)
                .placeholder(R.drawable.ic_thumb)
                .into(imgCountryTo);
    }

    public String loadJSONFromAsset(String fileName) {
        if (fileName == null) {
            return null;
        }

        String json = null;
        try {
            InputStream is = mActivity.getAssets().open(fileName);

            // The buffer is sized from available(), and a single read fills it with the whole
            // asset.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            // Asset bytes are decoded as UTF-8.
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            // Callers receive null when the asset cannot be opened or read.
            return null;
        }
        return json;
    }

    private void currencySawap() {
        // Swaps the stored positions first, so each setCountryFromList call below reads the new
        // pair when it reloads both flags.
        int tempPositionFrom = positionFrom;

        positionFrom = positionTo;
        positionTo = tempPositionFrom;

        setCountryFromList(true, positionFrom);
        // Moving the spinners fires their listeners later, which apply the same positions again
        // and save them to the preferences.
        spnrFrom.setSelection(positionFrom);


        setCountryFromList(false, positionTo);
        spnrTo.setSelection(positionTo);

        // Converts right away in the new direction, using the amount already typed.
        currencyConvert();

    }


}
