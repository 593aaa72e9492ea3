/*
 * Defines the SQLite schema as string constants: a name constant for each table and column, plus a
 * CREATE TABLE and a DROP TABLE statement per table, built by joining those names. Every table
 * gets the BaseColumns _ID column ("_id") as an INTEGER PRIMARY KEY, which SQLite treats as the
 * rowid, and every other column is TEXT. The create and drop strings are assembled at class load
 * from the same name constants, so renaming a column constant changes the schema and every query
 * that uses it together.
 */
package com.ixronix.noor.appdata.sqlite;

import android.provider.BaseColumns;

/**
 * Hold Constants for the SQLite Database
 */

public class DbConstants implements BaseColumns {

    /**
     * The leading space matters: a column name joined with it reads "menu_id TEXT", and without
     * the space SQLite would get "menu_idTEXT" as a single column name with no type.
     */
    private static final String TEXT_TYPE = " TEXT";
    /**
     * Each column but the last in a statement is followed by this separator. A comma left before
     * the closing " )" is a syntax error, so a new final column must also add a separator after
     * the previous one.
     */
    private static final String COMMA_SEP = ",";

    /**
     * Holds null rather than a column name. SQLiteDatabase.insert takes a null-column-hack name,
     * and passing null there names no column to fill when the values are empty.
     */
    public static final String COLUMN_NAME_NULLABLE = null;

    //---------------------------------MENU-----------------------------------

    public static final String MAIN_MENU_TABLE_NAME = "main_menu";
    /**
     * The menu id is a separate TEXT column alongside _id. The database does not make it unique,
     * so the same menu id can appear in more than one row.
     */
    public static final String COLUMN_MENU_ID = "menu_id";
    public static final String COLUMN_MENU_TITLE = "menu_title";
    public static final String COLUMN_MENU_STATUS = "menu_status";
    public static final String COLUMN_MENU_IMG = "menu_img";


    /**
     * Traced through the constants, this expands to "CREATE TABLE main_menu (_id INTEGER PRIMARY
     * KEY,menu_id TEXT,menu_title TEXT,menu_status TEXT,menu_img TEXT )". The same pattern builds
     * every create statement below.
     */
    public static final String SQL_CREATE_MAIN_MENU_ENTRIES = "CREATE TABLE " + MAIN_MENU_TABLE_NAME + " (" +
            _ID + " INTEGER PRIMARY KEY," +
            COLUMN_MENU_ID + TEXT_TYPE + COMMA_SEP +
            COLUMN_MENU_TITLE + TEXT_TYPE + COMMA_SEP +
            COLUMN_MENU_STATUS + TEXT_TYPE + COMMA_SEP +
            COLUMN_MENU_IMG + TEXT_TYPE +


            " )";


    /**
     * IF EXISTS lets the drop run against a database that never created the table without raising
     * an error. Each table's drop statement pairs with its create statement, so a table can be
     * rebuilt from scratch.
     */
    public static final String SQL_DELETE_MAIN_MENU_ENTRIES =
            "DROP TABLE IF EXISTS " + MAIN_MENU_TABLE_NAME;

    /**
     * The sub menu table has its own _id and repeats the parent's key under the same column name
     * as the main menu table.
     */
    public static final String SUB_MENU_TABLE_NAME = "sub_menu";
    /**
     * Holds the same string, "menu_id", as the main menu column, so a sub menu row points to its
     * parent by an equal text value. No foreign key is declared, so SQLite does not check that the
     * parent exists.
     */
    public static final String COLUMN_SUB_MAIN_MENU_ID = "menu_id";
    public static final String COLUMN_SUB_MENU_ID = "sub_menu_id";
    public static final String COLUMN_SUB_MENU_TITLE = "sun_menu_title";
    public static final String COLUMN_SUB_MENU_STATUS = "sub_menu_status";
    public static final String COLUMN_SUB_MENU_IMG = "sub_menu_img";


    /**
     * Builds a table of five TEXT columns after _id. Of these, only _id is unique.
     */
    public static final String SQL_CREATE_SUB_MENU_ENTRIES = "CREATE TABLE " + SUB_MENU_TABLE_NAME + " (" +
            _ID + " INTEGER PRIMARY KEY," +
            COLUMN_SUB_MAIN_MENU_ID + TEXT_TYPE + COMMA_SEP +
            COLUMN_SUB_MENU_ID + TEXT_TYPE + COMMA_SEP +
            COLUMN_SUB_MENU_TITLE + TEXT_TYPE + COMMA_SEP +
            COLUMN_SUB_MENU_STATUS + TEXT_TYPE + COMMA_SEP +
            COLUMN_SUB_MENU_IMG + TEXT_TYPE +


