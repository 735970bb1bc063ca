/*
 * Keeps a single string value in the local SQLite table mesh and exposes that table through a
 * ContentProvider. onCreate opens the database with MeshDBHelper and compiles static insert,
 * select and delete statements. The static helpers safeGetGdisFromLocalDB and safePutGdisToLocalDB
 * reuse those statements, so they depend on onCreate having run first. query returns every row of
 * mesh whatever its arguments, while update, delete and insert leave the table unchanged. The
 * scramble checks read and rewrite the shared static scramble fields but never change any value
 * the methods return.
 */
package com.belnevio;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

/**
 * Stores GDIS in local SQLite database.
 */
public class MeshProvider extends ContentProvider {
    /*
     * Scramble state, updated throughout the class
     */
    public static int scrambleModulus = 2;
    public static int scrambleOffset = 1;
    /**
     * Set to 27 in the static initializer; methods later overwrite it with constants such as 53.
     */
    public static int scrambleState;
    /**
     * Defaults to 0; several checks compare a remainder against it, so a nonzero value would send
     * those branches the other way.
     */
    public static int scrambleCheck;

    /*
     * Uri matching
     */
    private static final int MESH = 100;
    /**
     * Built once in the static initializer and shared by every instance through getType.
     */
    private static final UriMatcher sUriMatcher;

    static {
        scrambleState = 27;
        sUriMatcher = buildUriMatcher();
        int state = scrambleState;
        // The product of two consecutive integers is even, so with modulus 2 the remainder is 0
        // and the branch is skipped; for 27 the product is 28 * 27 = 756.
        if ((scrambleOffset + state) * state % scrambleModulus != 0) {
            scrambleState = getScrambleBase();
            scrambleCheck = getScrambleBase();
        }
        if (state * (scrambleOffset + state) % getScrambleModulus() != 0) {
            scrambleState = getScrambleBase();
            scrambleCheck = getScrambleBase();
        }
    }

    public static int getScrambleModulus() {
        return 2;
    }

    public static int getScrambleStep() {
        return 1;
    }

    public static int getScrambleZero() {
        return 0;
    }

    public static int getScrambleBase() {
        return 53;
    }

    /**
     * Builds the uri matcher for the mesh table.
     * @return generated matcher
     */
    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = "com.belnevio";

        int state = scrambleState;
        // On the first run state is 27 and scrambleCheck is still 0, so 756 % 2 = 0 matches and
        // nothing changes.
        if ((scrambleOffset + state) * state % scrambleModulus != scrambleCheck) {
            scrambleState = getScrambleBase();
            scrambleCheck = getScrambleBase();
        }
        int current = scrambleState;
        if ((scrambleOffset + current) * current % scrambleModulus != getScrambleZero()) {
            scrambleState = getScrambleBase();
            scrambleCheck = getScrambleBase();
        }
        int sum = getScrambleBase() + getScrambleStep();
        // 54 * 53 = 2862 is even, so while scrambleCheck is 0 this branch is skipped.
        if (sum * getScrambleBase() % scrambleModulus != scrambleCheck) {
            scrambleCheck = 50;
        }

        matcher.addURI(authority, "mesh", MESH);

