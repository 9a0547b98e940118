/*
 * Reads named settings through ConfigStore, each a string and "" when unset, and shapes a few of
 * them into a channel, awards, on/off switches and the image-ad list.
 */
package com.callevex.sdk;

import android.content.Context;

import com.callevex.config.ConfigStore;
import com.callevex.entry.AdItem;
import com.callevex.util.Logger;
import com.callevex.util.MyJsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Configure {

	public static String getConfigParams(Context context, String key) {
		return ConfigStore.getString(context, key);
	}

	public static String getChannel(Context context) {
		return getConfigParams(context, "channel");
	}

	public static boolean isOpen(Context context, String key) {
		// A switch is on only for the exact string "1"; "", "0", "true" and " 1" are all off.
		return "1".equals(getConfigParams(context, key));
	}

	public static String getAwards(Context context) {
		return getConfigParams(context, "awards");
	}

	/** The image ads of the setting "spot_simage"; none when it is not a JSON array. */
	public static List<AdItem> getSpotAds_simage(Context context) {
		List<AdItem> list = new ArrayList<AdItem>();
		try {
			// An unset setting is "", which JSONArray rejects, so the catch returns an empty list;
			// an entry that is not an object keeps the items parsed before it.
			JSONArray ads = new JSONArray(getConfigParams(context, "spot_simage"));
			for (int i = 0; i < ads.length(); i++) {
				JSONObject json = ads.getJSONObject(i);
				// A missing link or image key becomes "" through toVString instead of failing the
				// parse.
				list.add(new AdItem(MyJsonUtil.toVString(json, "link"), MyJsonUtil.toVString(json, "image")));
			}
		} catch (JSONException e) {
			Logger.log("Configure", e.getMessage());
		}
		return list;
	}
}