            " )";


    public static final String SQL_DELETE_SUB_MENU_ENTRIES =
            "DROP TABLE IF EXISTS " + SUB_MENU_TABLE_NAME;

    /**
     * The sub-sub menu table reuses the sub menu's strings for its parent key, title, status and
     * image columns. It adds its own "sub2_menu_id", so the same column names can be read from
     * either table.
     */
    public static final String SUB2_MENU_TABLE_NAME = "sub_sub_menu";
    public static final String COLUMN_SUB2_MAIN_MENU_ID = "menu_id";
    public static final String COLUMN_SUB2_SUB_MENU_ID = "sub_menu_id";
    public static final String COLUMN_SUB2_MENU_ID = "sub2_menu_id";
    public static final String COLUMN_SUB2_MENU_TITLE = "sun_menu_title";
    public static final String COLUMN_SUB2_MENU_STATUS = "sub_menu_status";
    public static final String COLUMN_SUB2_MENU_IMG = "sub_menu_img";


    /**
     * Six TEXT columns after _id. The two parent ids come first, then the row's own id, title,
     * status and image.
     */
    public static final String SQL_CREATE_SUB2_MENU_ENTRIES = "CREATE TABLE " + SUB2_MENU_TABLE_NAME + " (" +
            _ID + " INTEGER PRIMARY KEY," +
            COLUMN_SUB2_MAIN_MENU_ID + TEXT_TYPE + COMMA_SEP +
            COLUMN_SUB2_SUB_MENU_ID + TEXT_TYPE + COMMA_SEP +
            COLUMN_SUB2_MENU_ID + TEXT_TYPE + COMMA_SEP +
            COLUMN_SUB2_MENU_TITLE + TEXT_TYPE + COMMA_SEP +
            COLUMN_SUB2_MENU_STATUS + TEXT_TYPE + COMMA_SEP +
            COLUMN_SUB2_MENU_IMG + TEXT_TYPE +


            " )";


    public static final String SQL_DELETE_SUB2_MENU_ENTRIES =
            "DROP TABLE IF EXISTS " + SUB2_MENU_TABLE_NAME;


    //---------------------------------CONTENT------------------------------

    public static final String CONTENT_LIST_TABLE_NAME = "content_list";
    /**
     * The content list and content details tables share the strings "content_title",
     * "entry_datetime" and "update_datetime". A query that joins them must qualify those columns
     * with a table name, or SQLite reports an ambiguous column name.
     */
    public static final String COLUMN_CONTENT_LIST_ID = "content_id";
    public static final String COLUMN_PARENT_ID = "parentId";
    public static final String COLUMN_CONTENT_LIST_TITLE = "content_title";
    public static final String COLUMN_CONTENT_LIST_ENTRY_DATE = "entry_datetime";
    public static final String COLUMN_CONTENT_LIST_UPDATE_DATE = "update_datetime";


    /**
     * The table's column order differs from the order the constants are declared in: parentId
     * comes before content_id. Code that reads a cursor by position rather than by column name
     * must follow this statement's order.
     */
    public static final String SQL_CREATE_CONTENT_LIST_ENTRIES = "CREATE TABLE " + CONTENT_LIST_TABLE_NAME + " (" +
            _ID + " INTEGER PRIMARY KEY," +
            COLUMN_PARENT_ID + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_LIST_ID + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_LIST_TITLE + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_LIST_ENTRY_DATE + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_LIST_UPDATE_DATE + TEXT_TYPE +


            " )";


    public static final String SQL_DELETE_CONTENT_LIST_ENTRIES =
            "DROP TABLE IF EXISTS " + CONTENT_LIST_TABLE_NAME;


//---------------------------------CONTENT DETAILS------------------------------

