/*
 * Prepares the story database, then after 1.5 seconds opens MainActivity and finishes itself, so
 * Back does not return here. The database is created, opened and closed on the main thread before
 * the delay is scheduled.
 */
package com.elrenia.coranswahili.activity;

import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.elrenia.coranswahili.R;
import com.elrenia.coranswahili.helper.MyDatabase;
import com.elrenia.coranswahili.helper.Utils;

import java.io.IOException;

public class SplashActivity extends AppCompatActivity {

    MyDatabase myDatabase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        myDatabase = new MyDatabase(this);
        createDatabase();

        open();
        Utils.hideControlls(this);
        new Handler().postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();

        }, 1500);
    }

    void createDatabase() throws SQLException {
        try {
            myDatabase.createDataBase();
        } catch (IOException e) {
            Log.e("Splash", e.toString() + "  UnableToCreateDatabase");
            // An IOException during creation is rethrown as an Error, which ends the app instead
            // of letting it continue without data.
            throw new Error("UnableToCreateDatabase");
        }
    }

    void open() throws SQLException {
        try {
            myDatabase.openDataBase();
            // Opening and then closing at once checks that the database can be opened; a failure
            // is logged and rethrown.
            myDatabase.close();
        } catch (SQLException sqle) {
            Log.e("Splash1", "open >>" + sqle.toString());
            throw sqle;
        }
    }
}
