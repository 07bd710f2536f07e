package com.zenterix.app.utils;

/**
 * Gson wrapper: parses a JSON text into the given class.
 */
public class JsonUtils {

    private JsonUtils() {
    }

    /**
     * Returns null when the text is not valid JSON for the class. The emoji package's JsonUtils
     * does the parsing.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        return com.rockerhieu.emojicon.modle.JsonUtils.fromJson(json, cls);
    }
}