    public static final String CONTENT_DETAILS_TABLE_NAME = "content_details";
    /**
     * Each content detail row is keyed by its own text id next to _id. Phone, location, media
     * links and dates are all stored as plain strings.
     */
    public static final String COLUMN_CONTENT_DETAILS_ID = "content_dtls_id";
    public static final String COLUMN_CONTENT_DETAILS_TITLE = "content_title";
    public static final String COLUMN_CONTENT_DETAILS_DESCRIPTION = "content_details";
    public static final String COLUMN_CONTENT_DETAILS_PHONE = "content_phone";
    /**
     * The latitude and longitude share one TEXT column. SQLite stores whatever string is given, so
     * the format and separator are set only by the code that writes and parses it.
     */
    public static final String COLUMN_CONTENT_DETAILS_LATLONG = "content_latlong";
    public static final String COLUMN_CONTENT_DETAILS_IMAGE = "content_img";
    public static final String COLUMN_CONTENT_DETAILS_AUDIO = "content_audio";
    public static final String COLUMN_CONTENT_DETAILS_VIDEO = "content_video";
    public static final String COLUMN_CONTENT_DETAILS_FILE = "content_file";
    public static final String COLUMN_CONTENT_DETAILS_YOUTUBE = "content_youtube";
    /**
     * Dates are TEXT, so ORDER BY sorts them character by character. That matches time order only
     * when every value uses one fixed-width format, such as year-month-day with zero padding.
     */
    public static final String COLUMN_CONTENT_DETAILS_ENTRY_DATE = "entry_datetime";
    public static final String COLUMN_CONTENT_DETAILS_UPDATE_DATE = "update_datetime";


    /**
     * Twelve TEXT columns after _id, in the order declared above. A new column belongs before
     * update_datetime with a separator, or after it with a separator added to update_datetime.
     */
    public static final String SQL_CREATE_CONTENT_DETAILS_ENTRIES = "CREATE TABLE " + CONTENT_DETAILS_TABLE_NAME + " (" +
            _ID + " INTEGER PRIMARY KEY," +
            COLUMN_CONTENT_DETAILS_ID + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_DETAILS_TITLE + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_DETAILS_DESCRIPTION + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_DETAILS_PHONE + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_DETAILS_LATLONG + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_DETAILS_IMAGE + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_DETAILS_AUDIO + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_DETAILS_VIDEO + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_DETAILS_FILE + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_DETAILS_YOUTUBE + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_DETAILS_ENTRY_DATE + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_DETAILS_UPDATE_DATE + TEXT_TYPE +

            " )";


    public static final String SQL_DELETE_CONTENT_DETAILS_ENTRIES =
            "DROP TABLE IF EXISTS " + CONTENT_DETAILS_TABLE_NAME;


//---------------------------------CONTENT FILE LIST SAWAB------------------------------

    public static final String CONTENT_FILE_LIST_SAWAB_TABLE_NAME = "content_file_list_sawab";
    /**
     * This key to the main menu is named "main_menu_id", not "menu_id" as in the menu tables, so a
     * join must match the two names explicitly.
     */
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_MAIN_MENU_ID = "main_menu_id";
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_ID = "content_file_sawab_id";
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_TITLE = "content_file_title";
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_IMAGE = "content_file_image";
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_IMAGETHUMB = "content_file_imagethumb";
    /**
     * The sizes are stored as text. A numeric comparison or sum needs a CAST or parsing in Java,
     * and plain ordering is lexical: "90" sorts after "100" because '9' follows '1'.
     */
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_IMG_SIZE = "content_file_img_size";
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_AUDIO = "content_file_audio";
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_ADO_SIZE = "content_file_ado_size";
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_VDO_PHOTO = "content_file_vdo_photo";
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_VIDEO = "content_file_video";
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_VDO_SIZE = "content_file_video_size";
    public static final String COLUMN_CONTENT_FILE_LIST_SAWAB_YOUTUBE = "content_file_youtube";


    /**
     * Twelve TEXT columns after _id. Image, audio and video each have a link column and a size
     * column, and video also has a preview-image column.
     */
    public static final String SQL_CREATE_CONTENT_FILE_LIST_SAWAB_ENTRIES = "CREATE TABLE " + CONTENT_FILE_LIST_SAWAB_TABLE_NAME + " (" +
            _ID + " INTEGER PRIMARY KEY," +
            COLUMN_CONTENT_FILE_LIST_SAWAB_MAIN_MENU_ID + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_FILE_LIST_SAWAB_ID + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_FILE_LIST_SAWAB_TITLE + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_FILE_LIST_SAWAB_IMAGE + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_FILE_LIST_SAWAB_IMAGETHUMB + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_FILE_LIST_SAWAB_IMG_SIZE + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_FILE_LIST_SAWAB_AUDIO + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_FILE_LIST_SAWAB_ADO_SIZE + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_FILE_LIST_SAWAB_VDO_PHOTO + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_FILE_LIST_SAWAB_VIDEO + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_FILE_LIST_SAWAB_VDO_SIZE + TEXT_TYPE + COMMA_SEP +
            COLUMN_CONTENT_FILE_LIST_SAWAB_YOUTUBE + TEXT_TYPE +


