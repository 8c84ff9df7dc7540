/*
 * Tests the settings screen, opened through the reader's Settings action on the first Wanyama
 * story. The sliders show pitch and rate as hundredths and Save stores them through Pref. The
 * language list comes from the voices added to the shadow engine. Test voice speaks a sample and
 * Download opens the install screen. The last test checks that stored values reach the reader's
 * own speaker, and that shutting down the settings screen's speaker leaves the reader's running.
 */
package com.elrenia.coranswahili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elrenia.coranswahili.activity.ReaderActivity;
import com.elrenia.coranswahili.helper.MyDatabase;
import com.elrenia.coranswahili.helper.Pref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Activity reader;

    @Before
    public void setUp() throws Exception {
        Screens.copyDatabase();
        // Any story opens a reader whose toolbar has the Settings action; the first Wanyama row is
        // used.
        Intent story = new Intent(context, ReaderActivity.class).putExtra("story", new MyDatabase(context).getCategoryStories("Wanyama").get(0));
        reader = Robolectric.buildActivity(ReaderActivity.class, story).setup().get();
    }

    /** The reader's Settings action; with no interstitial loaded it opens the settings screen. */
    private ActivityController<? extends Activity> settings() {
        Screens.menu(reader, R.id.toolbar).performIdentifierAction(R.id.action_settings, 0);
        Intent intent = shadowOf(reader).getNextStartedActivity();
        // activityClass resolves the started class from the intent, so the test never names the
        // settings activity.
        return Robolectric.buildActivity(Screens.activityClass(intent), intent).setup();
    }

    private static ShadowTextToSpeech lastSpeaker() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    /** What the engine was last given for pitch or rate, in hundredths. */
    private static int param(String key) {
        // The engine keeps pitch and rate as ints in its mParams bundle, so setPitch(0.8f) leaves
        // 80 there.
        return ((Bundle) ReflectionHelpers.getField(ShadowTextToSpeech.getLastTextToSpeechInstance(), "mParams")).getInt(key);
    }

    private static void addVoice(Locale locale) {
        // The voice is named after its locale; the engine's available languages are the locales of
        // such voices.
        ShadowTextToSpeech.addVoice(new Voice(locale.toString(), locale, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, null));
    }

    @Test
    public void saveStoresSliderValuesThatShowAgain() {
        Activity settings = settings().get();
        SeekBar pitch = settings.findViewById(R.id.sb_pitch), speech = settings.findViewById(R.id.sb_speech);
        // The default of 1.0 shows as progress 100.
        assertEquals(100, pitch.getProgress());
        assertEquals(100, speech.getProgress());
        // Progress 75 must be saved as 0.75, and 40 as 0.4.
        pitch.setProgress(75);
        speech.setProgress(40);
        Screens.tap(settings, "Save");
        // Save also closes the settings screen.
        assertTrue(settings.isFinishing());
        assertEquals(0.75f, Pref.getPichRate(context), 0);
        // A new settings screen reads the stored values back onto the sliders.
        settings = settings().get();
        assertEquals(75, ((SeekBar) settings.findViewById(R.id.sb_pitch)).getProgress());
        assertEquals(40, ((SeekBar) settings.findViewById(R.id.sb_speech)).getProgress());
    }

    @Test
    public void chosenEngineLanguageIsShownAndSaved() {
        // French is added first and German second, and the test expects dialog item 1 to be
        // German.
        addVoice(Locale.FRENCH);
        addVoice(Locale.GERMAN);
        Activity settings = settings().get();
        Screens.tap(settings, "Choose language");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The label shows the locale's display name, the same form Pref stores and Speaker.onInit
        // matches against the engine's voices.
        assertEquals("German", ((TextView) settings.findViewById(R.id.tv_language)).getText().toString());
        // The choice goes to the engine at once, before Save.
        assertEquals(Locale.GERMAN, lastSpeaker().getCurrentLanguage());
        Screens.tap(settings, "Save");
        assertEquals("German", Pref.getLanguage(context));
    }

    @Test
    public void testVoiceSpeaksSampleWithSliderValuesAndDownloadOpensInstall() {
        Activity settings = settings().get();
        ((SeekBar) settings.findViewById(R.id.sb_pitch)).setProgress(50);
        ((SeekBar) settings.findViewById(R.id.sb_speech)).setProgress(30);
        // With the sliders at 50 and 30, the sample must be spoken with pitch 0.5 and rate 0.3,
        // which the engine keeps as 50 and 30.
        Screens.tap(settings, "Test voice");
        assertEquals("This is a sample voice demo", lastSpeaker().getLastSpokenText());
        // QUEUE_FLUSH makes the sample replace anything already being spoken.
        assertEquals(TextToSpeech.QUEUE_FLUSH, lastSpeaker().getQueueMode());
        assertEquals(50, param(TextToSpeech.Engine.KEY_PARAM_PITCH));
        assertEquals(30, param(TextToSpeech.Engine.KEY_PARAM_RATE));
        Screens.tap(settings, "Download more languages");
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(settings).getNextStartedActivity().getAction());
    }

    @Test
    public void storedValuesReachReaderSpeakerWhichOutlivesSettings() {
        addVoice(Locale.GERMAN);
        // The values are stored before the reader's speaker is created, so onInit finds them.
        Pref.setPichRate(context, 0.8f);
        Pref.setSpeechRate(context, 0.5f);
        Pref.setLanguage(context, "German");
        shadowOf(reader).receiveResult(shadowOf(reader).getNextStartedActivityForResult().intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        ShadowTextToSpeech speaker = lastSpeaker();
        // onInit is called by hand with SUCCESS; it must turn 0.8 into 80 and 0.5 into 50 and
        // match "German" to the German voice's locale.
        speaker.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(80, param(TextToSpeech.Engine.KEY_PARAM_PITCH));
        assertEquals(50, param(TextToSpeech.Engine.KEY_PARAM_RATE));
        assertEquals(Locale.GERMAN, speaker.getCurrentLanguage());
        // Opening and destroying settings shuts down only that screen's own engine, the latest
        // instance; the reader's earlier engine keeps running.
        settings().destroy();
        assertTrue(lastSpeaker().isShutdown());
        assertFalse(speaker.isShutdown());
    }
}
