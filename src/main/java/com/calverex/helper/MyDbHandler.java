/*
 * Keeps a local SQLite store of thirteen lookup lists plus a member_detail table. Each lookup row
 * is an integer id with a name, and rows for state, city, caste and subcast also carry a parent
 * id. member_detail holds a member's names and one text column per profile section. Most lookup
 * lists share one pattern: a check method tests whether an id exists, an add method inserts a row,
 * an update method rewrites by id, a list getter turns every row into a model object, and a FromId
 * getter returns one name or null. The member methods write a whole row with addMemberDetail or
 * updateMemberDetail, replace one section through updateDetail and read one section back with
 * getJsonFromDB. Every method gets the database from the helper and closes its own cursor but
 * never closes the database, and the whole schema is dropped and rebuilt when
 * Constant.DATABASE_VERSION rises.
 */
package com.calverex.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calverex.App;
import com.calverex.model.Cast;
import com.calverex.model.Country;
import com.calverex.model.Decision;
import com.calverex.model.FamilyStatus;
import com.calverex.model.FamilyValue;
import com.calverex.model.Gender;
import com.calverex.model.Language;
import com.calverex.model.MemberDetails;
import com.calverex.model.MeritalStatus;
import com.calverex.model.OnBehalf;
import com.calverex.model.Religion;
import com.calverex.model.State;
import com.calverex.model.Subcast;
import com.calverex.utils.Constant;
import com.calverex.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * No table is created with a primary key or unique constraint, so ids stay unique only if a check
 * method is consulted before the matching add method. An add with an id already present stores a
 * second row, after which the check method still answers true and the FromId getters return
 * whichever matching row the cursor yields first.
 */
public class MyDbHandler extends SQLiteOpenHelper {

    /**
     * The file name handed to SQLiteOpenHelper. Changing it makes the helper open a different
     * file, which starts empty and runs onCreate, while the old file is left on disk untouched.
     */
    public static final String DATABASE_NAME = "metrimony.db";

    /**
     * Table and column names of the lookup lists. They are spliced into SQL text without quoting,
     * so each must stay a plain identifier. Several column constants share a string across tables
     * because a child row stores its parent's id under the parent's own id column name.
     */
    private static final String TABLE_MERITAL = "merital_status";
    private static final String MERITAL_STATUS_ID = "status_id";
    private static final String MERITAL_STATUS_NAME = "status_name";
    private static final String TABLE_BEHALF = "behalf_of";
    private static final String BEHALF_ID = "behalf_id";
    private static final String BEHALF_NAME = "behalf_name";
    private static final String TABLE_CITY = "city";
    private static final String CITY_ID = "city_id";
    private static final String CITY_NAME = "city_name";
    /**
     * Same text as STATE_ID: a city row links to its state by storing that state's id here.
     */
    private static final String CITY_STATE_ID = "state_id";
    private static final String TABLE_Country = "country";
    private static final String COUNTRY_ID = "country_id";
    private static final String COUNTRY_SORT_NAME = "country_sort_name";
    private static final String COUNTRY_NAME = "country_name";
    private static final String COUNTRY_PIN = "country_pin";
    private static final String TABLE_LANGUAGE = "language";
    private static final String LANGUAGE_ID = "language_id";
    private static final String LANGUAGE_NAME = "language_name";
    private static final String TABLE_RELIGION = "religion";
    private static final String RELIGION_ID = "religion_id";
    private static final String RELIGION_NAME = "religion_name";
    private static final String TABLE_STATE = "state";
    private static final String STATE_ID = "state_id";
    private static final String STATE_NAME = "state_name";
    /**
     * Same text as COUNTRY_ID, holding the id of the country a state row belongs to.
     */
    private static final String STATE_COUNTRY_ID = "country_id";
    private static final String TABLE_CASTE = "tbl_caste";
    private static final String CASTE_ID = "caste_id";
    private static final String CASTE_NAME = "caste_name";
    /**
     * Same text as RELIGION_ID, holding the id of the religion a caste row belongs to.
     */
    private static final String CASTE_RELIGION_ID = "religion_id";
    private static final String TABLE_DECISION = "decision";
    private static final String DECISION_ID = "decision_id";
    private static final String DECISION_NAME = "decision_name";
    private static final String TABLE_GENDER = "gender";
    private static final String GENDER_ID = "gender_id";
    private static final String GENDER_NAME = "gender_name";
    private static final String TABLE_FAMILY_VALUE = "family_value";
    private static final String FAMILY_VALUE_ID = "family_value_id";
    private static final String FAMILY_VALUE_NAME = "family_value_name";
    private static final String TABLE_FAMILY_STATUS = "family_status";
    private static final String FAMILY_STATUS_ID = "family_status_id";
    private static final String FAMILY_STATUS_NAME = "family_status_name";
    private static final String TABLE_SUBCAST = "subcast";
    private static final String SUBCAST_ID = "subcast_id";
    private static final String SUBCAST_NAME = "subcast_name";
    /**
     * Same text as CASTE_ID. getSubCast filters on this column when it is given a caste id other
     * than 0.
     */
    private static final String SUBCAST_CASTE_ID = "caste_id";