            " )";


    /**
     * Drops only this table. The tables are independent, so dropping one never touches the others.
     */
    public static final String SQL_DELETE_CONTENT_FILE_LIST_SAWAB_ENTRIES =
            "DROP TABLE IF EXISTS " + CONTENT_FILE_LIST_SAWAB_TABLE_NAME;

    //zakat

    public static final String TABLE_ZAKAT = "zakat";

    // Column names
    public static final String ZAKAT_COLUMN_CAL_DATE = "cal_date";
    /**
     * Every zakat amount is a TEXT column. Arithmetic needs the values parsed first, and ORDER BY
     * on an amount is lexical: "900" sorts after "1000".
     */
    public static final String ZAKAT_COLUMN_TAKA_NOGOT = "taka_nogot";
    public static final String ZAKAT_COLUMN_TAKA_BANK= "taka_bank";
    public static final String ZAKAT_COLUMN_GOLD = "gold";
    public static final String ZAKAT_COLUMN_SILVER= "silver";
    public static final String ZAKAT_COLUMN_INVEST_SHARE= "invest_share";
    public static final String ZAKAT_COLUMN_INVEST_OTHER="invest_other";
    public static final String ZAKAT_COLUMN_ASSET_HOUSE_RENT = "asset_house_rent";
    public static final String ZAKAT_COLUMN_ASSET_TOTAL= "asset_total";
    public static final String ZAKAT_COLUMN_BUSINESS_NOGOT = "business_nogot";
    public static final String ZAKAT_COLUMN_BUSINESS_PRODUCT = "business_product";
    public static final String ZAKAT_COLUMN_OTHERS_PENSION= "others_pension";
    public static final String ZAKAT_COLUMN_OTHERS_FAMILY_LONE= "others_family_lone";
    public static final String ZAKAT_COLUMN_OTHERS_CAPITAL = "others_capital";
    public static final String ZAKAT_COLUMN_AGRICULTURE = "agriculture";
    public static final String ZAKAT_COLUMN_LIABILITY_CREDIT_CARD= "liability_credit_card";
    public static final String ZAKAT_COLUMN_LIABILITY_CAR= "liability_car";
    public static final String ZAKAT_COLUMN_LIABILITY_BUSINESS_PAYMENT= "liability_business_payment";
    public static final String ZAKAT_COLUMN_LIABILITY_FAMILY_LONE= "liability_family_lone";
    /**
     * As the final column of the zakat table, this one is appended without a trailing separator.
     */
    public static final String ZAKAT_COLUMN_LIABILITY_OTHER_LONE= "liability_other_lone";


