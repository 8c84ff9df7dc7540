// Stand-in for the push SDK's notification payload (see OneSignal.java): the additional data sent with it.
package com.onesignal;

import org.json.JSONObject;

public class OSNotificationPayload {
    public JSONObject additionalData;
}
