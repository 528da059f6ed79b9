/*
 * Normalizes a server JSON reply before Gson maps it. Input that fails to parse, or that is not an
 * object whose state is an object, becomes the fixed PARSE_ERROR reply with code -1. Otherwise a
 * data field that is missing, null, an array or a string is replaced by an empty object; for
 * example, {"data":[],"state":{...}} becomes {"data":{},"state":{...}}.
 */
package com.dravevio.buyer.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 后台把空的 data 返回成 [] 或 "" 时 Gson 解析会出错：把非对象的 data 换成 {}，保留 state
 */
public class JsonExceptionUtil {

    private static final String PARSE_ERROR = "{\"data\":{},\"state\":{\"code\":-1,\"msg\":\"数据解析失败\"}}";

    public static String changeException(String json) {
        try {
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject() || !element.getAsJsonObject().has("state")
                    || !element.getAsJsonObject().get("state").isJsonObject()) {
                return PARSE_ERROR;
            }
            JsonObject object = element.getAsJsonObject();
            if (!(object.get("data") instanceof JsonObject)) {
                object.add("data", new JsonObject());
            }
            return object.toString();
        } catch (RuntimeException e) {
            return PARSE_ERROR;
        }
    }
}