    // SQL query to create a  table
    public static final String SQL_CREATE_ZAKAT_ENTRIES =
            "CREATE TABLE " + TABLE_ZAKAT + " (" +
                    _ID + " INTEGER PRIMARY KEY," +
                    ZAKAT_COLUMN_CAL_DATE + TEXT_TYPE + COMMA_SEP +
                    ZAKAT_COLUMN_TAKA_NOGOT + TEXT_TYPE + COMMA_SEP +
                    ZAKAT_COLUMN_TAKA_BANK + TEXT_TYPE + COMMA_SEP +
                    ZAKAT_COLUMN_GOLD + TEXT_TYPE + COMMA_SEP +
                    ZAKAT_COLUMN_SILVER + TEXT_TYPE + COMMA_SEP +
                    ZAKAT_COLUMN_INVEST_SHARE + TEXT_TYPE + COMMA_SEP +
                    ZAKAT_COLUMN_INVEST_OTHER + TEXT_TYPE + COMMA_SEP +
                    ZAKAT_COLUMN_ASSET_HOUSE_RENT + TEXT_TYPE + COMMA_SEP +
                    ZAKAT_COLUMN_ASSET_TOTAL + TEXT_TYPE + COMMA_SEP +
                    ZAKAT_COLUMN_BUSINESS_NOGOT + TEXT_TYPE + COMMA_SEP +
                    ZAKAT_COLUMN_BUSINESS_PRODUCT + TEXT_TYPE + COMMA_SEP +
                    ZAKAT_COLUMN_OTHERS_PENSION + TEXT_TYPE + COMMA_SEP +
                    ZAKAT_COLUMN_OTHERS_FAMILY_LONE + TEXT_TYPE + COMMA_SEP +
                    ZAKAT_COLUMN_OTHERS_CAPITAL + TEXT_TYPE + COMMA_SEP +
                    ZAKAT_COLUMN_AGRICULTURE + TEXT_TYPE + COMMA_SEP +
                    ZAKAT_COLUMN_LIABILITY_CREDIT_CARD + TEXT_TYPE + COMMA_SEP +
                    ZAKAT_COLUMN_LIABILITY_CAR + TEXT_TYPE + COMMA_SEP +
                    ZAKAT_COLUMN_LIABILITY_BUSINESS_PAYMENT + TEXT_TYPE + COMMA_SEP +
                    ZAKAT_COLUMN_LIABILITY_FAMILY_LONE + TEXT_TYPE + COMMA_SEP +
                    ZAKAT_COLUMN_LIABILITY_OTHER_LONE + TEXT_TYPE +

                    " )";

    // SQL query to drop the  table
    public static final String SQL_DELETE_ZAKAT_ENTRIES =
            "DROP TABLE IF EXISTS " + TABLE_ZAKAT;


    //HAJJMAP
    //---------------------------------hajj map location ------------------------------
    public static final String TABLE_HAJJMAPUSRELOCATION="hajjmapusrelocation";
    // usre location
    public static final String HAJJMAPUSRELOCATION_COLUMN_LOCATIONTYPE = "locationtype";// share/track
    /**
     * Coordinates are kept as the exact strings written, so the database adds no rounding. They
     * must be parsed to numbers before any distance or map use.
     */
    public static final String HAJJMAPUSRELOCATION_COLUMN_SHARELATITUDE = "sharelatitude";
    public static final String HAJJMAPUSRELOCATION_COLUMN_SHARELONGITUDE = "sharelongitude";
    /**
     * Storing the phone number as TEXT keeps a leading '+' or zero, which an INTEGER column would
     * drop.
     */
    public static final String HAJJMAPUSRELOCATION_COLUMN_TARGETPHONENUMBER= "targetphonenumber";
    public static final String HAJJMAPUSRELOCATION_COLUMN_PROFILEPICLINK = "profilepiclink";
    public static final String HAJJMAPUSRELOCATION_COLUMN_DATETIME = "datetime";

    /**
     * SQLite's default text comparison is case-sensitive and exact, so a filter on status must use
     * the stored spelling character for character, spaces included.
     */
    public static final String HAJJMAPUSRELOCATION_COLUMN_LOCATIONSTATUS= "locationstatus";// ask_share/reply_share/sharing_my_location/show _on_map

    /**
     * Seven TEXT columns after _id, with the status column last and so without a separator.
     */
    public static final String SQL_CREATE_HAJJMAPUSRELOCATION_ENTRIES =
            "CREATE TABLE " + TABLE_HAJJMAPUSRELOCATION + " (" +
                    _ID + " INTEGER PRIMARY KEY," +
                    HAJJMAPUSRELOCATION_COLUMN_LOCATIONTYPE+ TEXT_TYPE + COMMA_SEP +
                    HAJJMAPUSRELOCATION_COLUMN_SHARELATITUDE+ TEXT_TYPE + COMMA_SEP +
                    HAJJMAPUSRELOCATION_COLUMN_SHARELONGITUDE+ TEXT_TYPE + COMMA_SEP +
                    HAJJMAPUSRELOCATION_COLUMN_TARGETPHONENUMBER+ TEXT_TYPE + COMMA_SEP +
                    HAJJMAPUSRELOCATION_COLUMN_PROFILEPICLINK+ TEXT_TYPE + COMMA_SEP +
                    HAJJMAPUSRELOCATION_COLUMN_DATETIME+ TEXT_TYPE + COMMA_SEP +
                    HAJJMAPUSRELOCATION_COLUMN_LOCATIONSTATUS+ TEXT_TYPE +


