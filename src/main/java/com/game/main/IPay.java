/*
 * Abstract payment channel for BaseMain: subclasses supply init, action, the pay type and pay
 * codes, while this class parses the "pays" setting into price and name tables keyed by item type
 * and gives empty pause, resume and exit hooks. Until parse runs, getPrice gives 0 and getPayName
 * gives "" for every type.
 */
package com.game.main;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.callevex.sdk.Configure;
import com.callevex.util.MyJsonUtil;
import com.zl.properties.ICall;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public abstract class IPay {
    private final Map<Integer, Integer> prices = new HashMap<Integer, Integer>();
    private final Map<Integer, String> names = new HashMap<Integer, String>();

    public interface ExitListener {
        void exit();
    }

    public abstract void action(int type, ICall call);

    public abstract int getPayType();

    public abstract void init();

    public abstract String getPayCode(int type);

    /** Reads the price list, the setting "pays": type, price in fen and name of each item. */
    public void parse(Activity act) {
        try {
            // An unset setting is "", which throws here and leaves both tables as they were; a
            // non-object entry stops the loop but keeps earlier items.
            JSONArray pays = new JSONArray(Configure.getConfigParams(act, "pays"));
            for (int i = 0; i < pays.length(); i++) {
                JSONObject json = pays.getJSONObject(i);
                // An entry without a type goes under type 0, and a later entry with the same type
                // overwrites the earlier one's price and name.
                int type = MyJsonUtil.toInt(json, "type", 0);
                prices.put(type, MyJsonUtil.toInt(json, "price", 0));
                names.put(type, MyJsonUtil.toVString(json, "name"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getPrice(int type) {
        Integer price = prices.get(type);
        return price == null ? 0 : price;
    }

    public String getPayName(int type) {
        String name = names.get(type);
        return name == null ? "" : name;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void exit(ExitListener listener) {
    }

    /** The SIM operator (MCC and MNC) as a number, 0 when there is none. */
    public static int getSimCode(Activity act) {
        TelephonyManager tm = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // The operator string is MCC then MNC digits, e.g. "12345" gives 12345; an empty or
            // null string fails parseInt and gives 0.
            return Integer.parseInt(tm.getSimOperator());
        } catch (Exception e) {
            return 0;
        }
    }
}
