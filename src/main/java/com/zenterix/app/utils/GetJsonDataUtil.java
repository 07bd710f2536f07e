package com.zenterix.app.utils;

import android.content.Context;

import java.io.IOException;

import okio.BufferedSource;
import okio.Okio;

/**
 * Reads a text file from assets.
 */
public class GetJsonDataUtil {

    /**
     * The file's UTF-8 text with its line breaks taken out, or "" when it cannot be read.
     */
    public String getJson(Context context, String fileName) {
        try (BufferedSource source = Okio.buffer(Okio.source(context.getAssets().open(fileName)))) {
            return source.readUtf8().replaceAll("[\r\n]", "");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
