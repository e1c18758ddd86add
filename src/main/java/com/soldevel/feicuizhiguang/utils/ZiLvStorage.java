/*
 * Persists self-discipline records in SharedPreferences as a single JSON array string, converting
 * between that string and lists of maps keyed id, date, content and completed. addRecord and
 * updateRecord each load the whole list, change it, and write all of it back through saveRecords,
 * so every change rewrites the stored array. Parse and write exceptions are caught and dropped
 * instead of being thrown to callers.
 */
package com.soldevel.feicuizhiguang.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 自律存储工具（SharedPreferences 持久化版）
 * 将记录序列化为 JSON 数组字符串进行存储与读取
 */
public class ZiLvStorage {
    private static final String SP_NAME = "zilv_storage";
    private static final String KEY_RECORDS_JSON = "records_json";

    private static final String KEY_ID = "id";

    public static List<Map<String, Object>> loadRecords(Context ctx) {
        List<Map<String, Object>> list = new ArrayList<>();
        try {
            SharedPreferences sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            String json = sp.getString(KEY_RECORDS_JSON, "");
            // When nothing is stored yet, this yields an empty list, which ZiLvFragment takes as
            // the cue to show sample records.
            if (json == null || json.trim().isEmpty()) return list;
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                Map<String, Object> m = new HashMap<>();
                // A stored entry without an id gets a time-based id offset by its index, so
                // entries 0 and 2 read at time T get T and T+2. The id is not written back, so it
                // differs on each load.
                m.put(KEY_ID, o.optString(KEY_ID, String.valueOf(System.currentTimeMillis() + i)));
                m.put("date", o.optString("date", ""));
                m.put("content", o.optString("content", ""));
                m.put("completed", o.optBoolean("completed", false));
                list.add(m);
            }
        } catch (Exception e) {
            // 忽略解析异常，返回空/部分数据
        }
        return list;
    }

    public static void saveRecords(Context ctx, List<Map<String, Object>> data) {
        try {
            JSONArray arr = new JSONArray();
            if (data != null) {
                for (Map<String, Object> it : data) {
                    JSONObject o = new JSONObject();
                    Object idv = it.get(KEY_ID);
                    o.put(KEY_ID, idv == null ? String.valueOf(System.currentTimeMillis()) : String.valueOf(idv));
                    o.put("date", String.valueOf(it.get("date")));
                    o.put("content", String.valueOf(it.get("content")));
                    Object c = it.get("completed");
                    // Only an actual Boolean counts here; a String such as "true" is stored as
                    // false.
                    boolean completed = c instanceof Boolean ? (Boolean) c : false;
                    o.put("completed", completed);
                    arr.put(o);
                }
            }
            SharedPreferences sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a loadRecords right after this call sees the new string.
            sp.edit().putString(KEY_RECORDS_JSON, arr.toString()).apply();
        } catch (Exception e) {
            // 忽略序列化异常
        }
    }

    public static void addRecord(Context ctx, String content) {
        List<Map<String, Object>> data = loadRecords(ctx);
        Map<String, Object> entry = new HashMap<>();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        entry.put(KEY_ID, String.valueOf(System.currentTimeMillis()));
        entry.put("date", today);
        entry.put("content", content);
        entry.put("completed", false);
        // Inserting at index 0 keeps the newest record first in the stored order.
        data.add(0, entry);
        saveRecords(ctx, data);
    }

    public static void updateRecord(Context ctx, String id, String newContent) {
        List<Map<String, Object>> data = loadRecords(ctx);
        for (Map<String, Object> it : data) {
            Object idv = it.get(KEY_ID);
            // Only the first record whose id matches is changed and saved; when no id matches,
            // nothing is written.
            if (idv != null && String.valueOf(idv).equals(id)) {
                it.put("content", newContent);
                saveRecords(ctx, data);
                break;
            }
        }
    }
}