                    " )";

    // SQL query to drop the  table
    public static final String SQL_DELETE_HAJJMAPUSRELOCATION_ENTRIES =
            "DROP TABLE IF EXISTS " + TABLE_HAJJMAPUSRELOCATION;



    // audio ------------------------------
    public static final String TABLE_QRN_LRN_AUDIO="qrn_lrn_audio";
    // qrn_lrn_audio
    public static final String QRN_LRN_AUDIO_COLUMN_PAGE_NAME = "page_name";
    /**
     * Holds the link to a page's audio, stored with a display name and a serial number.
     */
    public static final String QRN_LRN_AUDIO_COLUMN_PAGE_AUDIO_LINK = "page_audio_link";
    public static final String QRN_LRN_AUDIO_COLUMN_PAGE_AUDIO_NAME = "page_audio_name";
    /**
     * The serial number is TEXT, so ORDER BY on it gives "10" before "2". Numeric ordering needs
     * CAST(page_audio_sr_no AS INTEGER).
     */
    public static final String QRN_LRN_AUDIO_COLUMN_PAGE_AUDIO_SR_NO= "page_audio_sr_no";

    /**
     * Four TEXT columns after _id. A page name can repeat across rows, one row per audio item.
     */
    public static final String SQL_CREATE_QRN_LRN_AUDIO_ENTRIES =
            "CREATE TABLE " + TABLE_QRN_LRN_AUDIO + " (" +
                    _ID + " INTEGER PRIMARY KEY," +
                    QRN_LRN_AUDIO_COLUMN_PAGE_NAME+ TEXT_TYPE + COMMA_SEP +
                    QRN_LRN_AUDIO_COLUMN_PAGE_AUDIO_LINK+ TEXT_TYPE + COMMA_SEP +
                    QRN_LRN_AUDIO_COLUMN_PAGE_AUDIO_NAME+ TEXT_TYPE + COMMA_SEP +
                    QRN_LRN_AUDIO_COLUMN_PAGE_AUDIO_SR_NO+ TEXT_TYPE +

                    " )";

    // SQL query to drop the  table
    public static final String SQL_DELETE_QRN_LRN_AUDIO_ENTRIES =
            "DROP TABLE IF EXISTS " + TABLE_QRN_LRN_AUDIO;


//mapapp
// mapplace table start

    public static final String TABLE_MAPPLACE="mapplace";


    // Mapplace Table Columns names
    public static final String MAPPLACE_COLUMN_ID = "id";
    /**
     * Like the "id" column declared just before it, this and the other place columns are plain
     * TEXT with no UNIQUE constraint. The same place id can be inserted twice, and only _id is
     * guaranteed unique.
     */
    public static final String MAPPLACE_COLUMN_PLACENAME = "placename";
    public static final String MAPPLACE_COLUMN_LATITUDE = "latitude";
    public static final String MAPPLACE_COLUMN_LONGITUDE= "longitude";
    public static final String MAPPLACE_COLUMN_REFERENCE = "reference";
    public static final String MAPPLACE_COLUMN_ICON = "icon";
    public static final String MAPPLACE_COLUMN_VICINITY = "vicinity";



    // SQL query to create a new Mapplace table
    public static final String SQL_CREATE_MAPPLACE_ENTRIES =
            "CREATE TABLE " + TABLE_MAPPLACE + " (" +
                    _ID + " INTEGER PRIMARY KEY," +
                    MAPPLACE_COLUMN_ID + TEXT_TYPE + COMMA_SEP +
                    MAPPLACE_COLUMN_PLACENAME + TEXT_TYPE + COMMA_SEP +
                    MAPPLACE_COLUMN_LATITUDE  + TEXT_TYPE + COMMA_SEP +
                    MAPPLACE_COLUMN_LONGITUDE + TEXT_TYPE + COMMA_SEP +
                    MAPPLACE_COLUMN_REFERENCE + TEXT_TYPE + COMMA_SEP +
                    MAPPLACE_COLUMN_ICON + TEXT_TYPE + COMMA_SEP +
                    MAPPLACE_COLUMN_VICINITY + TEXT_TYPE +
                    " )";


    // SQL query to drop the  table
    public static final String SQL_DELETE_MAPPLACE_ENTRIES =
            "DROP TABLE IF EXISTS " + TABLE_MAPPLACE;


