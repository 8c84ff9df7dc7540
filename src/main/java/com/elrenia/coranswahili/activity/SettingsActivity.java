/*
 * Lets the user tune text-to-speech pitch, speech rate and language, try the result, and save it
 * through Pref. Seek bars run from 0 to 100 and map to rates by dividing by 100. The language
 * picked in the dialog is applied to the speaker at once but stored only when saveOnClick runs,
 * and a banner ad loads with the shared App.extras.
 */
package com.elrenia.coranswahili.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.elrenia.coranswahili.App;
import com.elrenia.coranswahili.R;
import com.elrenia.coranswahili.helper.Pref;
import com.elrenia.coranswahili.helper.Speaker;
import com.elrenia.coranswahili.helper.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingsActivity extends AppCompatActivity {

    @BindView(R.id.sb_pitch)
    SeekBar sbPitch;

    @BindView(R.id.sb_speech)
    SeekBar sbSpeech;

    @BindView(R.id.tv_language)
    TextView tvLanguage;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolbarText;

    @BindView(R.id.adView)
    AdView adView;

    /**
     * Label of the chosen language; set from Pref in init and from the dialog, then written back
     * by saveOnClick.
     */
    private String language;
    private Speaker speaker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);


        speaker = Speaker.getInstance(getApplicationContext());

        toolbarText.setText(getResources().getString(R.string.action_settings));
        toolbarText.setPaddingRelative(0, 0, 60, 0);
        toolbarText.setPadding(0, 0, 60, 0);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SettingsActivity.super.onBackPressed();

                }
            });
        }

        sbPitch.setMax(100);
        // Stored rates are scaled back to 0..100: a saved pitch of 0.75 gives progress 75, and
        // values above 1.0 are capped by the bar's max of 100.
        sbPitch.setProgress((int) (Pref.getPichRate(this) * 100));

        sbSpeech.setMax(100);
        sbSpeech.setProgress((int) (Pref.getSpeechRate(this) * 100));

        init();

        setupAds();
    }

    public void setupAds() {
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, App.extras)
                .build();

        adView.loadAd(request);
        adView.setVisibility(View.VISIBLE);
    }

    void init() {
        language = Pref.getLanguage(this);
        // With no saved language, tvLanguage keeps its layout text.
        if (language != null) {
            tvLanguage.setText(language);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Errors from destroying the speaker are only printed, so leaving the screen does not
        // crash.
        try {
            speaker.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void chooseLangOnClick(View view) {
        showVoices();
    }

    public void testVoiceOnClick(View view) {

        try {
            // Applies the unsaved slider values to the speaker for this demo only; a progress of
            // 50 plays at rate 0.5. Any failure shows a toast.
            speaker.pause();
            float speechRate = sbSpeech.getProgress() / 100f;
            float pitch = sbPitch.getProgress() / 100f;

            speaker.setPitch(pitch);
            speaker.setSpeechRate(speechRate);

            speaker.speak("This is a sample voice demo", true);
        } catch (Exception e) {
            Toast.makeText(this, "unable to play voice download tts", Toast.LENGTH_SHORT).show();
        }

    }

    public void downloadMoreLangOnClick(View view) {
        // If no installed app handles the install-data intent, the catch shows a toast.
        try {
            Intent installIntent = new Intent();
            installIntent.setAction(android.speech.tts.TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            startActivity(installIntent);
        } catch (Exception e) {
            Toast.makeText(this, "Not supported", Toast.LENGTH_SHORT).show();
        }
    }

    public void saveOnClick(View view) {
        // Progress 0..100 of the seek bars is stored as a rate 0.0..1.0, as onCreate reads it.
        Pref.setPichRate(this, sbPitch.getProgress() / 100f);
        Pref.setSpeechRate(this, sbSpeech.getProgress() / 100f);
        Pref.setLanguage(this, language);
        Toast.makeText(this, "Setting Saved", Toast.LENGTH_SHORT).show();
        finish();
    }


    private void showVoices() {
        List<Locale> list = new ArrayList<>();
        // With no speaker the list stays empty and the dialog offers no choices.
        if (speaker != null)
            list.addAll(speaker.getAvailableLanguages());

        final List<String> languages = new ArrayList<>();

        for (Locale locale : list) {
            // languages is built in the same order as list, so the tapped position which indexes
            // the matching Locale.
            languages.add(Utils.getLanguage(locale));
        }

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(SettingsActivity.this);
        builderSingle.setTitle("Languages");

        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, languages);
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // A choice switches the speaker's language at once and updates the label; it
                // reaches Pref only through saveOnClick.
                Locale locale = list.get(which);
                if (speaker != null)
                    speaker.setLanguage(locale);
                language = Utils.getLanguage(locale);
                tvLanguage.setText(language);
            }
        });

        builderSingle.create().show();
    }
}
