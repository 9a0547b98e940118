/*
 * Resolves the server URLs the SDK calls. A singleton reads the "ad_urls" config parameter once as
 * JSON and fills the login, update and plugin URLs. Each of these falls back to its built-in
 * default when its key is empty. The static moreAppUrl keeps its current value unless "moreapp" is
 * given. getAdUrl is separate: it reparses stored config on every call to pick a channel-specific
 * ad URL.
 */
package com.callevex.ads;

import android.content.Context;

import com.callevex.sdk.Configure;
import com.callevex.util.Logger;
import com.callevex.util.MyJsonUtil;
import com.callevex.config.ConfigStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class UrlConfig {
	private static UrlConfig instance = null;
	public String loginUrl = "";
	public String updateUrl = "";
	public String adUrl="";
	public String pluginUrl="";
	public static String moreAppUrl = "http://game-portal.example/id/appmore.php";

	private String defaultPluginUrl = "http://game-portal.example/id/plugin.php";
	private String defaultLoginUrl = "http://game-portal.example/id/login.php";
	private String defaultUpdateUrl = "http://game-portal.example/id/update.php";
	private String defaultConfigUrl= "http://game-portal.example/id/config.php";
	
	private UrlConfig(Context context) {
		String adUrls = Configure.getConfigParams(context, "ad_urls");
		Logger.log("UrlGet", "login>>>>>>>>>>>UrlGet：" + adUrls);
		try {
			// An empty or unreadable "ad_urls" parameter means every URL falls back to its default.
			if (!"".equals(adUrls)) {
				JSONObject json = new JSONObject(adUrls);
				 loginUrl = MyJsonUtil.toVString(json,"login");
				 loginUrl = "".equals(loginUrl)?defaultLoginUrl:loginUrl;
				 updateUrl = MyJsonUtil.toVString(json,"exchange");
				 updateUrl = "".equals(updateUrl)?defaultUpdateUrl:updateUrl;
				 pluginUrl = MyJsonUtil.toVString(json,"plugin");
				 pluginUrl = "".equals(pluginUrl)?defaultPluginUrl:pluginUrl;
				 String moreapp = MyJsonUtil.toVString(json,"moreapp");
				 // moreAppUrl is static, so a non-empty "moreapp" replaces it for the whole
				 // process.
				 moreAppUrl = "".equals(moreapp)?moreAppUrl:moreapp;
			}else{
				loginUrl = defaultLoginUrl;
				updateUrl = defaultUpdateUrl;
				pluginUrl = defaultPluginUrl;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A parse failure can happen after some fields were already set, so all three are
			// reset to their defaults together.
			loginUrl = defaultLoginUrl;
			updateUrl = defaultUpdateUrl;
			pluginUrl = defaultPluginUrl;
		}
	}

	public static UrlConfig getInstance(Context context) {
		// Built once; the context passed to any later call is ignored.
		if (null == instance)
			instance = new UrlConfig(context);
		return instance;
	}
	
	public String getAdUrl(Context context){
		// The result is remote_url unless ad_urls is non-empty. In that case pub_url replaces it,
		// and a urls entry whose channel matches the app's channel replaces that in turn.
		String url = ConfigStore.getString(context, "remote_url");
		String adUrls = ConfigStore.getString(context, "ad_urls");
		try {
			if (!"".equals(adUrls)) {
				String channel = Configure.getChannel(context);
				JSONObject ads = new JSONObject(adUrls);
					url = MyJsonUtil.toVString(ads, "pub_url");
					JSONArray urls = ads.getJSONArray("urls");
					if (urls.length() > 0) {
						for (int i = 0; i < urls.length(); i++) {
							JSONObject entry = urls.getJSONObject(i);
							// The first matching entry wins: for channel c2 and urls
							// [{channel:c1,ad_url:A},{channel:c2,ad_url:B}] the result is B. With
							// no match, pub_url stays.
							if(channel.equals(MyJsonUtil.toVString(entry, "channel"))){
								url = MyJsonUtil.toVString(entry, "ad_url");
								break;
							}
						}
					}
			}
		} catch (JSONException e) {
			// On a JSON error, url keeps whatever was assigned before the throw, e.g. pub_url when
			// the urls array is absent.
			Logger.log("Configure", e.getMessage());
		}
		// The result is stored in the public adUrl field as well as returned.
		adUrl = url;
		return adUrl;
	}
}