    //---------------------------------E-shop-----------------------------------

    public static final String TABLE_ES_PRODUCT="es_product";

    // Product Table Columns names
    public static final String ES_PRODUCT_COLUMN_PRODUCT_ID = "product_id";
    /**
     * Product rows carry an external product id in their own column, separate from the table's
     * _id.
     */
    public static final String ES_PRODUCT_COLUMN_NAME = "name";
    public static final String ES_PRODUCT_COLUMN_DETAILS = "details";
    public static final String ES_PRODUCT_COLUMN_IAMGE= "iamge";
    /**
     * Price, old price and discount are TEXT, so they must be parsed before any arithmetic, and
     * ordering by them is lexical.
     */
    public static final String ES_PRODUCT_COLUMN_PRICE = "price";
    public static final String ES_PRODUCT_COLUMN_OLDPRICE = "oldprice";
    public static final String ES_PRODUCT_COLUMN_DISCOUNTPERCENT = "discountpercent";
    /**
     * The flag is stored as text, so the database does not restrict it to two values. Readers must
     * match whatever strings the writer used.
     */
    public static final String ES_PRODUCT_COLUMN_ISNEW = "isnew";
    public static final String ES_PRODUCT_COLUMN_POPULARATY = "popularaty";
    public static final String ES_PRODUCT_COLUMN_BRANDMARCHANT = "brandmarchant";
    public static final String ES_PRODUCT_COLUMN_SIZE = "size";
    public static final String ES_PRODUCT_COLUMN_COLOR = "color";
    public static final String ES_PRODUCT_COLUMN_NEWLEVEL= "newlevel";
    public static final String ES_PRODUCT_COLUMN_POPULARLEVEL = "popularlevel";
    public static final String ES_PRODUCT_COLUMN_FEATURE = "feature";
    public static final String ES_PRODUCT_COLUMN_DELIVERY = "delivery";





    /**
     * Sixteen TEXT columns after _id, from product_id through delivery, in the order declared
     * above.
     */
    public static final String SQL_CREATE_ES_PRODUCT_ENTRIES =
            "CREATE TABLE " + TABLE_ES_PRODUCT + " (" +
                    _ID + " INTEGER PRIMARY KEY," +
                    ES_PRODUCT_COLUMN_PRODUCT_ID+ TEXT_TYPE + COMMA_SEP +
                    ES_PRODUCT_COLUMN_NAME + TEXT_TYPE + COMMA_SEP +
                    ES_PRODUCT_COLUMN_DETAILS  + TEXT_TYPE + COMMA_SEP +
                    ES_PRODUCT_COLUMN_IAMGE + TEXT_TYPE + COMMA_SEP +
                    ES_PRODUCT_COLUMN_PRICE + TEXT_TYPE + COMMA_SEP +
                    ES_PRODUCT_COLUMN_OLDPRICE + TEXT_TYPE + COMMA_SEP +
                    ES_PRODUCT_COLUMN_DISCOUNTPERCENT + TEXT_TYPE + COMMA_SEP +
                    ES_PRODUCT_COLUMN_ISNEW+ TEXT_TYPE + COMMA_SEP +
                    ES_PRODUCT_COLUMN_POPULARATY + TEXT_TYPE + COMMA_SEP +
                    ES_PRODUCT_COLUMN_BRANDMARCHANT  + TEXT_TYPE + COMMA_SEP +
                    ES_PRODUCT_COLUMN_SIZE + TEXT_TYPE + COMMA_SEP +
                    ES_PRODUCT_COLUMN_COLOR + TEXT_TYPE + COMMA_SEP +
                    ES_PRODUCT_COLUMN_NEWLEVEL + TEXT_TYPE + COMMA_SEP +
                    ES_PRODUCT_COLUMN_POPULARLEVEL+ TEXT_TYPE + COMMA_SEP +
                    ES_PRODUCT_COLUMN_FEATURE + TEXT_TYPE + COMMA_SEP +
                    ES_PRODUCT_COLUMN_DELIVERY  + TEXT_TYPE +
                    " )";

    // SQL query to drop the  table
    public static final String SQL_DELETE_ES_PRODUCT_ENTRIES =
            "DROP TABLE IF EXISTS " + TABLE_ES_PRODUCT;
}
