/*
 * Sets up app-wide services when the process starts: vector drawable support, OneSignal push with
 * a handler for opened notifications, and a shared ad-extras bundle that the activities attach to
 * every AdMob request.
 */
package com.elrenia.coranswahili;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.elrenia.coranswahili.helper.MyNotificationOpenedHandler;
import com.onesignal.OneSignal;

public class App extends MultiDexApplication {

    public static Bundle extras;

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        OneSignal.startInit(this).setNotificationOpenedHandler(new MyNotificationOpenedHandler(this)).init();

        extras = new Bundle();
        ConsentInformation consentInformation = ConsentInformation.getInstance(getApplicationContext());
        // With non-personalized consent, npa=1 makes AdMob serve non-personalized ads; otherwise
        // the bundle stays empty.
        if (consentInformation.getConsentStatus().equals(ConsentStatus.NON_PERSONALIZED)) {
            extras.putString("npa", "1");
        }

    }
}
