package com.stone.secure.utils.gsondeserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.stone.secure.bean.socket.QuoteEntity;

import java.lang.reflect.Type;

/**
 * One quote entry of a t0 message: {"Symbol":"GOLD","Bid":1850.5,"Ask":1851.0,
 * "TickTime":"2021-09-14T08:30:00"}. A missing key leaves the field at its default.
 */
public class QuoteDeserializer implements JsonDeserializer<QuoteEntity.DataBean> {

    @Override
    public QuoteEntity.DataBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || !json.isJsonObject()) {
            throw new JsonParseException("quote entry is not an object: " + json);
        }
        JsonObject object = json.getAsJsonObject();
        QuoteEntity.DataBean bean = new QuoteEntity.DataBean();
        if (has(object, "Symbol")) {
            bean.Symbol = object.get("Symbol").getAsString();
        }
        if (has(object, "Bid")) {
            bean.Bid = object.get("Bid").getAsDouble();
        }
        if (has(object, "Ask")) {
            bean.Ask = object.get("Ask").getAsDouble();
        }
        if (has(object, "TickTime")) {
            bean.TickTime = object.get("TickTime").getAsString();
        }
        return bean;
    }

    private static boolean has(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull();
    }
}
