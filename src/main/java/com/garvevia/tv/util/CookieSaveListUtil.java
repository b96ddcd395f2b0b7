package com.garvevia.tv.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvevia.tv.bean.CookieVideoBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Both save methods write under the same key in the "history" preferences file, so each overwrites
 * what the other stored.
 */
public class CookieSaveListUtil {
    private static final String VIDEO_LIST = "VIDEO_LIST";
    private SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    public CookieSaveListUtil(Context context, String historyName) {
        // The historyName argument is ignored; every instance shares the file "history".
        sharedPreferences = context.getSharedPreferences("history", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    public void saveVideoHistory() {
        List<CookieVideoBean> list = new ArrayList<>();
        // Always stores an empty JSON array, "[]".
        String strJson = new Gson().toJson(list);
        editor.putString(VIDEO_LIST, strJson);
        editor.commit();
    }

    public List<CookieVideoBean> getVideoHistory() {
        // Reads key VIDEO_LIST, as written by saveVideoHistory; with nothing stored, or a map from
        // putHashMapData stored there, an empty list is returned.
        String result = sharedPreferences.getString(VIDEO_LIST, "");
        List<CookieVideoBean> list = !result.startsWith("[") ? null
                : new Gson().fromJson(result, new TypeToken<List<CookieVideoBean>>() {
        }.getType());
        return list == null ? new ArrayList<CookieVideoBean>() : list;
    }

    /**
     * description: hashmap数据存储
     *
     * @param map
     * @return boolean
     */
    public <K, V> boolean putHashMapData(LinkedHashMap<K, V> map) {
        boolean result;
        try {

            Gson gson = new Gson();
            String json = gson.toJson(map);

            editor.putString(VIDEO_LIST, json);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        // apply writes asynchronously; the returned true only means serialization succeeded.
        editor.apply();

        return result;
    }

    /**
     * @param clazz 传入一个类型
     * @return LinkedHashMap<String,
     * T> 返回一个指定了类型，key为String的map集合
     * @Description: 获取hashmap数据
     */
    public <V> LinkedHashMap<String, V> getHashMapData(Class<V> clazz) {
        String json = sharedPreferences.getString(VIDEO_LIST, "");
        LinkedHashMap<String, V> map = new LinkedHashMap<String, V>();
        // 用gson将字符串解析成一个对象序列
        Gson gson = new Gson();

        // With nothing stored, an empty map is returned. A stored array such as "[]" from
        // saveVideoHistory also yields an empty map.
        JsonElement parsed = json.equals("") ? null : new JsonParser().parse(json);
        if (parsed != null && parsed.isJsonObject()) {
            // 解析字符串
            JsonObject asJsonObject = parsed.getAsJsonObject();
            // 获取所有的对象的集合
            Set<Map.Entry<String, JsonElement>> entrySet = asJsonObject.entrySet();
            // 遍历对象集合
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                // 获取对象名称
                String entryKey = entry.getKey();
                // 获取对象
                JsonObject value = (JsonObject) entry.getValue();
                // 解析成clazz类型的value
                V fromJson = gson.fromJson(value, clazz);
                // 存入map集合
                map.put(entryKey, fromJson);
            }
        }
        return map;
    }


}
