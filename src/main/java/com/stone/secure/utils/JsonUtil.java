/*
 * Reads single fields from JSON message envelopes with org.json, and maps JSON to and from objects
 * with Gson. getMsgType, getMsgResult, getMsgData and getRequestId each parse the whole string
 * again to pull out one key. fromJson and toJson share one static Gson. fromJsonToQuote builds a
 * second Gson on first use that sends QuoteEntity.DataBean through QuoteDeserializer. fromJsonList
 * and mapToJson make a fresh Gson on every call.
 */
package com.stone.secure.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.stone.secure.bean.socket.QuoteEntity;
import com.stone.secure.utils.gsondeserializer.QuoteDeserializer;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * Created lazily by fromJsonToQuote. The null check is not synchronized, so two threads may
     * each build one, and the last assignment is the one kept.
     */
    public static Gson quoteGson;
    public static Gson gson = new Gson();

    /**
     * Returns the "t" value. It is 0 when the key is missing or not numeric, and 1 when the text
     * is not valid JSON at all.
     */
    public static int getMsgType(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return object.optInt("t", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * getMsgResult and getRequestId both read key "r": this one as an int, getRequestId as a
     * string.
     */
    public static int getMsgResult(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return object.optInt("r", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 1;
    }

    /**
     * optString gives "" for a missing "d". Null comes back only when the text fails to parse.
     */
    public static String getMsgData(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return object.optString("d");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getRequestId(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return object.optString("r");
        } catch (JSONException e) {
        }
        return null;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJsonToQuote(String json, Class<T> typeOfT) {
        if (quoteGson == null) {
            quoteGson = new GsonBuilder().registerTypeAdapter(QuoteEntity.DataBean.class, new QuoteDeserializer()).create();
        }
        return quoteGson.fromJson(json, typeOfT);
    }

    /**
     * TypeToken.getParameterized builds List<clazz> at runtime, e.g. List<QuoteEntity>, so Gson
     * knows the element type that a plain List type would lose.
     */
    public static <T> List<T> fromJsonList(JsonArray json, Class<T> clazz) {
        Type type = TypeToken.getParameterized(List.class, clazz).getType();
        return new Gson().fromJson(json, type);
    }

    public static <T> String mapToJson(Map<String, T> map) {
        return new Gson().toJson(map);
    }
}
