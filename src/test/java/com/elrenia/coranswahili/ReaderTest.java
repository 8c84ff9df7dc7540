/*
 * Tests ReaderActivity opened on the first Manabii story of a freshly copied database, which the
 * assertions expect to be id 1, titled "Safina ya Nuhu". The tests cover what the reader shows,
 * liking and unliking, sharing, and speech. In onCreate the reader starts a voice-data check for a
 * result. The speech tests answer it with CHECK_VOICE_DATA_PASS, so the reader can create its
 * engine, or with CHECK_VOICE_DATA_FAIL, so it sends the user to install voice data.
 */
package com.elrenia.coranswahili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrenia.coranswahili.activity.ReaderActivity;
import com.elrenia.coranswahili.helper.MyDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * Two paragraphs with a blank line between them; both the story text view and the shared text
     * must keep it exactly.
     */
    private static final String BODY = "Nuhu aliwaonya watu wake kwa miaka mingi.\n\nKisha akajenga safina kwa amri ya Mola wake.";
    private final Context context = RuntimeEnvironment.getApplication();
    private MyDatabase database;

    @Before
    public void setUp() throws Exception {
        // The reader's queries need the database file, so it is copied before each test.
        Screens.copyDatabase();
        database = new MyDatabase(context);
    }

    /** The reader as a tap on the first story of Manabii opens it. */
    private ActivityController<ReaderActivity> reader() {
        // The extra is the first row the category query returns; later assertions take its id to
        // be 1.
        Intent intent = new Intent(context, ReaderActivity.class).putExtra("story", database.getCategoryStories("Manabii").get(0));
        return Robolectric.buildActivity(ReaderActivity.class, intent).setup();
    }

    private static Menu menu(Activity reader) {
        return Screens.menu(reader, R.id.toolbar);
    }

    private static int icon(Activity reader) {
        // The icon is identified by the drawable resource it was created from.
        return shadowOf(menu(reader).findItem(R.id.action_like).getIcon()).getCreatedFromResId();
    }

    @Test
    public void showsCategoryImageTitleAndBodyWithBlankLines() {
        Activity reader = reader().get();
        assertEquals("Manabii", ((TextView) reader.findViewById(R.id.toolbar_title)).getText().toString());
        assertNotNull(((ImageView) reader.findViewById(R.id.titleIv)).getDrawable());
        assertEquals("Safina ya Nuhu", ((TextView) reader.findViewById(R.id.titleTV)).getText().toString());
        assertEquals(BODY, ((TextView) reader.findViewById(R.id.storyTV)).getText().toString());
    }

    @Test
    public void likeTogglesStoredFlagAndIcon() {
        Activity reader = reader().get();
        assertEquals(R.drawable.ic_unlike, icon(reader));
        menu(reader).performIdentifierAction(R.id.action_like, 0);
        // The like writes through MyDatabase, and the test's own instance sees it because every
        // call reopens the file.
        assertTrue(database.isFavorite(1));
        assertEquals(R.drawable.ic_like, icon(reader));
        // A second reader of the same story reads the stored flag, so it starts with the liked
        // icon.
        assertEquals(R.drawable.ic_like, icon(reader().get()));
        // Tapping again on the first reader clears the flag and restores the unliked icon.
        menu(reader).performIdentifierAction(R.id.action_like, 0);
        assertFalse(database.isFavorite(1));
        assertEquals(R.drawable.ic_unlike, icon(reader));
    }

    @Test
    public void shareSendsTitleAndBodyAsPlainText() {
        Activity reader = reader().get();
        menu(reader).performIdentifierAction(R.id.action_share, 0);
        Intent share = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the title, then " \n \n", then the body.
        assertEquals("Safina ya Nuhu \n \n" + BODY, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void playSpeaksTitleThenBodyAndStopOrLeavingStops() {
        ActivityController<ReaderActivity> controller = reader();
        ShadowActivity reader = shadowOf(controller.get());
        // Answering the check with PASS lets the reader build its speaker, which is the last
        // TextToSpeech instance created.
        reader.receiveResult(reader.getNextStartedActivityForResult().intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, null);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        Button play = controller.get().findViewById(R.id.playBtn);
        play.performClick();
        // Title and body are queued separately and in order; QUEUE_ADD makes the body follow the
        // title.
        assertEquals(Arrays.asList("Safina ya Nuhu", BODY), tts.getSpokenTextList());
        assertEquals(TextToSpeech.QUEUE_ADD, tts.getQueueMode());
        assertEquals("Stop", play.getText().toString());
        play.performClick();
        assertTrue(tts.isStopped());
        assertEquals("Play", play.getText().toString());
        // The third click starts playback again, so the pause below must stop speech and reset the
        // label.
        play.performClick();
        controller.pause();
        assertTrue(tts.isStopped());
        assertEquals("Play", play.getText().toString());
    }

    @Test
    public void failedVoiceCheckOpensEngineInstallAndPlayStaysOff() {
        ActivityController<ReaderActivity> controller = reader();
        ShadowActivity reader = shadowOf(controller.get());
        reader.receiveResult(reader.getNextStartedActivityForResult().intent, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL, null);
        // getNextStartedActivity takes the most recent intent first, so this is the install
        // request the failed check caused.
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, reader.getNextStartedActivity().getAction());
        // With no usable engine, Play opens the install screen again instead of speaking.
        controller.get().findViewById(R.id.playBtn).performClick();
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, reader.getNextStartedActivity().getAction());
        controller.pause();
        // Leaving starts nothing more: only the voice check from onCreate is left.
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, reader.getNextStartedActivity().getAction());
    }
}
