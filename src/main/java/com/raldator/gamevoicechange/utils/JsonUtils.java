/*
 * Reads a text asset whole and converts a JSON array into a typed list with Gson.
 */
package com.raldator.gamevoicechange.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    /**
     * 读取assets下的json文件，读不到时返回空串
     */
    public static String getJson(Context context, String fileName) {
        // try-with-resources closes the asset stream on both the success and the error path.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoded only after every byte is read, so a multi-byte UTF-8 character split across
            // two 4096-byte reads stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e("JsonUtils", "getJson: " + fileName, e);
            return "";
        }
    }

    /**
     * json数组转为列表，不是数组时返回null
     */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        // Malformed text makes Gson throw here; only well-formed JSON that is not an array gets
        // the null return.
        JsonElement element = JsonParser.parseString(json);
        if (!element.isJsonArray()) {
            return null;
        }
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        for (JsonElement item : element.getAsJsonArray()) {
            // Each element is converted on its own with cls, because a plain Class cannot tell
            // Gson the element type of a List.
            list.add(gson.fromJson(item, cls));
        }
        return list;
    }
}
