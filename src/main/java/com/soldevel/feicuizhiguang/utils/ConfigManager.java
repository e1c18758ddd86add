/*
 * Reads all of assets/config.json into one JSONObject on the first getInstance call and answers
 * every later lookup from it. Each getter goes through section, which turns a missing section into
 * an empty object, then through an opt call. Missing keys therefore give defaults rather than
 * exceptions.
 */
package com.soldevel.feicuizhiguang.utils;

import android.content.Context;
import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * 配置管理器：应用内所有文案、颜色与列表都来自 assets/config.json，
 * 首次使用时读取一次，整个应用共用一个实例。
 */
public class ConfigManager {
    private static final String CONFIG_FILE = "config.json";

    /**
     * Built once by getInstance and never reset; it keeps only the parsed JSON, not the context.
     */
    private static ConfigManager instance;

    private final JSONObject config;

    private ConfigManager(Context context) {
        try (InputStream is = context.getAssets().open(CONFIG_FILE);
             Scanner scanner = new Scanner(is, "UTF-8")) {
            // The \A delimiter makes the whole stream a single token, so next() returns the full
            // file. An empty file makes next() throw NoSuchElementException, which the catch does
            // not cover.
            config = new JSONObject(scanner.useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            // Read and parse failures become unchecked, so callers need no handling, but the first
            // caller fails.
            throw new IllegalStateException("Cannot read " + CONFIG_FILE, e);
        }
    }

    /**
     * synchronized stops two threads from building two instances; the constructor only reads
     * assets through the application context.
     */
    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context.getApplicationContext());
        }
        return instance;
    }

    /** A key the section lacks gives empty text. */
    public String getString(String section, String key) {
        return section(section).optString(key, "");
    }

    /** A colour from the "colors" section, such as "#2E8B57"; one the file lacks is black. */
    public int getColor(String name) {
        // A value parseColor cannot read throws IllegalArgumentException.
        return Color.parseColor(section("colors").optString(name, "#000000"));
    }

    public List<String> getFeedbackTypes() {
        return getStrings("feedback", "types");
    }

    public List<String> getBlessings() {
        return getStrings("jinyumantang", "blessings");
    }

    /** Sample records with id, date, content and completed, the shape ZiLvStorage uses. */
    public List<Map<String, Object>> getZiLvRecords() {
        return getList("zilv", "records");
    }

    /** The objects of a section's array, each as a new map, so callers may change them. */
    public List<Map<String, Object>> getList(String section, String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        JSONArray array = section(section).optJSONArray(key);
        // A missing key gives a null array and so an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            // Each element must be an object: optJSONObject gives null otherwise, and item.keys()
            // then throws.
            JSONObject item = array.optJSONObject(i);
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
                String name = keys.next();
                // opt keeps each value's JSON type, so numbers stay numbers and nested arrays stay
                // JSONArray.
                map.put(name, item.opt(name));
            }
            list.add(map);
        }
        return list;
    }

    private List<String> getStrings(String section, String key) {
        List<String> list = new ArrayList<>();
        JSONArray array = section(section).optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            // optString turns a non-string element into its text form.
            list.add(array.optString(i));
        }
        return list;
    }

    private JSONObject section(String name) {
        JSONObject section = config.optJSONObject(name);
        // Callers never get null; a missing or non-object section reads as empty.
        return section != null ? section : new JSONObject();
    }
}
