/*
 * Wraps Gson to turn objects into JSON text and back. Null input and parse failures become
 * fallback values ({}, [] or null) instead of exceptions. A standalone main also prints values
 * picked at random from two arrays.
 */
package com.evdalia.wddgsocial.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * Json数据转化类
 */

public class JsonUtil {


    private JsonUtil() {
    }

    /**
     * Draws 6 distinct values from b and 1 from a and prints them joined, each group keeping its
     * trailing comma.
     */
    public static void main(String[] args) {
        int[] a = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

        int[] b = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33};


        String codeA = getCode(b,6);

        String codeB = getCode(a,1);
        String finalCode = codeA + codeB;


        System.out.println("finalCode: " + finalCode);
    }


    private static String getCode(int[] source, int size) {
        List<Integer> list = new ArrayList<>();
        // Random indexes run from 0 to 99 and only those below source.length are kept, so for b's
        // 33 entries about a third of draws count; duplicates are skipped, so size must not exceed
        // the number of distinct values or the loop never ends.
        while (list.size() < size) {
            double random = Math.random() * 100;
            int i = (int) random;
            if (i < 0) {
                continue;
            }
            if (i >= source.length) {
                continue;
            }
            int j = source[i];
            if (!list.contains(j)) {
                list.add(j);
            }
        }

        return getString(list);
    }

    private static String getString(List<Integer> list) {
        StringBuilder sb = new StringBuilder();
        for (Integer i : list) {
            // Every value gets a trailing comma, so [3, 8] becomes 3,8, with the final comma kept.
            sb.append(i).append(",");
        }
        return sb.toString();
    }

    /**
     * 转换成json数据
     *
     * @param object object类型，可使用javabean对象，也可以直接是String对象
     * @return json数据
     */
    public static <T> String toJson(T object) {
        // Null input and any serialization error both return {}, even when the argument is a list
        // or array.
        if (object == null) {
            return "{}";
        }
        Gson gson = new Gson();
        try {
            return gson.toJson(object);
        } catch (Exception e) {
            return "{}";
        }
    }

    /**
     * Chosen over the generic overload only when the argument's static type is JsonObject; its own
     * toString already gives JSON text.
     */
    public static String toJson(JsonObject object) {
        if (object == null) {
            return "{}";
        }
        try {
          return  object.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "{}";
        }
    }

    public static String toJson(JsonArray jsonArray) {
        if (jsonArray == null) {
            return "[]";
        }
        return jsonArray.toString();
    }

    /**
     * 转换成java对象
     *
     * @param json json数据
     * @param cls  java类名
     * @return 解析成java类名以后的对象
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        // Empty text, the literal null, a null class and any Gson parse or type error all give
        // null, so a null result does not say which case occurred.
        if (TextUtils.isEmpty(json) || "null".equals(json)) {
            return null;
        }

        if (cls == null) {
            return null;
        }

        Gson gson = new Gson();
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }


    public static JsonObject toJsonObject(String json) {
        if (TextUtils.isEmpty(json) || "null".equals(json)) {
            return null;
        }

        JsonObject object;
        try {
            JsonParser parser = new JsonParser();
            // getAsJsonObject throws IllegalStateException when the top level is an array or
            // primitive; that is caught and yields null, like a syntax error.
            object = parser.parse(json).getAsJsonObject();
        } catch (JsonSyntaxException | IllegalStateException e) {
            object = null;
            e.printStackTrace();
        }
        return object;
    }

    public static JsonArray toJsonArray(String json) {
        if (TextUtils.isEmpty(json) || "null".equals(json)) {
            return null;
        }

        JsonArray object;
        try {
            JsonParser parser = new JsonParser();
            // Likewise, a top-level object or primitive makes getAsJsonArray throw, and the result
            // is null.
            object = parser.parse(json).getAsJsonArray();
        } catch (JsonSyntaxException | IllegalStateException e) {
            object = null;
            e.printStackTrace();
        }
        return object;
    }


}
