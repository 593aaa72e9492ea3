/*
 * Manages the app's local SQLite database file through the platform's SQLiteOpenHelper, with one
 * shared helper handed out by getInstance. When the file is missing, onCreate builds eleven
 * tables, each with an INTEGER PRIMARY KEY _id and every other column as TEXT. Any change of
 * DATABASE_VERSION, up or down, goes through onUpgrade, which drops all eleven tables and
 * recreates them, so stored rows do not survive a version change.
 */
package com.ixronix.noor.appdata.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SawabDbHelper extends SQLiteOpenHelper {
    /**
     * Created on the first getInstance call and reused afterwards; the context passed on that
     * first call is the one the helper opens the database with, and contexts passed later are
     * ignored.
     */
    private static SawabDbHelper nhdDbHelper;
    public static SawabDbHelper getInstance(Context context) {
        if (nhdDbHelper == null) {
            nhdDbHelper = new SawabDbHelper(context);
        }
        return nhdDbHelper;
    }
    public static final String DATABASE_NAME = "geeksawab.db";
    /**
     * When the stored file's version differs from this number, the platform calls onUpgrade or
     * onDowngrade on the next open; raising it from 5 to 6, for example, drops and rebuilds every
     * table.
     */
    public static final int DATABASE_VERSION = 5;

    private SawabDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    /**
     * Called by the platform only when the database file does not exist yet, on the first
     * getReadableDatabase or getWritableDatabase call; _id as INTEGER PRIMARY KEY aliases the
     * SQLite rowid, so inserts that omit it get the next id.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE main_menu (_id INTEGER PRIMARY KEY,menu_id TEXT,menu_title TEXT,menu_status TEXT,menu_img TEXT )");
        db.execSQL("CREATE TABLE sub_menu (_id INTEGER PRIMARY KEY,menu_id TEXT,sub_menu_id TEXT,sun_menu_title TEXT,sub_menu_status TEXT,sub_menu_img TEXT )");
        db.execSQL("CREATE TABLE sub_sub_menu (_id INTEGER PRIMARY KEY,menu_id TEXT,sub_menu_id TEXT,sub2_menu_id TEXT,sun_menu_title TEXT,sub_menu_status TEXT,sub_menu_img TEXT )");
        db.execSQL("CREATE TABLE content_list (_id INTEGER PRIMARY KEY,parentId TEXT,content_id TEXT,content_title TEXT,entry_datetime TEXT,update_datetime TEXT )");
        db.execSQL("CREATE TABLE content_details (_id INTEGER PRIMARY KEY,content_dtls_id TEXT,content_title TEXT,content_details TEXT,content_phone TEXT,content_latlong TEXT,content_img TEXT,content_audio TEXT,content_video TEXT,content_file TEXT,content_youtube TEXT,entry_datetime TEXT,update_datetime TEXT )");
        db.execSQL("CREATE TABLE content_file_list_sawab (_id INTEGER PRIMARY KEY,main_menu_id TEXT,content_file_sawab_id TEXT,content_file_title TEXT,content_file_image TEXT,content_file_imagethumb TEXT,content_file_img_size TEXT,content_file_audio TEXT,content_file_ado_size TEXT,content_file_vdo_photo TEXT,content_file_video TEXT,content_file_video_size TEXT,content_file_youtube TEXT )");
        db.execSQL("CREATE TABLE mapplace (_id INTEGER PRIMARY KEY,id TEXT,placename TEXT,latitude TEXT,longitude TEXT,reference TEXT,icon TEXT,vicinity TEXT )");

        // The columns after _id follow the same order as the fields of ZakatDataModel, whose full
        // constructor takes them in that order.
        db.execSQL("CREATE TABLE zakat (_id INTEGER PRIMARY KEY,cal_date TEXT,taka_nogot TEXT,taka_bank TEXT,gold TEXT,silver TEXT,invest_share TEXT,invest_other TEXT,asset_house_rent TEXT,asset_total TEXT,business_nogot TEXT,business_product TEXT,others_pension TEXT,others_family_lone TEXT,others_capital TEXT,agriculture TEXT,liability_credit_card TEXT,liability_car TEXT,liability_business_payment TEXT,liability_family_lone TEXT,liability_other_lone TEXT )");
        db.execSQL("CREATE TABLE es_product (_id INTEGER PRIMARY KEY,product_id TEXT,name TEXT,details TEXT,iamge TEXT,price TEXT,oldprice TEXT,discountpercent TEXT,isnew TEXT,popularaty TEXT,brandmarchant TEXT,size TEXT,color TEXT,newlevel TEXT,popularlevel TEXT,feature TEXT,delivery TEXT )");
        db.execSQL("CREATE TABLE qrn_lrn_audio (_id INTEGER PRIMARY KEY,page_name TEXT,page_audio_link TEXT,page_audio_name TEXT,page_audio_sr_no TEXT )");
        db.execSQL("CREATE TABLE hajjmapusrelocation (_id INTEGER PRIMARY KEY,locationtype TEXT,sharelatitude TEXT,sharelongitude TEXT,targetphonenumber TEXT,profilepiclink TEXT,datetime TEXT,locationstatus TEXT )");
    }
    /**
     * Drops every table, user-entered rows such as zakat included, then rebuilds through onCreate;
     * IF EXISTS keeps a drop from failing when a table is absent.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS main_menu");
        db.execSQL("DROP TABLE IF EXISTS sub_menu");
        db.execSQL("DROP TABLE IF EXISTS sub_sub_menu");
        db.execSQL("DROP TABLE IF EXISTS content_list");
        db.execSQL("DROP TABLE IF EXISTS content_details");
        db.execSQL("DROP TABLE IF EXISTS content_file_list_sawab");
        db.execSQL("DROP TABLE IF EXISTS mapplace");
        db.execSQL("DROP TABLE IF EXISTS zakat");
        db.execSQL("DROP TABLE IF EXISTS es_product");
        db.execSQL("DROP TABLE IF EXISTS qrn_lrn_audio");
        db.execSQL("DROP TABLE IF EXISTS hajjmapusrelocation");
        // A table added to onCreate also needs a DROP above, or this CREATE TABLE fails because
        // the table still exists.
        onCreate(db);
    }
    /**
     * Reuses the drop-and-rebuild path, where the platform's default onDowngrade would throw
     * instead of opening.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
