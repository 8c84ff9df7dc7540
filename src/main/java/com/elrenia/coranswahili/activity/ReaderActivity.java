/*
 * Shows one story passed in the intent under the key "story": its image, title and text, a
 * favorite toggle, sharing and text-to-speech playback. onCreate binds views, reads the story,
 * fills the screen, starts a system check of TTS data and loads ads. The check result arrives in
 * onActivityResult, which creates the speaker that playButtonPressed and onPause use. Favorite
 * state lives in MyDatabase, keyed by story id, and a story with id 0 is handled apart: its image
 * loads remotely and it has no favorite button.
 */
package com.elrenia.coranswahili.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.elrenia.coranswahili.App;
import com.elrenia.coranswahili.R;
import com.elrenia.coranswahili.helper.MyDatabase;
import com.elrenia.coranswahili.helper.Speaker;
import com.elrenia.coranswahili.model.Story;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReaderActivity extends AppCompatActivity {

    @BindView(R.id.titleIv)
    ImageView titleImg;

    @BindView(R.id.titleTV)
    TextView titleTV;

    @BindView(R.id.storyTV)
    TextView storyTV;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.adView)
    AdView adView;


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;


    @BindView(R.id.playBtn)
    Button playBtn;


    MyDatabase database;

    Story story;

    Speaker speaker;

    /**
     * Request code that onActivityResult matches to recognize the result of the TTS data check.
     */
    private static final int REQUEST_CHECK_CODE = 22;

    InterstitialAd interstitialAd;

    /**
     * True between a speak call and the next pause; it decides the button's label and background.
     */
    boolean isPlaying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader);

        ButterKnife.bind(this);

        database = new MyDatabase(this);

        setSupportActionBar(toolbar);
        // onCreate and fillData use story directly, so the caller must put a Story under "story".
        story = (Story) getIntent().getSerializableExtra("story");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setTitle("");
            toolbarTitle.setText(story.getCategory());
            toolbar.setNavigationOnClickListener(view ->

                    ReaderActivity.super.onBackPressed());
        }

        // fillData needs story already read; checkTTS starts the asynchronous check whose result
        // later sets speaker.
        fillData();
        checkTTS();
        playBtn.setVisibility(View.VISIBLE);
        setupAds();
    }


    /**
     * Both the banner and the interstitial requests carry App.extras, so the consent choice
     * applies to each.
     */
    public void setupAds() {
        AdRequest request = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, App.extras)
                .build();

        adView.loadAd(request);
        adView.setVisibility(View.VISIBLE);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        AdRequest interstitialadRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, App.extras)
                .build();
        interstitialAd.loadAd(interstitialadRequest);
        // Closing the interstitial opens SettingsActivity, so the settings item leads there
        // whether or not the ad was shown.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                startActivity(new Intent(ReaderActivity.this, SettingsActivity.class));
            }
        });
    }

    public void fillData() {

        // Id 0 loads story.getImage() through Picasso with a header placeholder; other stories
        // read story_images/<image>.jpg from assets, with surrounding spaces trimmed from the
        // name.
        if (story.getId() == 0) {
            Picasso.get().load(story.getImage()).placeholder(R.drawable.header).into(titleImg);

        } else {

            AssetManager manager = getAssets();
            // If the asset cannot be opened or read, the exception is swallowed and titleImg keeps
            // whatever the layout gave it.
            try {

                InputStream inputStream = manager.open("story_images/" + story.getImage().trim() + ".jpg");
                Bitmap titleBitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                titleImg.setImageBitmap(titleBitmap);

            } catch (IOException e) {


            }

        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
            String storyText = story.getStory();
            // The regex matches the four characters backslash, n, backslash, n as stored in the
            // text, and replaceAll turns each such run into two real line breaks, so stored
            // "A\n\nB" shows as A, a blank line, then B.
            final String pattern = "\\\\n\\\\n";

            final Pattern patternMatcher = Pattern.compile(pattern);
            final Matcher matcher = patternMatcher.matcher(storyText);
            final String myStoryText = matcher.replaceAll("\n\n");

            storyTV.setText(myStoryText);
            // Only the title is parsed as HTML here; the story text is set as plain text after the
            // line-break replacement.
            titleTV.setText(HtmlCompat.fromHtml(story.getTitle(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {


            storyTV.setText(Html.fromHtml(story.getStory()));
            titleTV.setText(Html.fromHtml(story.getTitle()));
        }


        Log.e("Story", story.getStory());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.reader, menu);

        // Stories with id 0 hide the like item, so markFavorite is reached only for nonzero ids;
        // for the others the icon reflects the stored favorite flag.
        MenuItem item = menu.findItem(R.id.action_like);

        if (story.getId() == 0) {
            item.setVisible(false);
        } else {

            if (checkFav()) {
                item.setIcon(ContextCompat.getDrawable(this,R.drawable.ic_like));
            } else {
                item.setIcon(ContextCompat.getDrawable(this,R.drawable.ic_unlike));
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            // Shows the interstitial if one has loaded and lets its close listener open settings;
            // otherwise settings opens directly.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                startActivity(new Intent(this, SettingsActivity.class));
            }
            return true;
        }
        if (item.getItemId() == R.id.action_like) {
            // Reads the current state from the database on each tap, flips the stored flag between
            // 1 and 0 and swaps the icon to match.
            if (checkFav()) {
                database.markFavorite(story.getId(), 0);
                item.setIcon(R.drawable.ic_unlike);
            } else {
                database.markFavorite(story.getId(), 1);
                item.setIcon(R.drawable.ic_like);
            }
        } else if (item.getItemId() == R.id.action_share) {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");


            // Shares the displayed title and story text as plain text, separated by a blank line.
            sendIntent.putExtra(Intent.EXTRA_TEXT,  titleTV.getText() + " \n \n" + storyTV.getText());
            startActivity(sendIntent);


        }

        return false;
    }

    private void checkTTS() {
        try {
            Intent checkIntent = new Intent();
            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            // The outcome comes back in onActivityResult under REQUEST_CHECK_CODE; if no activity
            // handles the intent, the catch shows a toast.
            startActivityForResult(checkIntent, REQUEST_CHECK_CODE);
        } catch (Exception e) {
            Toast.makeText(this, "google tts ain't available in your device", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean checkFav() {
        return database.isFavorite(story.getId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHECK_CODE) {

            // Only a passing check creates speaker; otherwise speaker stays null and the user is
            // sent to install TTS data.
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                speaker = Speaker.getInstance(getApplicationContext());
            } else {
                redirectToPlaystore();
            }

        }
    }

    private void redirectToPlaystore() {
        try {
            Intent installIntent = new Intent();
            installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            startActivity(installIntent);
        } catch (Exception e) {
            Toast.makeText(this, "google tts doesn't available in your device", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toggles playback: when playing it pauses and restores the play look, otherwise it queues the
     * title, then the story text, and switches to the stop look.
     */
    public void playButtonPressed(View view) {

        if (isPlaying) {
            // Any exception here, including speaker still being null because the TTS check did not
            // pass, sends the user to install TTS data.
            try {
                speaker.pause();
                playBtn.setBackground(getResources().getDrawable(R.drawable.play_background));
                playBtn.setText(getResources().getString(R.string.play));
                isPlaying = false;
            } catch (Exception e) {
                redirectToPlaystore();
            }
        } else {
            try {
                speaker.speak(titleTV.getText().toString());
                speaker.speak(storyTV.getText().toString());
                // isPlaying becomes true only after both speak calls return without throwing.
                isPlaying = true;
                playBtn.setBackground(getResources().getDrawable(R.drawable.stop_background));
                playBtn.setText(getResources().getString(R.string.stop));
            } catch (Exception e) {
                redirectToPlaystore();
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses speech when the screen goes to the background and resets the button, so the next
        // press starts playback again.
        if (isPlaying) {
            try {
                speaker.pause();
                playBtn.setBackground(getResources().getDrawable(R.drawable.play_background));
                playBtn.setText(getResources().getString(R.string.play));
                isPlaying = false;
            } catch (Exception e) {
                redirectToPlaystore();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
