/*
 * At app start, hands the application context to MySDK, then writes every top-level key of the
 * config asset into the "config" preferences as a string, for ConfigStore and Configure to read.
 */
package com.zl.properties;

import android.app.Application;
import android.content.SharedPreferences;

import com.callevex.config.ConfigStore;
import com.callevex.sdk.MySDK;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Iterator;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // MySDK gets its context first, so getIdModel works even when the asset fails to load.
        MySDK.init(this);
        // the shipped settings: every key of assets/config.json, arrays and objects as their JSON text
        try (InputStream in = getAssets().open("config.json")) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
            SharedPreferences.Editor editor = getSharedPreferences(ConfigStore.PREFS, MODE_PRIVATE).edit();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                editor.putString(key, json.get(key).toString());
            }
            // Each start rewrites the shipped keys but keeps any the file lacks; a missing or
            // malformed asset is only printed.
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