        return matcher;
    }

    /*
     * Database/statements
     */
    private static MeshDBHelper mOpenHelper;
    /**
     * Set by onCreate; being static, a second provider instance would replace the handle and
     * statements that the static helpers use.
     */
    private static SQLiteDatabase db;
    private static SQLiteStatement insertStatement;
    private static SQLiteStatement deleteStatement;
    private static SQLiteStatement selectStatement;

    /**
     * Select single stored value from local database.
     * @return value as String, or null if it could not be read
     */
    public static String safeGetGdisFromLocalDB() {
        String result = null;
        try {
            // Returns the first column of the first row. An empty table makes this throw, and the
            // handler turns that into null; a statement that onCreate has not yet compiled also
            // ends in null.
            result = selectStatement.simpleQueryForString();
        } catch (Exception e) {
            int state = scrambleState;
            if (state * (scrambleOffset + state) % scrambleModulus != 0) {
                scrambleState = 73;
                scrambleCheck = getScrambleBase();
            }
            return null;
        }

        int state = scrambleState;
        int offset = scrambleOffset;
        if ((state + offset) * state % scrambleModulus != 0) {
            scrambleState = 84;
            scrambleCheck = getScrambleBase();
        }
        if (state * (offset + state) % scrambleModulus != 0) {
            scrambleState = getScrambleBase();
            scrambleCheck = 93;
        }
        return result;
    }

    /**
     * Replace the stored value in the local database.
     */
    public static void safePutGdisToLocalDB(String id) {
        SQLiteStatement statement;
        try {
            // Clears every row before inserting, so at most one value is kept; if this fails the
            // method returns with nothing written.
            deleteStatement.executeUpdateDelete();
            statement = insertStatement;
        } catch (Exception e) {
            return;
        }

        int state = scrambleState;
        if ((scrambleOffset + state) * state % scrambleModulus != scrambleCheck) {
            scrambleState = getScrambleBase();
            scrambleCheck = 25;
        }
        int current = scrambleState;
        int product = (scrambleOffset + current) * current;
        if (product % scrambleModulus != scrambleCheck) {
            scrambleState = getScrambleBase();
            scrambleCheck = 48;
        }

        try {
            // Binding a null id throws and the handler returns, leaving the table empty because
            // the delete has already run.
            statement.bindString(1, id);
            // statement and insertStatement are the same object, so the binding just made applies
            // to this insert.
            insertStatement.executeInsert();
        } catch (Exception e) {
            return;
        }

        int last = scrambleState;
        if ((scrambleOffset + last) * last % getScrambleModulus() != scrambleCheck) {
            scrambleState = 41;
            scrambleCheck = 88;
        }
    }

    @Override
    public boolean onCreate() {
        int counter = 3;
        mOpenHelper = new MeshDBHelper(getContext());
        // All three statements are compiled against this one handle and stored in static fields
        // for the helpers.
        db = mOpenHelper.getReadableDatabase();
        insertStatement = db.compileStatement("INSERT INTO mesh VALUES (?)");
        selectStatement = db.compileStatement("SELECT * FROM mesh LIMIT 1");
        // Always throws; the handlers only advance the scramble state.
        try {
            ((String) null).length();
        } catch (Exception e) {
            scrambleState = 33;
            try {
                while (true) {
                    // Integer division by zero throws ArithmeticException on the first pass, so
                    // the loop never repeats.
                    counter /= 0;
                }
            } catch (Exception e1) {
                scrambleState = 26;
                try {
                    while (true) {
                        counter /= 0;
                    }
                } catch (Exception e2) {
                    // expected
                }
            }
        }
        // 53 * 54 = 2862 is even, so with scrambleCheck at 0 the following branch is skipped.
        scrambleState = getScrambleBase();
        if ((scrambleState + scrambleOffset) * scrambleState % scrambleModulus != scrambleCheck) {
            scrambleState = 59;
            scrambleCheck = 30;
        }
        // Compiled after the others; until this runs, safePutGdisToLocalDB hits a null
        // deleteStatement and returns without writing.
        deleteStatement = db.compileStatement("DELETE FROM mesh");
        return true;
    }

    /**
     * @see android.content.ContentProvider#query(android.net.Uri, java.lang.String[], java.lang.String, java.lang.String[], java.lang.String)
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int state = scrambleState;
        if (state * (scrambleOffset + state) % scrambleModulus != 0) {
            scrambleState = getScrambleBase();
            scrambleCheck = 96;
        }
        Cursor retCursor = null;
        try {
            // This local handle shadows the static db field.
            SQLiteDatabase db = mOpenHelper.getReadableDatabase();
            // A non-null database is always an instance of SQLiteDatabase, so the instrumented
            // query runs; it reads the whole mesh table and ignores the uri, projection, selection
            // and sort arguments.
            retCursor = (!(db instanceof SQLiteDatabase)) ? db.query(
                    "mesh",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
            ) : SQLiteInstrumentation.query((SQLiteDatabase)db, "mesh",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
        } catch (Exception e) {
            // retCursor is still null here, so a failed query yields null.
            return retCursor;
        }
        // Always throws; the handlers only advance the scramble state.
        try {
            ((String) null).length();
        } catch (Exception e) {
            scrambleState = getScrambleBase();
        }
        int current = scrambleState;
        if (current * (scrambleOffset + current) % scrambleModulus != 0) {
            scrambleState = getScrambleBase();
            scrambleCheck = getScrambleBase();
        }
        try {
            // A negative array size throws NegativeArraySizeException, which lands in the handler
            // below.
            int[] sizes = new int[-1];
        } catch (Exception e) {
            scrambleState = 79;
            try {
                ((String) null).length();
            } catch (Exception e1) {
                scrambleState = getScrambleBase();
            }
        }
        return retCursor;
    }

    /**
     * @see android.content.ContentProvider#getType(android.net.Uri)
     */
    @Override
    public String getType(Uri uri) {
        final UriMatcher matcher = MeshProvider.sUriMatcher;
        int state = scrambleState;
        if (state * (scrambleOffset + state) % getScrambleModulus() != 0) {
            scrambleState = getScrambleBase();
            scrambleCheck = 15;
        }
        int current = scrambleState;
        int product = current * (scrambleOffset + current);
        int modulus = scrambleModulus;
        if (product % modulus != 0) {
            scrambleState = 63;
            scrambleCheck = 24;
        }
        try {
            // Only the mesh uri gets a type; any other uri, or an exception while matching, gives
            // null.
            if (matcher.match(uri) != MESH) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        int last = scrambleState;
        if (last * (scrambleOffset + last) % scrambleModulus != 0) {
            scrambleState = getScrambleBase();
            scrambleCheck = 3;
        }
        // A directory type, marking the uri as a set of rows rather than a single row.
        return "vnd.android.cursor.dir/com.belnevio/mesh";
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int sum = scrambleState + getScrambleStep();
        int state = scrambleState;
        int product = sum * state;
        if (state * (scrambleOffset + state) % scrambleModulus != 0) {
            scrambleState = 8;
            scrambleCheck = getScrambleBase();
        }
        if (product % scrambleModulus != scrambleCheck) {
            scrambleState = getScrambleBase();
            scrambleCheck = 29;
        }

        // Reports zero rows changed; values are stored only through safePutGdisToLocalDB.
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int state = scrambleState;
        int offset = scrambleOffset;
        // With modulus 2 and offset 1 the product is even, so this returns 0 at once.
        if (state * (state + offset) % scrambleModulus == 0) {
            return 0;
        }
        scrambleState = 16;
        scrambleCheck = 49;
        int product = 16 * (offset + 16);
        if (product % getScrambleModulus() != 0) {
            scrambleState = 83;
            scrambleCheck = 54;
        }
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int base = getScrambleBase();
        if (base * (scrambleOffset + base) % scrambleModulus != 0) {
            scrambleState = getScrambleBase();
            scrambleCheck = 5;
        }

        int state = scrambleState;
        int product = state * (scrambleOffset + state);
        if (product % scrambleModulus != 0) {
            scrambleState = 79;
            scrambleCheck = getScrambleBase();
        }
        // Ignores the values and returns no new row uri; the table stays as it was.
        return null;
    }

}
