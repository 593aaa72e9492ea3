package com.ixronix.noor.utility;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typefaces from the app's assets/font folder. Each is made once and then shared, since
 * createFromAsset builds a new Typeface on every call.
 */
public class FontsTypeFaceUtility {

    private static final String BANGLA_FONT = "font/kongshomj.ttf";
    private static final String DIGITAL_FONT = "font/digital-7.ttf";
    private static final String AVRO_FONT = "font/avro.ttf";

    private static Typeface banglaTypeFace;
    private static Typeface digitalTypeFace;
    private static Typeface avroTypeFace;

    /**
     * Bangla font for texts shown when the app language is Bangla.
     */
    public static Typeface getBanglaFontTypeFace(Context context) {
        if (banglaTypeFace == null) {
            banglaTypeFace = Typeface.createFromAsset(context.getAssets(), BANGLA_FONT);
        }
        return banglaTypeFace;
    }

    /**
     * Seven-segment font for the countdown clock digits.
     */
    public static Typeface getDigitalFontTypeFace(Context context) {
        if (digitalTypeFace == null) {
            digitalTypeFace = Typeface.createFromAsset(context.getAssets(), DIGITAL_FONT);
        }
        return digitalTypeFace;
    }

    /**
     * Unicode Bangla font, as typed with Avro.
     */
    public static Typeface getAvroFontTypeFace(Context context) {
        if (avroTypeFace == null) {
            avroTypeFace = Typeface.createFromAsset(context.getAssets(), AVRO_FONT);
        }
        return avroTypeFace;
    }
}
