/*
 * Wraps one shared Gson instance and org.json parsing to turn objects into JSON text, JSON text
 * back into objects, and to read single fields from a JSON object string. Each method catches its
 * parse errors, prints the stack trace and returns a fallback instead of throwing: null for
 * objects, strings and Double, and 0 for getIntValue.
 */
package com.rockerhieu.emojicon.modle;

import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Json与Object之间相互转换工具类
 *
 * @ClassName: JsonUtils
 */
public class JsonUtils {

    /**
     * Assigned only in the static initializer and shared by every call, so the null checks below
     * pass once the class is loaded.
     */
    private static Gson gson;

    static {
        gson = new Gson();
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private JsonUtils() {

    }

    /**
     * 将object序列化成json字符串
     */
    public static String toJson(Object object) {
        String gsonString = null;
        if (gson != null) {
            // A null object produces the JSON text null rather than a null return.
            if (object == null) {
                gsonString = gson.toJson(JsonNull.INSTANCE);
            } else {
                try {
                    gsonString = gson.toJson(object);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        }

        return gsonString;

    }

    /**
     * 将json字符串反序列化成对象
     */
    public static <T> T fromJson(String gsonString, Class<T> cls) {
        T t = null;
        if (gson != null) {
            try {
                // Malformed JSON is caught and leaves the result null, the same value a caller
                // sees for other failures.
                t = gson.fromJson(gsonString, cls);
            } catch (JsonSyntaxException e) {
                System.out.println(e.toString() + "------------------------------");
                e.printStackTrace();
            }
        }
        return t;
    }

    /**
     * 转成list 泛型在编译期类型被擦除导致报错
     */
    public static Object fromJson(String gsonString, Type type) {
        Object t = null;
        if (gson != null) {
            try {
                // The result is untyped, so callers must cast it to the type they passed in.
                t = gson.fromJson(gsonString, type);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return t;
    }

    /**
     * 根据json字符串和key取value
     */
    public static String getValue(String gsonString, String key) {
        String temp = null;
        try {
            JSONObject jsonObject1 = new JSONObject(gsonString);
            // A missing key makes getString throw, and the catch turns that into a null result.
            temp = jsonObject1.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    public static String getListValue(String gsonString) {
        String temp = null;
        try {
            JSONObject jsonObject = new JSONObject(gsonString);
            // Works like getValue with the key fixed to "list", returning the raw text stored
            // under it.
            temp = jsonObject.getString("list");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    public static Double getDoubleValue(String gsonString, String key) {
        // Boxed so that a failure can be reported as null, unlike getIntValue.
        Double temp = null;
        try {
            JSONObject jsonObject1 = new JSONObject(gsonString);
            temp = jsonObject1.getDouble(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    public static int getIntValue(String gsonString, String key) {
        // Starts at 0, so a missing key, bad JSON or non-numeric value all return 0, which cannot
        // be told apart from a real 0.
        int temp = 0;
        try {
            JSONObject jsonObject1 = new JSONObject(gsonString);
            temp = jsonObject1.getInt(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }
}
