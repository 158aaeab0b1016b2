/*
 * Keeps the app's local SQLite store of schools, subjects, the video catalogue, downloaded videos,
 * in-app purchases and billing product details, and offers insert, lookup and delete helpers over
 * them. Each table's schema string is built from shared column-name constants, so one name such as
 * the product id or the name column is reused across tables and queries. onCreate builds every
 * table on a fresh install, while onUpgrade adds them step by step for older installs. Each public
 * method opens the database through getReadableDatabase or getWritableDatabase per call, and the
 * batch writers run their whole loop inside one transaction. Purchase history joins billing rows
 * to product details by product id, so names appear only once product details have been stored.
 */
package com.raldebex.apptivevideos.ui.base.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.raldebex.apptivevideos.data.model.DownloadedVideos;
import com.raldebex.apptivevideos.data.model.PurchaseDataModel;
import com.raldebex.apptivevideos.data.model.SubjectModel;
import com.raldebex.apptivevideos.data.model.TopicsList;
import com.raldebex.apptivevideos.utils.AppLogger;
import com.raldebex.apptivevideos.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DataBaseHelper extends SQLiteOpenHelper {
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file and calls
     * onUpgrade with the old value when it is higher, so any new value needs a matching step in
     * the oldVersion chain there.
     */
    private static final int DATABASE_VERSION = 4;
    private static final String DATABASE_NAME = "apptivevideos.db";
    private static final String TABLE_SCHOOL_LIST = "SchoolListInformation";
    private static final String SCHOOL_CODE = "mcm_no";
    private static final String NAME = "name";
    private static final String SCHOOL_CITY = "city";
    private static final String SCHOOL_STATE_CODE = "state_code";
    private static final String SCHOOL_ADDRESS = "address";

    /**
     * The table has no key or unique constraint, so inserting the same school twice keeps both
     * rows; getSchoolCode then returns the code of the last matching row.
     */
    public static final String CREATE_TABLE_SCHOOL_LIST = "CREATE TABLE " + TABLE_SCHOOL_LIST + "("
            + SCHOOL_CODE + " TEXT, " + NAME + " TEXT, " + SCHOOL_CITY + " TEXT, "
            + SCHOOL_STATE_CODE + " INT, " + SCHOOL_ADDRESS + " TEXT "
            + ")";

    private static final String TABLE_DOWNLOADED_VIDEO = "DownloadedVideoInformation";
    private static final String GRADE_NAME = "Grade";
    private static final String SUBJECT_ID = "SubjectId";
    private static final String SUBJECT_NAME = "SubjectName";
    private static final String TOPIC_NAME = "TopicName";
    private static final String SUB_TOPIC_NAME = "SubTopicName";
    private static final String VIDEO_ID = "VideoId";
    private static final String VIDEO_LINK = "VideoLink";
    private static final String LAST_UPDATED_AT = "LastUpdatedAt";
    private static final String CHAPTER_NO = "chapterNo";
    private static final String VIDEO_TYPE = "videoType";


    /**
     * There is no unique constraint on VideoId here, so a second insert for the same video adds a
     * second row; getVideo and checkVideoDownloaded read only the first row they get back.
     */
    public static final String CREATE_TABLE_DOWNLOADED_VIDEO = "CREATE TABLE " + TABLE_DOWNLOADED_VIDEO
            + "(" + GRADE_NAME + " TEXT, " + SUBJECT_ID + " INTEGER, " + SUBJECT_NAME + " TEXT, "
            + TOPIC_NAME + " TEXT, " + SUB_TOPIC_NAME + " TEXT, " + VIDEO_ID + " INTEGER, " + VIDEO_LINK + " TEXT, "
            + LAST_UPDATED_AT + " TEXT "
            + ")";
    /**
     * Adds the date column to downloaded-video tables that were created without it; rows already
     * present get the DEFAULT value.
     */
    public static final String ALTER_TABLE_DOWNLOADED_VIDEO = "ALTER TABLE " + TABLE_DOWNLOADED_VIDEO + " ADD COLUMN "
            + LAST_UPDATED_AT + " TEXT DEFAULT '2024-06-01';";

    private static final String TABLE_VIDEOS = "VideosInformation";
    /**
     * Unlike the downloaded table, this catalogue table carries chapter number and video type but
     * no subject name, and its UNIQUE VideoId constraint is what lets insertVideos replace a
     * video's row instead of adding a second one.
     */
    public static final String CREATE_TABLE_VIDEOS = "CREATE TABLE "
            + TABLE_VIDEOS
            + "(" + GRADE_NAME + " TEXT, " + SUBJECT_ID + " INTEGER, " + CHAPTER_NO + " INTEGER, " + TOPIC_NAME + " TEXT, "
            + SUB_TOPIC_NAME + " TEXT, " + VIDEO_ID + " INTEGER, " + VIDEO_LINK + " TEXT, " + VIDEO_TYPE + " TEXT, "
            + LAST_UPDATED_AT + " TEXT, UNIQUE(" + VIDEO_ID + ") )";

    private static final String ORDER_ID = "orderId";
    private static final String PACKAGE_NAME = "packageName";
    private static final String PRODUCT_ID = "productId";
    private static final String PURCHASE_TIME = "purchaseTime";
    private static final String PURCHASE_STATE = "purchaseState";
    private static final String PURCHASE_TOKEN = "purchaseToken";

    private static final String TABLE_IN_APP_BILLING = "InAppBilling";
    /**
     * UNIQUE on productId keeps at most one billing row per product, so a repeated insert with
     * CONFLICT_REPLACE overwrites the earlier purchase record for that product.
     */
    public static final String CREATE_TABLE_IN_APP_BILLING = "CREATE TABLE " + TABLE_IN_APP_BILLING
            + "(" + ORDER_ID + " TEXT, " + PACKAGE_NAME + " TEXT, " + PRODUCT_ID + " TEXT, "
            + PURCHASE_TIME + " TEXT, " + PURCHASE_STATE + " INT, " + PURCHASE_TOKEN + " TEXT, "
            + "UNIQUE(" + PRODUCT_ID + ")  "
            + ")";


    private static final String SUB_ID = "subjectId";
    private static final String GRADE = "grade";
    private static final String SUB_NAME = "subjectName";
    private static final String ISBN = "isbn";
    private static final String VERIFY_DATE = "verifyDate";

    private static final String TABLE_SUBJECT_LIST = "SubjectList";

    /**
     * No unique constraint exists on the subject id; insertUpdateSubjectListData keeps one row per
     * id by trying an update before it inserts.
     */
    public static final String CREATE_TABLE_SUBJECT_LIST = "CREATE TABLE " + TABLE_SUBJECT_LIST
            + "(" + SUB_ID + " INT, " + GRADE + " TEXT, " + SUB_NAME + " TEXT, "
            + ISBN + " TEXT, " + VERIFY_DATE + " TEXT"
            + ")";
    /**
     * Log tag for the stack traces that onUpgrade writes when a migration step throws.
     */
    private static final String TAG_EXCEPTION = "DB.Exc";


    private static final String TABLE_PRODUCT_DETAILS = "ProductDetails";
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";
    private static final String FORMATTED_PRICE = "formattedPrice";

    /**
     * UNIQUE productId makes insertProductDetails replace a product's row on refresh;
     * getPurchaseHistory reads the name column from here by product id.
     */
    public static final String CREATE_TABLE_PRODUCT_DETAILS =
            "CREATE TABLE " + TABLE_PRODUCT_DETAILS
                    + "(" + PRODUCT_ID + " TEXT, " + TITLE + " TEXT, " + NAME + " TEXT, "
                    + DESCRIPTION + " TEXT, " + FORMATTED_PRICE + " TEXT, "
                    + "UNIQUE(" + PRODUCT_ID + ")  "
                    + ")";


    /**
     * A null cursor factory selects the default cursors; the file is opened only on the first
     * get*Database call, which is when onCreate or onUpgrade runs.
     */
    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SCHOOL_LIST);
        db.execSQL(CREATE_TABLE_DOWNLOADED_VIDEO);
        db.execSQL(CREATE_TABLE_IN_APP_BILLING);
        db.execSQL(CREATE_TABLE_SUBJECT_LIST);
        db.execSQL(CREATE_TABLE_PRODUCT_DETAILS);
        db.execSQL(CREATE_TABLE_VIDEOS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every block runs for each stored version below its threshold, so a version 1 install
        // runs all three blocks in order and a version 3 install runs only the last one.
        try {
            if (oldVersion < 2) {
                db.execSQL(CREATE_TABLE_DOWNLOADED_VIDEO);
                db.execSQL(CREATE_TABLE_IN_APP_BILLING);
            }
            if (oldVersion < 3) {
                db.execSQL(CREATE_TABLE_SUBJECT_LIST);
            }
            // Tables are created or altered only here for installs older than version 4. All steps
            // share one try block, so an SQLException logged below also skips every later step in
            // the chain. A version 1 install got the downloaded-video table above, date column
            // included, so only older tables are altered.
            if (oldVersion < 4) {
                db.execSQL(CREATE_TABLE_PRODUCT_DETAILS);
                if (oldVersion >= 2) db.execSQL(ALTER_TABLE_DOWNLOADED_VIDEO);
                db.execSQL(CREATE_TABLE_VIDEOS);
            }
        } catch (SQLException e) {
            AppLogger.INSTANCE.w(TAG_EXCEPTION, Log.getStackTraceString(e));
        }
    }

    /**
     * Flattens each topic into one catalogue row per sub-topic, copying grade, subject id, chapter
     * and topic name from the parent. Example: two topics with three and two sub-topics give five
     * inserts, all inside the single transaction. The subject id arrives as a string and goes
     * through Integer.parseInt, so a non-numeric value throws NumberFormatException.
     */
    public void insertVideos(List<TopicsList.Data> dataList) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (TopicsList.Data module : dataList) {
            int subjectId = Integer.parseInt(module.getSubjectId());
            int grade = module.getGrade();
            int chapterNo = module.getChapterNo();
            String topicName = module.getTopicName();
            for (int i = 0; i < module.getSubTopics().size(); i++) {
                TopicsList.Data.SubTopics subTopic = module.getSubTopics().get(i);
                ContentValues values = new ContentValues();

                values.put(GRADE_NAME, grade);
                values.put(SUBJECT_ID, subjectId);
                values.put(CHAPTER_NO, chapterNo);
                values.put(TOPIC_NAME, topicName);
                values.put(SUB_TOPIC_NAME, subTopic.getSubTopicName());
                values.put(VIDEO_ID, subTopic.getId());
                values.put(VIDEO_LINK, subTopic.getSubTopicVideo());
                values.put(VIDEO_TYPE, subTopic.getVideoType());
                values.put(LAST_UPDATED_AT, subTopic.getUpdatedAt());

                // With UNIQUE(VideoId), CONFLICT_REPLACE removes any existing row for the video
                // and inserts the new one, so fresh server data overwrites the stored update date.
                db.insertWithOnConflict(TABLE_VIDEOS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
        // Marking success before endTransaction commits every insert from the loops; without it
        // endTransaction would roll them all back.
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Returns the catalogue's stored update date for a video, or an empty string when no row
     * exists or the stored value is SQL NULL, since getString gives null for a NULL column.
     */
    public String getLastUpdatedAt(int videoId) {
        String date = "";
        String query = "select " + LAST_UPDATED_AT + " from " + TABLE_VIDEOS + " WHERE "
                + VIDEO_ID + "=\"" + videoId + "\"";

        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            date = cursor.getString(cursor.getColumnIndexOrThrow(LAST_UPDATED_AT));
        }
        cursor.close();
        // Turns a NULL date column into an empty string, so callers always get a non-null result.
        if (date != null) {
            return date;
        } else {
            return "";
        }
    }

    /**
     * A plain insert without conflict handling, so calling it twice for one video leaves two rows;
     * deleteVideo and deleteOldVideo remove rows by id.
     */
    public void insertDownloadedVideo(String grade, int subjectId, String subjectName, String topicName,
                                      String subTopicName, int videoId, String videoLink, String lastUpdatedAt) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(GRADE_NAME, grade);
        values.put(SUBJECT_ID, subjectId);
        values.put(SUBJECT_NAME, subjectName);
        values.put(TOPIC_NAME, topicName);
        values.put(SUB_TOPIC_NAME, subTopicName);
        values.put(VIDEO_ID, videoId);
        values.put(VIDEO_LINK, videoLink);
        values.put(LAST_UPDATED_AT, lastUpdatedAt);

        db.insert(TABLE_DOWNLOADED_VIDEO, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Lists the id of each downloaded row in the order the query returns them, including repeats
     * when a video was inserted twice; an empty table gives an empty list.
     */
    public ArrayList<Integer> getVideoIds() {
        ArrayList<Integer> videoIds = new ArrayList<>();
        String query = "select " + VIDEO_ID + " from " + TABLE_DOWNLOADED_VIDEO;

        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                videoIds.add(cursor.getInt(cursor.getColumnIndexOrThrow(VIDEO_ID)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return videoIds;
    }

    /**
     * Works in two passes: the GROUP BY query yields each distinct topic of the grade once, then a
     * second query per topic fetches all its rows. As a result, the rows of one topic sit next to
     * each other in the list. Example: rows (A, v1), (B, v2), (A, v3) come back as v1, v3 together
     * and v2 separately.
     */
    public ArrayList<DownloadedVideos> getVideos(String grade) {
        ArrayList<DownloadedVideos> videos = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();
        String query = "select " + TOPIC_NAME + " from " + TABLE_DOWNLOADED_VIDEO + " WHERE "
                + GRADE_NAME + "=? GROUP BY " + TOPIC_NAME;
        // String.valueOf on a null grade yields the text "null", so it then matches only rows
        // storing that word.
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(grade)});
        if (cursor.moveToFirst()) {
            do {
                String topicName = cursor.getString(cursor.getColumnIndexOrThrow(TOPIC_NAME));
                String videoQuery = "select * from " + TABLE_DOWNLOADED_VIDEO + " WHERE "
                        + GRADE_NAME + "=? AND "
                        + TOPIC_NAME + "=?";
                Cursor videoCursor = database.rawQuery(videoQuery,
                        new String[]{String.valueOf(grade), String.valueOf(topicName)});
                if (videoCursor.moveToFirst()) {
                    do {
                        String grades = videoCursor.getString(videoCursor.getColumnIndexOrThrow(GRADE_NAME));
                        int subId = videoCursor.getInt(videoCursor.getColumnIndexOrThrow(SUBJECT_ID));
                        String subName = videoCursor.getString(videoCursor.getColumnIndexOrThrow(SUBJECT_NAME));
                        String tpcName = videoCursor.getString(videoCursor.getColumnIndexOrThrow(TOPIC_NAME));
                        String subTopicName = videoCursor.getString(videoCursor.getColumnIndexOrThrow(SUB_TOPIC_NAME));
                        int videoId = videoCursor.getInt(videoCursor.getColumnIndexOrThrow(VIDEO_ID));
                        String videoLink = videoCursor.getString(videoCursor.getColumnIndexOrThrow(VIDEO_LINK));
                        String updatedAt = videoCursor.getString(videoCursor.getColumnIndexOrThrow(LAST_UPDATED_AT));

                        DownloadedVideos video = new DownloadedVideos(grades, subId, subName, tpcName, subTopicName,
                                videoId, videoLink, updatedAt);
                        videos.add(video);
                    } while (videoCursor.moveToNext());
                }
                // The per-topic cursor is closed inside the loop, so at most one inner cursor is
                // open at a time.
                videoCursor.close();
            } while (cursor.moveToNext());
        }
        cursor.close();
        return videos;
    }

    /**
     * Builds a model from the first downloaded row with this id, or returns null when there is
     * none, so callers must handle null; the cursor is closed on both branches before returning.
     */
    public DownloadedVideos getVideo(int videoId) {
        SQLiteDatabase database = this.getReadableDatabase();
        String videoQuery = "select * from " + TABLE_DOWNLOADED_VIDEO + " WHERE "
                + VIDEO_ID + "=\"" + videoId + "\"";
        Cursor videoCursor = database.rawQuery(videoQuery, null);
        if (videoCursor.moveToFirst()) {
            String grades = videoCursor.getString(videoCursor.getColumnIndexOrThrow(GRADE_NAME));
            int subId = videoCursor.getInt(videoCursor.getColumnIndexOrThrow(SUBJECT_ID));
            String subName = videoCursor.getString(videoCursor.getColumnIndexOrThrow(SUBJECT_NAME));
            String tpcName = videoCursor.getString(videoCursor.getColumnIndexOrThrow(TOPIC_NAME));
            String subTopicName = videoCursor.getString(videoCursor.getColumnIndexOrThrow(SUB_TOPIC_NAME));
            int videoid = videoCursor.getInt(videoCursor.getColumnIndexOrThrow(VIDEO_ID));
            String videoLink = videoCursor.getString(videoCursor.getColumnIndexOrThrow(VIDEO_LINK));
            String updatedAt = videoCursor.getString(videoCursor.getColumnIndexOrThrow(LAST_UPDATED_AT));

            videoCursor.close();
            return new DownloadedVideos(grades, subId, subName, tpcName, subTopicName, videoid, videoLink, updatedAt);
        } else {
            videoCursor.close();
            return null;
        }
    }

    /**
     * Returns the stored date of a downloaded video, or an empty string when no row exists; a row
     * whose date is SQL NULL returns null here, unlike getLastUpdatedAt.
     */
    public String checkVideoDownloaded(int videoId) {
        SQLiteDatabase database = this.getReadableDatabase();
        String videoQuery = "select " + LAST_UPDATED_AT + " from " + TABLE_DOWNLOADED_VIDEO + " WHERE "
                + VIDEO_ID + "=\"" + videoId + "\"";
        Cursor videoCursor = database.rawQuery(videoQuery, null);
        if (videoCursor.moveToFirst()) {
            String lastUpdatedAt = videoCursor.getString(videoCursor.getColumnIndexOrThrow(LAST_UPDATED_AT));
            videoCursor.close();
            return lastUpdatedAt;
        }
        videoCursor.close();
        return "";
    }

    /**
     * Deletes every downloaded row with this id but leaves the video file on disk, unlike
     * deleteOldVideo.
     */
    public void deleteVideo(int videoId) {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("delete from " + TABLE_DOWNLOADED_VIDEO + " WHERE "
                + VIDEO_ID + "=\"" + videoId + "\"");
    }

    /**
     * Removes a downloaded video only if its stored date is earlier than the given date, deleting
     * both the row and the local file whose path was kept in VideoLink. DATE() turns the stored
     * text into a YYYY-MM-DD value that the bound date is compared with as text, so the argument
     * must use the same layout to compare correctly.
     */
    public void deleteOldVideo(int videoId, String date) {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT " + VIDEO_LINK + " FROM " + TABLE_DOWNLOADED_VIDEO +
                " WHERE DATE(" + LAST_UPDATED_AT + ") < ? AND " + VIDEO_ID + "=\"" + videoId + "\"";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(date)});
        // an older record exists if the query returned rows
        if (cursor.getCount() > 0) {
            // The same WHERE clause as the select, so exactly the rows that were counted are
            // deleted.
            String deleteQuery = "DELETE FROM " + TABLE_DOWNLOADED_VIDEO +
                    " WHERE DATE(" + LAST_UPDATED_AT + ") < ? AND " + VIDEO_ID + "=\"" + videoId + "\"";
            db.execSQL(deleteQuery, new Object[]{String.valueOf(date)});

            // getCount already ran the select before the delete, so the link is still readable
            // from this cursor; if several rows matched, only the first row's file is removed.
            cursor.moveToFirst();
            String videoLink = cursor.getString(cursor.getColumnIndexOrThrow(VIDEO_LINK));
            cursor.close();

            // An empty link skips the file step and leaves only the row deletion.
            if (!videoLink.isEmpty()) {
                File file = new File(videoLink);
                if (file.exists()) {
                    file.delete();
                }
            }
        } else {
            cursor.close();
        }

    }

    /**
     * The state code is passed as text into an INT column; SQLite's integer affinity stores
     * numeric-looking text as an integer. The method returns true on every path.
     */
    public boolean insertSchoolListData(String schoolCode, String name, String city, String stateCode, String address) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();

        values.put(SCHOOL_CODE, schoolCode);
        values.put(NAME, name);
        values.put(SCHOOL_CITY, city);
        values.put(SCHOOL_STATE_CODE, stateCode);
        values.put(SCHOOL_ADDRESS, address);

        db.insert(TABLE_SCHOOL_LIST, null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
        return true;
    }

    /**
     * Returns up to five "name, newline, Address:- address" entries for schools whose name
     * contains the search text, sorted by name, followed by two fixed entries, so the list holds
     * two to seven items. An empty search makes the pattern "%%", which matches every school and
     * yields the first five by name.
     */
    public ArrayList<String> getSchoolListTop5(String search) {
        ArrayList<String> list = new ArrayList<>();

        String query = "select * from " + TABLE_SCHOOL_LIST + " where " + NAME + " LIKE ?"
                + " " + " order by " + NAME + " asc" + " " + "LIMIT 5";
        SQLiteDatabase database = this.getReadableDatabase();
        // LIKE in SQLite ignores ASCII case by default, and any % or _ typed in the search acts as
        // a wildcard.
        Cursor cursor = database.rawQuery(query, new String[]{"%" + search + "%"});
        if (cursor.moveToFirst()) {
            do {
                list.add(cursor.getString(cursor.getColumnIndexOrThrow(NAME)) + "\n"
                        + "Address:- " + cursor.getString(cursor.getColumnIndexOrThrow(SCHOOL_ADDRESS)));

            } while (cursor.moveToNext());
        }
        // The fixed choices are appended after the matches, so they are offered even when no
        // school matches.
        list.add("Preschool");
        list.add("Others");
        cursor.close();
        return list;
    }

    /**
     * Needs all four fields to match exactly; the loop overwrites on each row, so the last
     * matching row's code wins, and an empty string comes back when nothing matches.
     */
    public String getSchoolCode(String stateCode,String city,String name,String address) {
        String schoolCode = "";
        String query = "select * from " + TABLE_SCHOOL_LIST + " where " + SCHOOL_STATE_CODE + "=?"
                + " " + "And" + " " + SCHOOL_CITY + "=?"
                + " " + "And" + " " + NAME + "=?"
                + " " + "And" + " " + SCHOOL_ADDRESS + "=?";
        SQLiteDatabase database = this.getReadableDatabase();
        // The state code is bound as text, but comparing it with the INT column applies that
        // column's affinity, so "12" matches a stored 12.
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(stateCode), String.valueOf(city),
                String.valueOf(name), String.valueOf(address)});
        if (cursor.moveToFirst()) {
            do {
                schoolCode = cursor.getString(cursor.getColumnIndexOrThrow(SCHOOL_CODE));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return schoolCode;
    }

    /**
     * Empties the school table, after which getSchoolListTop5 returns only the two fixed entries.
     */
    public void deleteAllSchool() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("delete from " + TABLE_SCHOOL_LIST);
    }

    /**
     * Stores one row per purchase keyed by its first product id, so a purchase covering several
     * products is recorded under the first one only. CONFLICT_REPLACE keeps the latest record per
     * product. Purchase time is a long placed into a TEXT column and is read back with getLong in
     * getPurchaseHistory. The method returns true on every path.
     */
    public boolean insertUpdateInAPPBillingData(List<Purchase> purchaseList) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (Purchase purchase : purchaseList) {
            ContentValues values = new ContentValues();
            values.put(ORDER_ID, purchase.getOrderId());
            values.put(PACKAGE_NAME, purchase.getPackageName());
            values.put(PRODUCT_ID, purchase.getProducts().get(0));
            values.put(PURCHASE_TIME, purchase.getPurchaseTime());
            values.put(PURCHASE_STATE, purchase.getPurchaseState());
            values.put(PURCHASE_TOKEN, purchase.getPurchaseToken());
            db.insertWithOnConflict(TABLE_IN_APP_BILLING, null, values, SQLiteDatabase.CONFLICT_REPLACE);

            Log.d("Download_Purchase: ", "database insertion");
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        Log.d("Download_Purchase: ", "database helper Insertion done");
        return true;
    }

    /**
     * Ids containing bk6, bk7 or bk8 also look up that grade's combo id; the checks run in that
     * order, so the first tag found decides. Example: "bk7_math" queries "bk7_math" or
     * "bk7_combo". For an id with none of the tags the second placeholder is bound to an empty
     * string.
     */
    public boolean productExist(String productId) {
        // owning the grade's combo pack also counts as owning the product
        String selectQuery = "select " + PURCHASE_STATE + " from " + TABLE_IN_APP_BILLING + " where "
                + PRODUCT_ID + "=?" + " " + "OR" + " " +
                PRODUCT_ID + "=?";
        String comboId = productId.contains("bk6") ? "bk6_combo" : productId.contains("bk7") ? "bk7_combo" : productId.contains("bk8") ? "bk8_combo" : "";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, new String[]{productId, comboId});
        // Only whether a row exists decides the result; the selected purchase state is not read.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
    }

    /**
     * Picks billing rows whose product id starts with the grade prefix, sorted by id, and looks up
     * each product's name in the product details table, using an empty name when no details are
     * stored. Example: grade "bk6" matches "bk6_math" and "bk6_combo", and each model gets grade
     * "6" after "bk" is removed, plus the stored purchase time.
     */
    public ArrayList<PurchaseDataModel> getPurchaseHistory(String grade){
        ArrayList<PurchaseDataModel> list = new ArrayList<>();
        SQLiteDatabase database = this.getReadableDatabase();

        String selectQuery = "select " + PRODUCT_ID + ", " + PURCHASE_TIME
                + " from " + TABLE_IN_APP_BILLING + " WHERE " + PRODUCT_ID + " LIKE ?"
                + " ORDER BY " + PRODUCT_ID + " ASC";

        Cursor cursor = database.rawQuery(selectQuery, new String[]{grade + "%"});

        if (cursor != null && cursor.getCount() > 0) {
            // The cursor starts before the first row, so moveToNext visits every row beginning
            // with the first.
            while (cursor.moveToNext()) {
                String productId = cursor.getString(cursor.getColumnIndexOrThrow(PRODUCT_ID));
                Cursor productCursor = database.rawQuery("select " + NAME + " FROM " + TABLE_PRODUCT_DETAILS + " WHERE " + PRODUCT_ID + " = ?", new String[]{String.valueOf(productId)});
                String productName = "";
                if (productCursor.getCount() > 0 && productCursor.moveToFirst()) {
                    productName = productCursor.getString(productCursor.getColumnIndexOrThrow(NAME));
                }
                long purchaseDate = cursor.getLong(cursor.getColumnIndexOrThrow(PURCHASE_TIME));
                list.add(new PurchaseDataModel(grade.replace("bk", ""),productName, purchaseDate, true));
                productCursor.close();
            }
        }
        cursor.close();
        return list;
    }

    /**
     * Applies the same product-id prefix filter as getPurchaseHistory but returns bare ids in
     * query order; no match gives an empty list.
     */
    public List<String> getPurchasedProductIds(String grade) {
        String selectQuery = "select " + PRODUCT_ID + " from " + TABLE_IN_APP_BILLING + " WHERE "
                + PRODUCT_ID + " LIKE ?";
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(selectQuery, new String[]{grade + "%"});
        List<String> purchasedProductIds = new ArrayList<>();
        while (cursor.moveToNext()) {
            String productId = cursor.getString(cursor.getColumnIndexOrThrow(PRODUCT_ID));
            purchasedProductIds.add(productId);
        }
        cursor.close();
        return purchasedProductIds;
    }

    /**
     * Each update touches only billing rows that already exist for the product id; the whole loop
     * shares one transaction and is committed after all products are processed.
     */
    public void updateProductName(ArrayList<ProductDetails> dataList) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (ProductDetails module : dataList) {
            ContentValues values = new ContentValues();
            values.put(SUB_NAME, module.getName());

            db.update(TABLE_IN_APP_BILLING, values, PRODUCT_ID + " = ?", new String[]{module.getProductId()});

            Log.d("Download_Purchase: ", "database update");
        }
        Log.d("Download_Purchase: ", "database helper update done");
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Clears all billing rows, so productExist returns false for every product until purchases are
     * inserted again.
     */
    public void deletePurchaseHistory() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("delete from " + TABLE_IN_APP_BILLING);
    }

    /**
     * Writes one product details row per product, replaced on repeat because of UNIQUE productId;
     * the price is taken from the one-time purchase offer. The method returns true on every path.
     */
    public boolean insertProductDetails(List<ProductDetails> dataList) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        for (ProductDetails module : dataList) {
            ContentValues values = new ContentValues();
            values.put(PRODUCT_ID, module.getProductId());
            values.put(TITLE, module.getTitle());
            values.put(NAME, module.getName());
            values.put(DESCRIPTION, module.getDescription());
            values.put(FORMATTED_PRICE, module.getOneTimePurchaseOfferDetails().getFormattedPrice());

            db.insertWithOnConflict(TABLE_PRODUCT_DETAILS, null, values, SQLiteDatabase.CONFLICT_REPLACE);

            Log.d("Download_Purchase: ", "database insertion");
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        Log.d("Download_Purchase: ", "database helper Insertion done");
        return true;
    }

    /**
     * Empties five tables; the video catalogue table is not among them, so catalogue rows and
     * their update dates stay in place.
     */
    public void deleteAllData() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.execSQL("delete from " + TABLE_DOWNLOADED_VIDEO);
        database.execSQL("delete from " + TABLE_SCHOOL_LIST);
        database.execSQL("delete from " + TABLE_IN_APP_BILLING);
        database.execSQL("delete from " + TABLE_SUBJECT_LIST);
        database.execSQL("delete from " + TABLE_PRODUCT_DETAILS);
    }

    /**
     * Upserts by subject id: the update runs first, and only when it changes no row is the id
     * added and the row inserted. Example: an existing id 12 updates one row and skips the insert,
     * while a new id 13 updates none and is inserted. Neither path writes the verify date, so an
     * earlier verification survives a refresh. Returns true on every path.
     */
    public boolean insertUpdateSubjectListData(ArrayList<SubjectModel> dataList) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        for (SubjectModel module : dataList) {
            ContentValues values = new ContentValues();
            int subjectId = module.getId();

            values.put(GRADE, module.getGrade());
            values.put(SUBJECT_NAME, module.getSubjectName());
            values.put(ISBN, module.getisbn());

            int key = db.updateWithOnConflict(TABLE_SUBJECT_LIST, values, SUB_ID + "= ? ",
                    new String[]{String.valueOf(subjectId)}, SQLiteDatabase.CONFLICT_REPLACE);
            if (key < 1) {
                values.put(SUB_ID, subjectId);
                db.insertWithOnConflict(TABLE_SUBJECT_LIST, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        return true;
    }

    /**
     * Sets the verify date on every subject row of the grade whose isbn contains the given text.
     * Example: isbn "123" matches a stored "978123456". Rows are chosen by grade and isbn alone.
     */
    public void updateIsbnStatus(int subjectId, String date, String isbn, String grade) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues cv = new ContentValues();
        cv.put(VERIFY_DATE, date);
        db.updateWithOnConflict(TABLE_SUBJECT_LIST, cv, GRADE + " =? AND " + ISBN + " LIKE ? ",
                new String[]{grade, "%" + isbn + "%"}, SQLiteDatabase.CONFLICT_REPLACE);

        db.setTransactionSuccessful();
        db.endTransaction();
    }

    /**
     * Reads the verify date from the first subject row with this id; a missing row gives false. A
     * stored date counts as verified while findNumberOfDay between it and the current date is at
     * most 365, so 365 gives true and 366 gives false.
     */
    public boolean isIsbnVerify(int subjectId) {
        boolean isVerify = false;
        String query = "select " + VERIFY_DATE + " from " + TABLE_SUBJECT_LIST + " where " + SUB_ID + "=\""
                + (subjectId) + "\"";

        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.rawQuery(query, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            CommonUtils utils = new CommonUtils();
            String date = cursor.getString(cursor.getColumnIndexOrThrow(VERIFY_DATE));
            cursor.close();

            // Treats SQL NULL, the literal text "NULL" and an empty string alike as never
            // verified.
            if (date != null && !date.equalsIgnoreCase("NULL") && !date.isEmpty()) {
                long diff = utils.findNumberOfDay(date, utils.getCurrentDate());
                isVerify = diff <= 365;
            }
            return isVerify;
        } else {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
    }
}