    /**
     * Column names of member_detail, one per profile section plus four list columns. They are
     * public so a caller can pass one as the jsonName of updateDetail or getJsonFromDB. Both
     * methods place that name directly in SQL, so only these strings give a valid column.
     */
    public static final String BASIC_INFO = "basic_info";
    public static final String SPIRITUAL_AND_SOCIAL_BACKGROUND = "spiritual_and_social_background";
    public static final String LIFE_STYLE = "life_style";
    public static final String PERSONAL_ATTITUDE_AND_BEHAVIOR = "personal_attitude_and_behavior";
    public static final String HOBBIES_AND_INTEREST = "hobbies_and_interest";
    public static final String RESIDENCY_INFORMATION = "residency_information";
    public static final String ASTRONOMIC_INFORMATION = "astronomic_information";
    public static final String PERMANENT_ADDRESS = "permanent_address";
    public static final String PRESENT_ADDRESS = "present_address";
    public static final String FAMILY_INFO = "family_info";
    public static final String ADDITIONAL_PERSONAL_DETAIL = "additional_personal_details";
    public static final String PARTNER_EXPECTATION = "partner_expectation";
    public static final String PHYSICAL_ATTRIBUTE = "physical_attributes";
    /**
     * Same text as TABLE_LANGUAGE, but here it names a column of member_detail; no statement in
     * this class uses both, so the clash is harmless.
     */
    public static final String LANGUAGE = "language";
    public static final String EDUCATION_AND_CURRIER = "education_and_career";
    public static final String PROFILE_IMAGE = "profile_image";
    public static final String INTERESTED = "interested";
    public static final String FOLLOWED = "followed";
    public static final String SHORTLISTED = "shortlisted";
    public static final String IGNORED = "ignored";

    /**
     * Column names of member_detail that callers cannot pass by name, since they are private and
     * are only written through addMemberDetail and updateMemberDetail.
     */
    private static final String MEMBER_ID = "member_id";
    private static final String MEMBER_PROFILE_ID = "member_profile_id";
    private static final String FIRST_NAME = "first_name";
    private static final String LAST_NAME = "last_name";
    /**
     * Same text as TABLE_GENDER, but this is a TEXT column of member_detail holding whatever
     * gender string was stored, not the integer gender_id of the lookup table.
     */
    private static final String GENDER = "gender";
    private static final String INTRODUCTION = "introduction";

    private static final String TABLE_MEMBER_DETAIL = "member_detail";

    /**
     * The version comes from Constant.DATABASE_VERSION. SQLiteOpenHelper opens the file lazily on
     * the first getReadableDatabase or getWritableDatabase call, and that is when onCreate or
     * onUpgrade runs.
     */
    public MyDbHandler(Context context) {
        super(context, DATABASE_NAME, null, Constant.DATABASE_VERSION);
    }

    /**
     * Runs when the file has no stored version yet, and again from onUpgrade after every table has
     * been dropped. SQLiteOpenHelper wraps it in a transaction, so a failing statement leaves no
     * half-built schema behind.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each two-column lookup table puts the id first and the name second. The list getters
        // read columns by position 0 and 1, so reordering these columns would swap ids and names
        // in the returned objects.
        String create_merital_statuc = "CREATE TABLE " + TABLE_MERITAL + "(" +
                MERITAL_STATUS_ID + " INTEGER," +
                MERITAL_STATUS_NAME + " TEXT" + ");";

        String create_behalf_of = "CREATE TABLE " + TABLE_BEHALF + "(" +
                BEHALF_ID + " INTEGER," +
                BEHALF_NAME + " TEXT" + ");";

        // Column order is id, short name, full name, pin. getCountry reads positions 0 to 3
        // directly and depends on this order.
        String create_country = "CREATE TABLE " + TABLE_Country + "(" +
                COUNTRY_ID + " INTEGER," +
                COUNTRY_SORT_NAME + " TEXT," +
                COUNTRY_NAME + " TEXT," +
                COUNTRY_PIN + " INTEGER" + ");";

        // State and city rows read positions 0 to 2 as id, name and parent id, so the parent
        // column must stay last.
        String create_state = "CREATE TABLE " + TABLE_STATE + "(" +
                STATE_ID + " INTEGER," +
                STATE_NAME + " TEXT," +
                STATE_COUNTRY_ID + " INTEGER" + ");";

        String create_city = "CREATE TABLE " + TABLE_CITY + "(" +
                CITY_ID + " INTEGER," +
                CITY_NAME + " TEXT," +
                CITY_STATE_ID + " INTEGER" + ");";

        String create_language = "CREATE TABLE " + TABLE_LANGUAGE + "(" +
                LANGUAGE_ID + " INTEGER," +
                LANGUAGE_NAME + " TEXT" + ");";

        String create_religion = "CREATE TABLE " + TABLE_RELIGION + "(" +
                RELIGION_ID + " INTEGER," +
                RELIGION_NAME + " TEXT" + ");";

        // getCast reads caste rows by position as id, name, religion id. Subcast rows are instead
        // read by column name in getSubCast, so their order matters less.
        String create_caste = "CREATE TABLE " + TABLE_CASTE + "(" +
                CASTE_ID + " INTEGER," +
                CASTE_NAME + " TEXT," +
                CASTE_RELIGION_ID + " INTEGER" + ");";

        String create_subcast = "CREATE TABLE " + TABLE_SUBCAST + "(" +
                SUBCAST_ID + " INTEGER," +
                SUBCAST_NAME + " TEXT," +
                SUBCAST_CASTE_ID + " INTEGER" + ");";

        String create_family_value = "CREATE TABLE " + TABLE_FAMILY_VALUE + "(" +
                FAMILY_VALUE_ID + " INTEGER," +
                FAMILY_VALUE_NAME + " TEXT" + ");";

        String create_family_status = "CREATE TABLE " + TABLE_FAMILY_STATUS + "(" +
                FAMILY_STATUS_ID + " INTEGER," +
                FAMILY_STATUS_NAME + " TEXT" + ");";

        String create_gender = "CREATE TABLE " + TABLE_GENDER + "(" +
                GENDER_ID + " INTEGER," +
                GENDER_NAME + " TEXT" + ");";

        String create_decision = "CREATE TABLE " + TABLE_DECISION + "(" +
                DECISION_ID + " INTEGER," +
                DECISION_NAME + " TEXT" + ");";

        // Apart from member_id, every column is TEXT. Readers of this table look columns up by
        // name, so the order here does not affect them. The four list columns are declared in a
        // different order than addMemberDetail's parameters; that is harmless because values are
        // put by name.
        String create_member_details = "CREATE TABLE " + TABLE_MEMBER_DETAIL + "(" +
                MEMBER_ID + " INTEGER," +
                MEMBER_PROFILE_ID + " TEXT, " +
                FIRST_NAME + " TEXT, " +
                LAST_NAME + " TEXT, " +
                GENDER + " TEXT, " +
                PROFILE_IMAGE + " TEXT, " +
                BASIC_INFO + " TEXT, " +
                PRESENT_ADDRESS + " TEXT," +
                EDUCATION_AND_CURRIER + " TEXT, " +
                PHYSICAL_ATTRIBUTE + " TEXT, " +
                LANGUAGE + " TEXT, " +
                HOBBIES_AND_INTEREST + " TEXT, " +
                INTRODUCTION + " TEXT, " +
                PERSONAL_ATTITUDE_AND_BEHAVIOR + " TEXT, " +
                RESIDENCY_INFORMATION + " TEXT, " +
                SPIRITUAL_AND_SOCIAL_BACKGROUND + " TEXT, " +
                LIFE_STYLE + " TEXT, " +
                ASTRONOMIC_INFORMATION + " TEXT, " +
                PERMANENT_ADDRESS + " TEXT, " +
                FAMILY_INFO + " TEXT, " +
                ADDITIONAL_PERSONAL_DETAIL + " TEXT, " +
                PARTNER_EXPECTATION + " TEXT, " +
                INTERESTED + " TEXT, " +
                SHORTLISTED + " TEXT, " +
                FOLLOWED + " TEXT, " +
                IGNORED + " TEXT " +
                ");";

        // No table references another through a constraint, so SQLite does not require this order;
        // every statement runs inside the transaction the helper opened around onCreate.
        db.execSQL(create_merital_statuc);
        db.execSQL(create_behalf_of);
        db.execSQL(create_country);
        db.execSQL(create_state);
        db.execSQL(create_city);
        db.execSQL(create_language);
        db.execSQL(create_religion);
        db.execSQL(create_caste);
        db.execSQL(create_subcast);
        db.execSQL(create_family_value);
        db.execSQL(create_family_status);
        db.execSQL(create_gender);
        db.execSQL(create_decision);
        db.execSQL(create_member_details);

    }

    /**
     * Performs no migration: every table is discarded, so all lookup rows and the stored member
     * row are lost and must be filled again after an upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // SQLiteOpenHelper only calls onUpgrade when the stored version is lower than the new one,
        // so this test holds whenever the method is reached. A lower new version goes to
        // onDowngrade instead, which by default throws.
        if (oldVersion < newVersion) {
            // Called before any table is dropped. It takes its Context from App because onUpgrade
            // receives none.
            Utils.resetSyncStatus(App.getContext());
            // IF EXISTS lets the drop succeed even for a table that an earlier schema version
            // never created.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_MERITAL);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_BEHALF);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_Country);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_STATE);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CITY);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_LANGUAGE);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_RELIGION);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_CASTE);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_SUBCAST);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAMILY_VALUE);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAMILY_STATUS);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_GENDER);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_DECISION);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_MEMBER_DETAIL);
            // Recreates every table empty at the current layout. The helper records newVersion
            // only after this method returns without throwing.
            onCreate(db);
        }
    }

    /**
     * The int id is concatenated into the SQL, which needs no quoting since it can only render as
     * digits. Any number of matching rows, duplicates included, gives true.
     */
    public boolean checkMaritalStatus(int statusId) {
        String selectQuery = "SELECT " + MERITAL_STATUS_ID + " FROM " + TABLE_MERITAL + " WHERE " + MERITAL_STATUS_ID + " = " + statusId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // The cursor is closed on both return paths, so each call leaves no open cursor behind.
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, so true means a
     * row was stored. No check for an existing id is made here.
     */
    public boolean addMaritalStatus(int id, String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MERITAL_STATUS_ID, id);
        values.put(MERITAL_STATUS_NAME, name);
        return db.insert(TABLE_MERITAL, null, values) != -1;
    }

