package com.example.islamforall.api;

import android.content.Context;

/**
 * Source of the streamed-voice URL template that MainActivity.getAudio fills ("**" language,
 * "##" text). The template was hidden data of the app and is not carried here: getOData returns
 * an empty template, so the streamed-voice fallback has no source to play and ends in
 * MainActivity's own coming_soon toast.
 */
public class FileIOUtils {

    public static String getOData(Context context) {
        return "";
    }
}
