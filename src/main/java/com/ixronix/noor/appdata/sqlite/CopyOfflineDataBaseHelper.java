package com.ixronix.noor.appdata.sqlite;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyOfflineDataBaseHelper extends SQLiteOpenHelper {


    /**
     * Static, so all instances share the last non-null name passed to a constructor; a null name
     * keeps the previous one.
     */
    private static String DB_NAME;


    private final Context mContext;

    private SQLiteDatabase mDataBase;

    private static final int VERSION = 1;



    /**
     * Copies the bundled asset into the context's database path when no file of that name exists
     * yet.
     */
    public CopyOfflineDataBaseHelper(Context context, String dbName)
            throws IOException {
        super(context, dbName, null, VERSION);
        if (dbName != null)
            DB_NAME = dbName;
        this.mContext = context;
        boolean dbexist = isExistDB();
        if (!dbexist) {
            Log.d("debug", "CopyDB: Database doesn't exist");
            createDatabase();
        } else {
            Log.d("debug", "CopyDB: Database exists");
        }
    }

    /**
     * Left empty because the tables come from the copied asset file, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    //Create the database on the system and fill it from assets if it doesn't exist yet
    public void createDatabase() throws IOException {

        if (isExistDB()) {
            Log.d("debug", "CopyDB: Database exists");
        } else {

            // Opening first creates the databases directory and an empty file, which is closed
            // and then overwritten by the copy below.
            this.getReadableDatabase();
            this.close();

            try {
                copyDatabase();
            } catch (IOException e) {
                Log.d("debug", "CopyDB: throw Error copying database");
                // Copy failures surface as an unchecked Error rather than an IOException.
                throw new Error("Error copying database: " + e.toString());
            }
        }
    }

    //Check database already exist or not
    public boolean isExistDB() {
        boolean dbexist;
        try {
            // Only the file's presence is checked, not its contents.
            String dbPath = mContext.getDatabasePath(DB_NAME).getPath();
            File dbfile = new File(dbPath);
            dbexist = dbfile.exists();
        } catch (SQLiteException e) {
            Log.d("debug", "CopyDB: Database doesn't exist");
            dbexist = false;
        }

        return dbexist;
    }

    //Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
    public void copyDatabase() throws IOException {

        // The asset must be named exactly DB_NAME.
        InputStream inputStream = mContext.getAssets().open(DB_NAME);
        try {

            String dbPath = mContext.getDatabasePath(DB_NAME).getPath();

            OutputStream outputStream = new FileOutputStream(dbPath);
            try {

                byte[] buffer = new byte[1024];

                int length;

                while ((length = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, length);
                }

                outputStream.flush();
            } finally {
                outputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    public void openDatabase() throws SQLException {
        String myPath = mContext.getDatabasePath(DB_NAME).getPath();

        mDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close() {
        // Closes the handle from openDatabase, which is separate from the helper's own database.
        if (mDataBase != null)
            mDataBase.close();
        super.close();
    }


}