    /**
     * Only the name is rewritten; the id in the WHERE clause selects the rows. If duplicates share
     * the id, all of them are renamed.
     */
    public boolean updateMaritalStatus(int id, String name) {
        ContentValues values = new ContentValues();
        values.put(MERITAL_STATUS_NAME, name);
        return this.getWritableDatabase().update(TABLE_MERITAL, values, MERITAL_STATUS_ID + "=" + id, null) != -1;
    }

    /**
     * Returns null both when id is null and when no row matches, so callers cannot tell those
     * cases apart.
     */
    public String getMaritalStatusFromId(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String name = null;
        String selectQuery = "SELECT " + MERITAL_STATUS_NAME + " FROM " + TABLE_MERITAL + " WHERE " + MERITAL_STATUS_ID + " = ?";
        // This test must come before rawQuery, because binding a null selection argument makes the
        // query throw IllegalArgumentException.
        if (id == null) {
            return name;
        }
        // The id arrives as text but still matches: the column's INTEGER affinity converts bound
        // text such as "4" to the number 4 before comparing.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        if (cursor.getCount() > 0) {
            // Only the first matching row is read, which matters only if the id was stored twice.
            cursor.moveToFirst();
            name = cursor.getString(cursor.getColumnIndex(MERITAL_STATUS_NAME));
        }
        cursor.close();
        return name;
    }

    /**
     * Builds one MeritalStatus per row from positions 0 and 1. An empty table gives an empty list,
     * never null.
     */
    public List<MeritalStatus> getMeritalStatus() {
        List<MeritalStatus> meritalStatuses = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_MERITAL;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst returns false on an empty cursor, which skips the do-while loop; without
        // this test the loop body would read from an invalid position.
        if (cursor.moveToFirst()) {
            do {
                meritalStatuses.add(new MeritalStatus(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return meritalStatuses;
    }

    /**
     * Runs the same query with the same null handling as getMaritalStatusFromId, so either method
     * returns the same name for the same id.
     */
    public String getMeritalStatusFromId(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String name = null;
        String selectQuery = "SELECT " + MERITAL_STATUS_NAME
                + " FROM " + TABLE_MERITAL
                + " WHERE " + MERITAL_STATUS_ID + " = ?";
        if (id == null) {
            return name;
        }
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            name = cursor.getString(cursor.getColumnIndex(MERITAL_STATUS_NAME));
        }
        cursor.close();
        return name;
    }

    /**
     * True when at least one behalf_of row has this id; a caller can use it to choose between
     * addBehalfOf and updateBehalfOf.
     */
    public boolean checkOnBehalfEntry(int behalfId) {
        String selectQuery = "SELECT " + BEHALF_ID + " FROM " + TABLE_BEHALF + " WHERE " + BEHALF_ID + " = " + behalfId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Inserts unconditionally, so calling it for an id already present leaves two rows with that
     * id.
     */
    public boolean addBehalfOf(int id, String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(BEHALF_ID, id);
        values.put(BEHALF_NAME, name);
        return db.insert(TABLE_BEHALF, null, values) != -1;
    }

    /**
     * Rewrites only the name of every row whose id matches; a missing id changes nothing and
     * throws nothing.
     */
    public boolean updateBehalfOf(int id, String name) {
        ContentValues values = new ContentValues();
        values.put(BEHALF_NAME, name);
        return this.getWritableDatabase().update(TABLE_BEHALF, values, BEHALF_ID + "=" + id, null) != -1;
    }

    /**
     * Reads positions 0 and 1, so the id and name order of the behalf_of table created in onCreate
     * must stay.
     */
    public List<OnBehalf> getOnBehalf() {
        List<OnBehalf> onBehalves = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_BEHALF;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                onBehalves.add(new OnBehalf(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return onBehalves;
    }

    /**
     * Returns null for a null id or an unknown id, and the first match otherwise.
     */
    public String getOnBehalfFromId(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String name = null;
        String selectQuery = "SELECT " + BEHALF_NAME
                + " FROM " + TABLE_BEHALF
                + " WHERE " + BEHALF_ID + " = ?";
        if (id == null) {
            return name;
        }
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            name = cursor.getString(cursor.getColumnIndex(BEHALF_NAME));
        }
        cursor.close();
        return name;
    }

    /**
     * Same pattern as the other check methods: the int id is concatenated, and a count above zero
     * means present.
     */
    public boolean checkCountryEntry(int countryId) {
        String selectQuery = "SELECT " + COUNTRY_ID
                + " FROM " + TABLE_Country
                + " WHERE " + COUNTRY_ID + " = " + countryId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * short_name goes to country_sort_name and fullName to country_name, while pin is stored as an
     * INTEGER.
     */
    public boolean addCountry(int id, String short_name, String fullName, int pin) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COUNTRY_ID, id);
        values.put(COUNTRY_SORT_NAME, short_name);
        values.put(COUNTRY_NAME, fullName);
        values.put(COUNTRY_PIN, pin);
        return db.insert(TABLE_Country, null, values) != -1;
    }

    /**
     * Overwrites short name, full name and pin together, so a caller wanting to change only one
     * must still pass the current values of the others.
     */
    public boolean updateCountry(int id, String short_name, String fullName, int pin) {
        ContentValues values = new ContentValues();
        values.put(COUNTRY_SORT_NAME, short_name);
        values.put(COUNTRY_NAME, fullName);
        values.put(COUNTRY_PIN, pin);
        return this.getWritableDatabase().update(TABLE_Country, values, COUNTRY_ID + "=" + id, null) != -1;
    }

    /**
     * Each row becomes a Country built from positions 0 to 3, in the column order set by onCreate.
     */
    public List<Country> getCountry() {
        List<Country> countries = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_Country;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // The constructor receives position 2, the full name, before position 1, the short
                // name. Any change to Country's parameter order must keep this mapping consistent.
                countries.add(new Country(cursor.getInt(0), cursor.getString(2), cursor.getString(1), cursor.getInt(3)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return countries;
    }

    /**
     * Returns the full country_name only; the short name and pin are not read here.
     */
    public String getCountryFromId(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String name = null;
        String selectQuery = "SELECT " + COUNTRY_NAME
                + " FROM " + TABLE_Country
                + " WHERE " + COUNTRY_ID + " = ?";
        if (id == null) {
            return name;
        }
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            name = cursor.getString(cursor.getColumnIndex(COUNTRY_NAME));
        }
        cursor.close();
        return name;
    }

    /**
     * Reports whether any state row carries this id; it does not look at the country column.
     */
    public boolean checkStateEntry(int stateId) {
        String selectQuery = "SELECT " + STATE_ID
                + " FROM " + TABLE_STATE
                + " WHERE " + STATE_ID + " = " + stateId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * The country id is stored as given, with no check that such a country row exists.
     */
    public boolean addState(int stateId, String fullName, int countryId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(STATE_ID, stateId);
        values.put(STATE_NAME, fullName);
        values.put(STATE_COUNTRY_ID, countryId);
        return db.insert(TABLE_STATE, null, values) != -1;
    }

    /**
     * Can move a state to another country by passing a different countryId along with its name.
     */
    public boolean updateState(int id, String fullName, int countryId) {
        ContentValues values = new ContentValues();
        values.put(STATE_NAME, fullName);
        values.put(STATE_COUNTRY_ID, countryId);
        return this.getWritableDatabase().update(TABLE_STATE, values, STATE_ID + "=" + id, null) != -1;
    }

    /**
     * Reads positions 0 to 2 as id, name and country id, following the state column order in
     * onCreate.
     */
    public List<State> getState() {
        List<State> states = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_STATE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                states.add(new State(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return states;
    }

    /**
     * Looks a state name up by its id, with the same null and no-match result as the other FromId
     * getters.
     */
    public String getStateFromId(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String name = null;
        String selectQuery = "SELECT " + STATE_NAME
                + " FROM " + TABLE_STATE
                + " WHERE " + STATE_ID + " = ?";
        if (id == null) {
            return name;
        }
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            name = cursor.getString(cursor.getColumnIndex(STATE_NAME));
        }
        cursor.close();
        return name;
    }

    /**
     * The city table has only check, add and update methods here, so its rows are never read back
     * through this class.
     */
    public boolean checkCityEntry(int id) {
        String selectQuery = "SELECT " + CITY_ID
                + " FROM " + TABLE_CITY
                + " WHERE " + CITY_ID + " = " + id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Links the city to stateId without checking that the state exists.
     */
    public boolean addCity(int cityId, String fullName, int stateId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CITY_ID, cityId);
        values.put(CITY_NAME, fullName);
        values.put(CITY_STATE_ID, stateId);
        return db.insert(TABLE_CITY, null, values) != -1;
    }

    /**
     * Rewrites both name and parent state, so passing the current stateId keeps the city where it
     * is.
     */
    public boolean updateCity(int cityId, String fullNAme, int stateId) {
        ContentValues values = new ContentValues();
        values.put(CITY_NAME, fullNAme);
        values.put(CITY_STATE_ID, stateId);
        return this.getWritableDatabase().update(TABLE_CITY, values, CITY_ID + "=" + cityId, null) != -1;
    }

    /**
     * Reports whether any language row carries this id.
     */
    public boolean checkLanguageEntry(int languageId) {
        String selectQuery = "SELECT " + LANGUAGE_ID
                + " FROM " + TABLE_LANGUAGE
                + " WHERE " + LANGUAGE_ID + " = " + languageId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Inserts a language row unconditionally; duplicates are possible if the check is skipped.
     */
    public boolean addLanguage(int languageId, String fullName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(LANGUAGE_ID, languageId);
        values.put(LANGUAGE_NAME, fullName);
        return db.insert(TABLE_LANGUAGE, null, values) != -1;
    }

    public boolean updateLanguage(int languageId, String fullName) {
        ContentValues values = new ContentValues();
        values.put(LANGUAGE_NAME, fullName);
        return this.getWritableDatabase().update(TABLE_LANGUAGE, values, LANGUAGE_ID + "=" + languageId, null) != -1;
    }

    /**
     * Reads positions 0 and 1 into Language objects; an empty table yields an empty list.
     */
    public List<Language> getLanguages() {
        List<Language> languages = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_LANGUAGE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                languages.add(new Language(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return languages;
    }

    /**
     * Returns the language name for an id, or null for a null or unknown id.
     */
    public String getLanguageFromId(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String name = null;
        String selectQuery = "SELECT " + LANGUAGE_NAME
                + " FROM " + TABLE_LANGUAGE
                + " WHERE " + LANGUAGE_ID + " = ?";
        if (id == null) {
            return name;
        }
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            name = cursor.getString(cursor.getColumnIndex(LANGUAGE_NAME));
        }
        cursor.close();
        return name;
    }

    /**
     * Reports whether any religion row carries this id.
     */
    public boolean checkReligion(int religionId) {
        String selectQuery = "SELECT " + RELIGION_ID
                + " FROM " + TABLE_RELIGION
                + " WHERE " + RELIGION_ID + " = " + religionId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Inserts a religion row unconditionally.
     */
    public boolean addReligion(int religionId, String fullName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(RELIGION_ID, religionId);
        values.put(RELIGION_NAME, fullName);
        return db.insert(TABLE_RELIGION, null, values) != -1;
    }

    public boolean updateReligion(int religionId, String fullName) {
        ContentValues values = new ContentValues();
        values.put(RELIGION_NAME, fullName);
        return this.getWritableDatabase().update(TABLE_RELIGION, values, RELIGION_ID + "=" + religionId, null) != -1;
    }

    /**
     * Reads positions 0 and 1 into Religion objects.
     */
    public List<Religion> getReligions() {
        List<Religion> religions = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_RELIGION;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                religions.add(new Religion(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return religions;
    }

    /**
     * Returns the religion name for an id, or null.
     */
    public String getReligionFromId(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String name = null;
        String selectQuery = "SELECT " + RELIGION_NAME
                + " FROM " + TABLE_RELIGION
                + " WHERE " + RELIGION_ID + " = ?";
        if (id == null) {
            return name;
        }
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            name = cursor.getString(cursor.getColumnIndex(RELIGION_NAME));
        }
        cursor.close();
        return name;
    }

    /**
     * Reports whether any tbl_caste row carries this id.
     */
    public boolean checkCaste(int casteId) {
        String selectQuery = "SELECT " + CASTE_ID
                + " FROM " + TABLE_CASTE
                + " WHERE " + CASTE_ID + " = " + casteId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Stores the caste with its religion id; no check is made that the religion exists.
     */
    public boolean addCaste(int casteId, String fullName, int religionId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CASTE_ID, casteId);
        values.put(CASTE_NAME, fullName);
        values.put(CASTE_RELIGION_ID, religionId);
        return db.insert(TABLE_CASTE, null, values) != -1;
    }

    public boolean updateCaste(int casteId, String fullName, int religionId) {
        ContentValues values = new ContentValues();
        values.put(CASTE_NAME, fullName);
        values.put(CASTE_RELIGION_ID, religionId);
        return this.getWritableDatabase().update(TABLE_CASTE, values, CASTE_ID + "=" + casteId, null) != -1;
    }

    /**
     * Returns every caste regardless of religion, reading positions 0 to 2 as id, name and
     * religion id.
     */
    public List<Cast> getCast() {
        List<Cast> casts = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_CASTE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                casts.add(new Cast(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return casts;
    }

    /**
     * Returns the caste name for an id, or null.
     */
    public String getCastFromId(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String name = null;
        String selectQuery = "SELECT " + CASTE_NAME
                + " FROM " + TABLE_CASTE
                + " WHERE " + CASTE_ID + " = ?";
        if (id == null) {
            return name;
        }
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            name = cursor.getString(cursor.getColumnIndex(CASTE_NAME));
        }
        cursor.close();
        return name;
    }

    /**
     * Reports whether any subcast row carries this id.
     */
    public boolean checkSubCast(int subCastId) {
        String selectQuery = "SELECT " + SUBCAST_ID
                + " FROM " + TABLE_SUBCAST
                + " WHERE " + SUBCAST_ID + " = " + subCastId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Stores the subcast under casteId without checking that the caste exists.
     */
    public boolean addSubCast(int subCastId, String fullName, int casteId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SUBCAST_ID, subCastId);
        values.put(SUBCAST_NAME, fullName);
        values.put(SUBCAST_CASTE_ID, casteId);
        return db.insert(TABLE_SUBCAST, null, values) != -1;
    }

    public boolean updateSubCast(int subCastId, String fullName, int casteId) {
        ContentValues values = new ContentValues();
        values.put(SUBCAST_NAME, fullName);
        values.put(SUBCAST_CASTE_ID, casteId);
        return this.getWritableDatabase().update(TABLE_SUBCAST, values, SUBCAST_ID + "=" + subCastId, null) != -1;
    }

    /**
     * A caste_id of 0 selects every row; any other value filters on the parent caste. For example,
     * getSubCast(0) returns all subcasts, while getSubCast(12) returns only rows whose caste_id is
     * 12, and an empty list if none match.
     */
    public List<Subcast> getSubCast(int caste_id) {
        List<Subcast> subcasts = new ArrayList<>();
        String selectQuery;
        if (caste_id == 0) {
            selectQuery = "SELECT  * FROM " + TABLE_SUBCAST;
        } else {
            selectQuery = "SELECT  * FROM " + TABLE_SUBCAST + " WHERE " + SUBCAST_CASTE_ID + "=" + caste_id;
        }
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // Columns are found by name rather than position, so this getter keeps working if
                // the subcast column order changes.
                subcasts.add(new Subcast(cursor.getInt(cursor.getColumnIndex(SUBCAST_ID)), cursor.getString(cursor.getColumnIndex(SUBCAST_NAME)), cursor.getInt(cursor.getColumnIndex(SUBCAST_CASTE_ID))));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return subcasts;
    }

    /**
     * Returns the subcast name for an id, or null.
     */
    public String getSubCastFromId(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String name = null;
        String selectQuery = "SELECT " + SUBCAST_NAME
                + " FROM " + TABLE_SUBCAST
                + " WHERE " + SUBCAST_ID + " = ?";
        if (id == null) {
            return name;
        }
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            name = cursor.getString(cursor.getColumnIndex(SUBCAST_NAME));
        }
        cursor.close();
        return name;
    }

    /**
     * Reports whether any family_value row carries this id.
     */
    public boolean checkFamilyValue(int valueId) {
        String selectQuery = "SELECT " + FAMILY_VALUE_ID
                + " FROM " + TABLE_FAMILY_VALUE
                + " WHERE " + FAMILY_VALUE_ID + " = " + valueId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Inserts a family value row unconditionally.
     */
    public boolean addFamilyValue(int familyValueId, String fullName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FAMILY_VALUE_ID, familyValueId);
        values.put(FAMILY_VALUE_NAME, fullName);
        return db.insert(TABLE_FAMILY_VALUE, null, values) != -1;
    }

    public boolean updateFamilyValue(int familyValueId, String fullName) {
        ContentValues values = new ContentValues();
        values.put(FAMILY_VALUE_NAME, fullName);
        return this.getWritableDatabase().update(TABLE_FAMILY_VALUE, values, FAMILY_VALUE_ID + "=" + familyValueId, null) != -1;
    }

    /**
     * Reads positions 0 and 1 into FamilyValue objects.
     */
    public List<FamilyValue> getFamilyValue() {
        List<FamilyValue> values = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_FAMILY_VALUE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                values.add(new FamilyValue(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return values;
    }

    /**
     * Returns the family value name for an id, or null.
     */
    public String getFamilyValueFromId(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String name = null;
        String selectQuery = "SELECT " + FAMILY_VALUE_NAME
                + " FROM " + TABLE_FAMILY_VALUE
                + " WHERE " + FAMILY_VALUE_ID + " = ?";
        if (id == null) {
            return name;
        }
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            name = cursor.getString(cursor.getColumnIndex(FAMILY_VALUE_NAME));
        }
        cursor.close();
        return name;
    }

    /**
     * Reports whether any family_status row carries this id.
     */
    public boolean checkFamilyStatus(int statusId) {
        String selectQuery = "SELECT " + FAMILY_STATUS_ID
                + " FROM " + TABLE_FAMILY_STATUS
                + " WHERE " + FAMILY_STATUS_ID + " = " + statusId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Inserts a family status row unconditionally.
     */
    public boolean addFamilyStatus(int statusId, String fullName) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FAMILY_STATUS_ID, statusId);
        values.put(FAMILY_STATUS_NAME, fullName);
        return db.insert(TABLE_FAMILY_STATUS, null, values) != -1;
    }

    /**
     * The parameter is named familyValueId, but it is matched against family_status_id of the
     * family_status table.
     */
    public boolean updateFamilyStatus(int familyValueId, String fullName) {
        ContentValues values = new ContentValues();
        values.put(FAMILY_STATUS_NAME, fullName);
        return this.getWritableDatabase().update(TABLE_FAMILY_STATUS, values, FAMILY_STATUS_ID + "=" + familyValueId, null) != -1;
    }

    /**
     * Reads positions 0 and 1 into FamilyStatus objects.
     */
    public List<FamilyStatus> getFamilyStatus() {
        List<FamilyStatus> values = new ArrayList<>();
        String selectQuery = "SELECT  * FROM " + TABLE_FAMILY_STATUS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                values.add(new FamilyStatus(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return values;
    }

    /**
     * Returns the family status name for an id, or null.
     */
    public String getFamilyStatusFromId(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String name = null;
        String selectQuery = "SELECT " + FAMILY_STATUS_NAME
                + " FROM " + TABLE_FAMILY_STATUS
                + " WHERE " + FAMILY_STATUS_ID + " = ?";
        if (id == null) {
            return name;
        }
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            name = cursor.getString(cursor.getColumnIndex(FAMILY_STATUS_NAME));
        }
        cursor.close();
        return name;
    }

    /**
     * Reports whether any gender row carries this id.
     */
    public boolean checkGender(int genderId) {
        String selectQuery = "SELECT " + GENDER_ID
                + " FROM " + TABLE_GENDER
                + " WHERE " + GENDER_ID + " = " + genderId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Inserts a gender row unconditionally.
     */
    public boolean addGender(int genderId, String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(GENDER_ID, genderId);
        values.put(GENDER_NAME, name);
        return db.insert(TABLE_GENDER, null, values) != -1;
    }

    public boolean updateGender(int genderId, String name) {
        ContentValues values = new ContentValues();
        values.put(GENDER_NAME, name);
        return this.getWritableDatabase().update(TABLE_GENDER, values, GENDER_ID + "=" + genderId, null) != -1;
    }

    /**
     * Reads positions 0 and 1 into Gender objects.
     */
    public List<Gender> getGenderList() {
        List<Gender> genderList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_GENDER;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                genderList.add(new Gender(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return genderList;
    }

    /**
     * Returns the gender name for an id, or null.
     */
    public String getGenderFromId(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String name = null;
        String selectQuery = "SELECT " + GENDER_NAME
                + " FROM " + TABLE_GENDER
                + " WHERE " + GENDER_ID + " = ?";
        if (id == null) {
            return name;
        }
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            name = cursor.getString(cursor.getColumnIndex(GENDER_NAME));
        }
        cursor.close();
        return name;
    }

    /**
     * The reverse of getGenderFromId. It returns the id of the first row whose name equals the
     * argument exactly, and 0 when nothing matches. Text comparison uses SQLite's default binary
     * collation, so the case must match. A stored id of 0 would be indistinguishable from the
     * not-found result.
     */
    public int getGenderFromName(String name) {
        SQLiteDatabase db = this.getReadableDatabase();
        int id = 0;
        // a null name never matches a row
        if (name == null) {
            return id;
        }
        String selectQuery = "SELECT " + GENDER_ID
                + " FROM " + TABLE_GENDER
                + " WHERE " + GENDER_NAME + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{name});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            id = cursor.getInt(cursor.getColumnIndex(GENDER_ID));
        }
        cursor.close();
        return id;
    }

    /**
     * Reports whether any decision row carries this id.
     */
    public boolean checkDecision(int decisionId) {
        String selectQuery = "SELECT " + DECISION_ID
                + " FROM " + TABLE_DECISION
                + " WHERE " + DECISION_ID + " = " + decisionId;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Inserts a decision row unconditionally.
     */
    public boolean addDecision(int decisionId, String name) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DECISION_ID, decisionId);
        values.put(DECISION_NAME, name);
        return db.insert(TABLE_DECISION, null, values) != -1;
    }

    public boolean updateDecision(int decisionId, String name) {
        ContentValues values = new ContentValues();
        values.put(DECISION_NAME, name);
        return this.getWritableDatabase().update(TABLE_DECISION, values, DECISION_ID + "=" + decisionId, null) != -1;
    }

    /**
     * Reads positions 0 and 1 into Decision objects.
     */
    public List<Decision> getDecisionList() {
        List<Decision> decisionList = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_DECISION;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                decisionList.add(new Decision(cursor.getInt(0), cursor.getString(1)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return decisionList;
    }

    /**
     * Returns the decision name for an id, or null.
     */
    public String getDecisonFromId(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String name = null;
        String selectQuery = "SELECT " + DECISION_NAME
                + " FROM " + TABLE_DECISION
                + " WHERE " + DECISION_ID + " = ?";
        if (id == null) {
            return name;
        }
        Cursor cursor = db.rawQuery(selectQuery, new String[]{id});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            name = cursor.getString(cursor.getColumnIndex(DECISION_NAME));
        }
        cursor.close();
        return name;
    }

    /**
     * True when member_detail holds any row at all, whatever its member_id. It can tell a caller
     * whether to add a first row or update the existing one.
     */
    public boolean checkMemberDetail() {
        String selectQuery = "SELECT * FROM " + TABLE_MEMBER_DETAIL;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Inserts a new row on every call, even if a row for memberId exists. With two rows present,
     * getJsonFromDB still reads from whichever row comes first. A null argument stores NULL in
     * that column.
     */
    public boolean addMemberDetail(int memberId, String profileId, String firstName, String lastName, String gender, String profileImage, String basicInfoJson, String presentAddressJson, String eduAndCareerJson, String physicalAttributeJson, String languageJson, String hobbiesJson, String introductionJson, String personalInfoJson, String residencyInfoJson, String spiritualJson, String lifeStyleJson, String astroJson, String permanentAddressJson, String familyInfoJson, String addPersonalInfoJson, String expectationJson, String followedJson, String interestedJson, String shortlistedJson, String ignoredJson) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MEMBER_ID, memberId);
        values.put(MEMBER_PROFILE_ID, profileId);
        values.put(FIRST_NAME, firstName);
        values.put(LAST_NAME, lastName);
        values.put(GENDER, gender);
        values.put(PROFILE_IMAGE, profileImage);
        values.put(BASIC_INFO, basicInfoJson);
        values.put(PRESENT_ADDRESS, presentAddressJson);
        values.put(EDUCATION_AND_CURRIER, eduAndCareerJson);
        values.put(PHYSICAL_ATTRIBUTE, physicalAttributeJson);
        values.put(LANGUAGE, languageJson);
        values.put(HOBBIES_AND_INTEREST, hobbiesJson);
        values.put(INTRODUCTION, introductionJson);
        values.put(PERSONAL_ATTITUDE_AND_BEHAVIOR, personalInfoJson);
        values.put(RESIDENCY_INFORMATION, residencyInfoJson);
        values.put(SPIRITUAL_AND_SOCIAL_BACKGROUND, spiritualJson);
        values.put(LIFE_STYLE, lifeStyleJson);
        values.put(ASTRONOMIC_INFORMATION, astroJson);
        values.put(PERMANENT_ADDRESS, permanentAddressJson);
        values.put(FAMILY_INFO, familyInfoJson);
        values.put(ADDITIONAL_PERSONAL_DETAIL, addPersonalInfoJson);
        values.put(PARTNER_EXPECTATION, expectationJson);
        values.put(FOLLOWED, followedJson);
        values.put(INTERESTED, interestedJson);
        values.put(SHORTLISTED, shortlistedJson);
        values.put(IGNORED, ignoredJson);
        return db.insert(TABLE_MEMBER_DETAIL, null, values) != -1;
    }

    /**
     * memberId only selects the row, and every other column is overwritten except followed,
     * interested, shortlisted and ignored: their arguments are not written, so the lists kept by
     * updateDetail survive. A null argument stores NULL, and getJsonFromDB then returns "" for that
     * section.
     */
    public boolean updateMemberDetail(int memberId, String profileId, String firstName, String lastName, String gender, String profileImage, String basicInfoJson, String presentAddressJson, String eduAndCareerJson, String physicalAttributeJson, String languageJson, String hobbiesJson, String introductionJson, String personalInfoJson, String residencyInfoJson, String spiritualJson, String lifeStyleJson, String astroJson, String permanentAddressJson, String familyInfoJson, String addPersonalInfoJson, String expectationJson, String followedJson, String interestedJson, String shortlistedJson, String ignoredJson) {
        // The row is chosen by memberId. The result is true only if at least one row was changed,
        // so an unknown memberId gives false.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MEMBER_PROFILE_ID, profileId);
        values.put(FIRST_NAME, firstName);
        values.put(LAST_NAME, lastName);
        values.put(GENDER, gender);
        values.put(PROFILE_IMAGE, profileImage);
        values.put(BASIC_INFO, basicInfoJson);
        values.put(PRESENT_ADDRESS, presentAddressJson);
        values.put(EDUCATION_AND_CURRIER, eduAndCareerJson);
        values.put(PHYSICAL_ATTRIBUTE, physicalAttributeJson);
        values.put(LANGUAGE, languageJson);
        values.put(HOBBIES_AND_INTEREST, hobbiesJson);
        values.put(INTRODUCTION, introductionJson);
        values.put(PERSONAL_ATTITUDE_AND_BEHAVIOR, personalInfoJson);
        values.put(RESIDENCY_INFORMATION, residencyInfoJson);
        values.put(SPIRITUAL_AND_SOCIAL_BACKGROUND, spiritualJson);
        values.put(LIFE_STYLE, lifeStyleJson);
        values.put(ASTRONOMIC_INFORMATION, astroJson);
        values.put(PERMANENT_ADDRESS, permanentAddressJson);
        values.put(FAMILY_INFO, familyInfoJson);
        values.put(ADDITIONAL_PERSONAL_DETAIL, addPersonalInfoJson);
        values.put(PARTNER_EXPECTATION, expectationJson);
        return db.update(TABLE_MEMBER_DETAIL, values, MEMBER_ID + "=" + memberId, null) > 0;
    }

    /**
     * Opens the writable database although it only reads. member_id is fetched with getString, so
     * the stored integer 57 comes back as the text "57". Only six columns reach MemberDetails; the
     * section columns are read through getJsonFromDB instead.
     */
    public List<MemberDetails> getMemberData() {
        SQLiteDatabase db = this.getWritableDatabase();
        List<MemberDetails> members = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TABLE_MEMBER_DETAIL;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                members.add(new MemberDetails(cursor.getString(cursor.getColumnIndex(MEMBER_ID)), cursor.getString(cursor.getColumnIndex(MEMBER_PROFILE_ID)), cursor.getString(cursor.getColumnIndex(FIRST_NAME)), cursor.getString(cursor.getColumnIndex(LAST_NAME)), cursor.getString(cursor.getColumnIndex(GENDER)), cursor.getString(cursor.getColumnIndex(INTRODUCTION))));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return members;
    }

    /**
     * jsonName becomes the column to set and must be one of the public member_detail names,
     * otherwise update throws. The id is bound as text and matches the integer member_id through
     * column affinity. The result is true when at least one row was changed.
     */
    public boolean updateDetail(String id, String jsonName, String jsonString) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(jsonName, jsonString);
        return db.update(TABLE_MEMBER_DETAIL, values, MEMBER_ID + "=?", new String[]{id}) > 0;
    }

    /**
     * Reads the named column from the first row only, with no WHERE clause. An empty table or a
     * NULL value yields "", never null. An unknown column name makes rawQuery throw
     * SQLiteException.
     */
    public String getJsonFromDB(String jsonName) {
        String selectQuery = "SELECT " + jsonName + " FROM " + TABLE_MEMBER_DETAIL;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // The result of moveToFirst is ignored; the getCount test below is what protects the empty
        // case, because reading an empty cursor would throw.
        cursor.moveToFirst();
        if (cursor.getCount() > 0) {
            String json = cursor.getString(0);
            if (json != null) {
                cursor.close();
                return json;
            }
        }
        cursor.close();
        return "";
    }

    /**
     * Removes every member_detail row and leaves all lookup tables as they are. Afterwards
     * checkMemberDetail reports false and getJsonFromDB returns "" for every section.
     */
    public void clearMemberDetail() {
        SQLiteDatabase db = this.getReadableDatabase();
        db.execSQL("DELETE FROM " + TABLE_MEMBER_DETAIL);
        // VACUUM rebuilds the database file so the space freed by the delete is returned. SQLite
        // refuses to run it inside an open transaction, so this method must not be called within
        // one.
        db.execSQL("VACUUM");
    }
}
