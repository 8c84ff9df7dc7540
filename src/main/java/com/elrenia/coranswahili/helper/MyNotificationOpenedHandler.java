package com.elrenia.coranswahili.helper;

import android.content.Context;
import android.content.Intent;

import com.elrenia.coranswahili.activity.ReaderActivity;
import com.elrenia.coranswahili.activity.SplashActivity;
import com.elrenia.coranswahili.model.Story;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

/**
 * Opens the story that an opened notification carries (title, story, image URL, category) in the reader as
 * id 0; a notification with no story opens the app at its launcher.
 */
public class MyNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    private final Context context;

    public MyNotificationOpenedHandler(Context context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        JSONObject data = result.notification.payload.additionalData;
        Intent intent;
        if (data != null && data.has("story")) {
            Story story = new Story(0, data.optString("title"), data.optString("story"),
                    data.optString("image"), data.optString("category"));
            intent = new Intent(context, ReaderActivity.class);
            intent.putExtra("story", story);
        } else {
            intent = new Intent(context, SplashActivity.class);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
