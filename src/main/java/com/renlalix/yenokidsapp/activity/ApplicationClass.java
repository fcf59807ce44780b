/*
 * Holds app-wide state in static fields: the application context, three lazily created media
 * players and one shared text-to-speech engine. onCreate stores the context and initializes
 * Library. Each getter builds its object from mContext on the first call and returns the same
 * instance afterwards, so the getters rely on onCreate having already run.
 */
package com.renlalix.yenokidsapp.activity;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;

import com.renlalix.yenokidsapp.R;
import com.renlalix.yenokidsapp.colorbook.Library;

import java.util.Locale;

public class ApplicationClass extends Application {
    public static TextToSpeech tts;
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        Library.initialize(this);
    }
    public static Context mContext;
    public static MediaPlayer mediaPlayer;
    public static MediaPlayer mediaClapping;
    public static MediaPlayer mediaWrong;

    /**
     * Returns the one background-music player, creating it from the raw resource on the first
     * call. Screens that pause and restart it all work on this same instance.
     */
    public static MediaPlayer getMusicBackground() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(mContext, R.raw.kidsmusicnew);
        }
        return mediaPlayer;
    }

    public static MediaPlayer getMusicClapping() {
        if (mediaClapping == null) {
            mediaClapping = MediaPlayer.create(mContext, R.raw.clapping);
        }
        return mediaClapping;
    }
    public static MediaPlayer getMusicWrong() {
        if (mediaWrong == null) {
            mediaWrong = MediaPlayer.create(mContext, R.raw.wrong);
        }
        return mediaWrong;
    }
    @SuppressWarnings("deprecation")
    public static TextToSpeech getTextToSpeech() {
        if (tts == null) {
            // The language is set again in onInit when initialization succeeds, because the
            // setLanguage call made right after construction can run before the engine is ready.
            tts = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        tts.setLanguage(Locale.getDefault());
                    }
                }
            });
            tts.setPitch(1.0f);
            // A rate of 0.8 makes speech slower than the normal rate of 1.0.
            tts.setSpeechRate(0.8f);
            tts.setLanguage(Locale.getDefault());
        }
        return tts;
    }
}
