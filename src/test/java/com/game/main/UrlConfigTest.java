/*
 * Checks the URLs that UrlConfig gives for login, update, plugin and ads, first with the shipped
 * settings and then after setConfig changes the ad_urls or channel setting. For the "mi" channel
 * the ad URL comes from an "ad_mi" page, another channel gets "ad.php", and an ad_urls value
 * holding only pub_url gives that URL.
 */
package com.game.main;

import static org.junit.Assert.assertEquals;

import com.callevex.ads.UrlConfig;

import org.junit.Test;

public class UrlConfigTest extends AppTest {
    private static final String HOST = "http://game-portal.example/id/";

    @Test
    public void theShippedSettingsGiveTheServiceAndChannelAdUrls() {
        UrlConfig config = UrlConfig.getInstance(app);
        assertEquals(HOST + "login2.php", config.loginUrl);
        assertEquals(HOST + "update.php", config.updateUrl);
        assertEquals(HOST + "plugin.php", config.pluginUrl);
        assertEquals(HOST + "ad_mi.php", config.getAdUrl(app));
    }

    @Test
    public void withoutAdUrlsTheDefaultsAndRemoteUrlStand() {
        // Clearing ad_urls changes the login URL as well, from login2.php to login.php, and the ad
        // URL falls back to remote.php.
        setConfig("ad_urls", "");
        assertEquals(HOST + "login.php", UrlConfig.getInstance(app).loginUrl);
        assertEquals(HOST + "remote.php", UrlConfig.getInstance(app).getAdUrl(app));
    }

    @Test
    public void anotherChannelOrNoUrlsGivePubUrl() {
        setConfig("channel", "other");
        assertEquals(HOST + "ad.php", UrlConfig.getInstance(app).getAdUrl(app));
        // The channel is set back to "mi" so the pub.php result below comes from the ad_urls
        // value, not from the other-channel rule that gave ad.php.
        setConfig("channel", "mi");
        setConfig("ad_urls", "{\"pub_url\": \"" + HOST + "pub.php\"}");
        assertEquals(HOST + "pub.php", UrlConfig.getInstance(app).getAdUrl(app));
    }
}
