package com.elrenia.coranswahili.helper;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * A text-to-speech engine of the caller's own. When the engine is ready it takes the stored pitch, speech
 * rate and language.
 */
public class Speaker implements TextToSpeech.OnInitListener {
    private final Context context;
    private final TextToSpeech tts;

    private Speaker(Context context) {
        this.context = context;
        tts = new TextToSpeech(context, this);
    }

    public static Speaker getInstance(Context context) {
        return new Speaker(context);
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) return;
        tts.setPitch(Pref.getPichRate(context));
        tts.setSpeechRate(Pref.getSpeechRate(context));
        String language = Pref.getLanguage(context);
        if (language == null) return;
        for (Locale locale : getAvailableLanguages()) {
            if (language.equals(Utils.getLanguage(locale))) tts.setLanguage(locale);
        }
    }

    /** Queues the text after what is being said. */
    public void speak(String text) {
        speak(text, false);
    }

    /** With flush, drops what is being said first. */
    public void speak(String text, boolean flush) {
        tts.speak(text, flush ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, text);
    }

    public void pause() {
        tts.stop();
    }

    public void setPitch(float pitch) {
        tts.setPitch(pitch);
    }

    public void setSpeechRate(float speechRate) {
        tts.setSpeechRate(speechRate);
    }

    /** The languages of the engine's voices. */
    public Set<Locale> getAvailableLanguages() {
        Set<Locale> languages = new LinkedHashSet<>();
        for (Voice voice : tts.getVoices()) {
            languages.add(voice.getLocale());
        }
        return languages;
    }

    public void setLanguage(Locale locale) {
        tts.setLanguage(locale);
    }

    public void destroy() {
        tts.shutdown();
    }
}
