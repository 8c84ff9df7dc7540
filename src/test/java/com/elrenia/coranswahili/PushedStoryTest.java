/*
 * Tests what happens when a pushed notification is opened. open builds an open result with the
 * given data and passes it to OneSignal, which calls the handler App registered; the test then
 * takes the intent that was started and checks it carries FLAG_ACTIVITY_NEW_TASK. A payload with a
 * story must open the reader showing it, and one without must open the splash.
 */
package com.elrenia.coranswahili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrenia.coranswahili.activity.SplashActivity;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushedStoryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The push service hands the opened notification to the handler that App registered. */
    private Intent open(JSONObject data) {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        // additionalData is the only part of the result that the handler reads.
        result.notification.payload.additionalData = data;
        OneSignal.notificationOpened(result);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The handler starts the activity from a non-activity context, which Android allows only
        // with FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Test
    public void notificationWithStoryOpensItInReaderWithoutLike() throws Exception {
        // Registering Picasso's provider lets Picasso get a context when the reader loads the
        // header image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The title carries HTML and the story carries literal backslash-n pairs; the assertions
        // below expect them shown as plain text and as real line breaks.
        Activity reader = Screens.open(open(new JSONObject().put("title", "Habari <i>mpya</i>").put("story", "Mwanzo.\\n\\nMwisho.")
                .put("image", "http://localhost:1/story.jpg").put("category", "Mafunzo")));
        assertEquals("Habari mpya", ((TextView) reader.findViewById(R.id.titleTV)).getText().toString());
        assertEquals("Mwanzo.\n\nMwisho.", ((TextView) reader.findViewById(R.id.storyTV)).getText().toString());
        assertEquals("Mafunzo", ((TextView) reader.findViewById(R.id.toolbar_title)).getText().toString());
        // Nothing serves the localhost port-1 URL, and the test expects the header drawable to
        // stay in the image view.
        assertEquals(R.drawable.header, shadowOf(((ImageView) reader.findViewById(R.id.titleIv)).getDrawable()).getCreatedFromResId());
        // A pushed story has id 0 and no row in the stories table, and the like action is expected
        // to be hidden for it.
        assertFalse(Screens.menu(reader, R.id.toolbar).findItem(R.id.action_like).isVisible());
    }

    @Test
    public void notificationWithoutStoryOpensLauncher() {
        // null data is the "no story" case.
        assertEquals(SplashActivity.class.getName(), open(null).getComponent().getClassName());
    }
}
