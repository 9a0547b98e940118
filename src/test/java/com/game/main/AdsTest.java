/*
 * Tests the channel SDK's spot and banner ads in a started GameMain: ad() finds an ad as a
 * container's last child, a TextView reading "AD", and overlay() returns the banner layer that
 * BaseMain adds above the game's view.
 */
package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.callevex.manager.ISdk;
import com.callevex.manager.SdkManager;

import org.junit.Test;


public class AdsTest extends AppTest {

    private static View ad(ViewGroup container) {
        View last = container.getChildAt(container.getChildCount() - 1);
        // Any other last child gives null, and so does an empty container, because getChildAt(-1)
        // returns null.
        return last instanceof TextView && "AD".equals(((TextView) last).getText().toString()) ? last : null;
    }

    private static ViewGroup overlay(GameMain main) {
        // The content view's first child is BaseMain's root frame, and child 1 of that frame is
        // the banner overlay.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }

    @Test
    public void theSpotShowsIsDismissedByAClickAndLoadsAgain() throws InterruptedException {
        GameMain main = start();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        ISdk sdk = SdkManager.getInstance().getSdk();
        sdk.showSpot(decor);
        // The tap removes the spot, so the next showSpot needs a new load.
        ad(decor).performClick();
        assertEquals(null, ad(decor));
        Thread.sleep(3100); // loadSpot waits 3000 ms after a show
        sdk.loadSpot();
        sdk.showSpot(decor);
        assertTrue(ad(decor) != null);
    }

    @Test
    public void aSpotNotLoadedIsLoadedFirst() {
        GameMain main = start();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        ISdk sdk = SdkManager.getInstance().getSdk();
        sdk.showSpot(decor);
        ad(decor).performClick();
        // With the spot used up, this call only loads; the ad appears on the following call.
        sdk.showSpot(decor);
        assertEquals(null, ad(decor));
        sdk.showSpot(decor);
        assertTrue(ad(decor) != null);
    }

    @Test
    public void noBannerWithoutItsIdAndNoneAfterDestroy() {
        // With only a spot id, no banner is added and the overlay stays empty.
        setConfig("ad_ids", "{\"mi\": {\"spoid\": \"s\"}}");
        assertEquals(0, overlay(start()).getChildCount());
        controller.destroy();
        setConfig("ad_ids", "{\"mi\": {\"bid\": \"b\"}}");
        ViewGroup banner = (ViewGroup) overlay(start()).getChildAt(0);
        assertTrue(ad(banner) != null);
        // controller is cleared so that tearDown does not destroy the activity a second time.
        controller.pause().stop().destroy();
        controller = null;
        // Destroying the activity empties the banner container.
        assertFalse(banner.getChildCount() > 0);
    }
}
