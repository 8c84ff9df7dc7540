/*
 * Copies the SQLite file bundled in assets into the app's database path, then reads and updates it
 * there. Every query method opens its own read-write connection in the shared database field, runs
 * one statement and closes it again, so callers never open or close anything themselves.
 * createDataBase must have run before any query. Liked stories have their favourite column set to
 * 1 by markFavorite; getFavouriteStories selects those rows and isFavorite reads the flag for one
 * id.
 */
package com.elrenia.coranswahili.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.elrenia.coranswahili.model.Category;
import com.elrenia.coranswahili.model.Story;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The bundled database (assets/stories.db): categories(name, image) and
 * stories(id, title, story, image, category, favourite).
 */
public class MyDatabase {
    /**
     * The same name is used for the asset and for the copied file.
     */
    private static final String DB_NAME = "stories.db";

    private final Context context;
    private final File dbFile;
    /**
     * Valid only between openDataBase and close inside a single method; each query reopens it.
     */
    private SQLiteDatabase database;

    public MyDatabase(Context context) {
        this.context = context;
        this.dbFile = context.getDatabasePath(DB_NAME);
    }

    /**
     * Copies the bundled database on first run only, so a later start keeps what the user changed.
     */
    public void createDataBase() throws IOException {
        if (dbFile.exists()) return;
        // On a fresh install the databases directory may not exist yet, and FileOutputStream
        // cannot create missing parent directories.
        dbFile.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(dbFile)) {
            byte[] buffer = new byte[8192];
            int length;
            // read returns -1 at end of stream, which stops the loop; both streams are closed by
            // try-with-resources even if the copy throws.
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }

    public void openDataBase() throws SQLException {
        // No create flag is passed, so opening throws when the file has not been copied.
        database = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void close() {
        // The null check makes close a no-op if nothing was ever opened.
        if (database != null) database.close();
    }

    public ArrayList<Category> getCategories() {
        ArrayList<Category> categories = new ArrayList<>();
        openDataBase();
        // Columns are read by position, so their order here must stay the same as the Category
        // constructor's (name, image).
        try (Cursor cursor = database.rawQuery("SELECT name, image FROM categories", null)) {
            while (cursor.moveToNext()) {
                categories.add(new Category(cursor.getString(0), cursor.getString(1)));
            }
        }
        close();
        return categories;
    }

    public ArrayList<Story> getCategoryStories(String category) {
        // The category is matched by its exact name, for example "Manabii".
        return getStories("category = ?", category);
    }

    public ArrayList<Story> getFavouriteStories() {
        return getStories("favourite = ?", "1");
    }

    /**
     * where is joined into the SQL text, so it must be one of the fixed clauses above, each with a
     * single ? placeholder that value is bound to.
     */
    private ArrayList<Story> getStories(String where, String value) {
        ArrayList<Story> stories = new ArrayList<>();
        openDataBase();
        try (Cursor cursor = database.rawQuery("SELECT id, title, story, image, category FROM stories WHERE "
                + where, new String[]{value})) {
            while (cursor.moveToNext()) {
                // Column order matches the Story constructor (id, title, story, image, category);
                // the favourite flag is not read.
                stories.add(new Story(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4)));
            }
        }
        close();
        return stories;
    }

    public void markFavorite(int id, int favourite) {
        ContentValues values = new ContentValues();
        values.put("favourite", favourite);
        openDataBase();
        // An id with no row updates nothing and raises no error.
        database.update("stories", values, "id = ?", new String[]{String.valueOf(id)});
        close();
    }

    public boolean isFavorite(int id) {
        openDataBase();
        try (Cursor cursor = database.rawQuery("SELECT favourite FROM stories WHERE id = ?",
                new String[]{String.valueOf(id)})) {
            // No row for the id gives false, and only a stored 1 counts as liked.
            return cursor.moveToFirst() && cursor.getInt(0) == 1;
        } finally {
            // finally closes the connection after the result has been computed.
            close();
        }
    }
}
