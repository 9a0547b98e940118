/*
 * Robolectric tests of AdDialog: each test puts an image ad into "spot_simage" and checks what a
 * tap on the image, a tap on the close button, and an empty list or failing image report to the
 * callback, in order.
 */
package com.game.main;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.callevex.ads.AdCallback;
import com.callevex.ads.AdDialog;
import com.callevex.util.CountPrefs;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AdDialogTest extends AppTest {
    private static final String LINK = "http://game-portal.example/go";
    /**
     * The callback's events in arrival order; each test asserts the whole list, so an extra or
     * reordered event fails.
     */
    private final List<String> events = new ArrayList<>();
    private final AdCallback callback = new AdCallback() {
        public void error() { events.add("error"); }
        public void loaded() { events.add("loaded"); }
        public void click() { events.add("click"); }
        public void close() { events.add("close"); }
    };

    /** Loads and shows the ad; gives its image, close button and logo. */
    private ViewGroup show(AdDialog dialog) throws Exception {
        setConfig("spot_simage", "[{\"link\": \"" + LINK + "\", \"image\": \"" + imageFile() + "\"}]");
        dialog.loadAd(dialog.getContext(), callback);
        // The image is fetched on a background thread and posted to the main looper, so the test
        // idles the looper until loaded appears.
        waitFor(() -> events.contains("loaded"));
        dialog.showAd();
        assertTrue(dialog.isShowing());
        // This relies on the dialog's layout: the content view's first child holds the ad frame as
        // its own first child.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void aClickOnTheAdOpensItsLink() throws Exception {
        GameMain main = start();
        AdDialog dialog = new AdDialog(main);
        show(dialog).getChildAt(0).performClick();
        // The shadow records started activities instead of launching them, so the link intent can
        // be read back.
        assertEquals(LINK, shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(asList("loaded", "click"), events);
        assertFalse(dialog.isShowing());
        // The click is counted in CountPrefs under the ad's link.
        assertEquals(1, CountPrefs.getCount(main, LINK));
    }

    @Test
    public void theCloseButtonClosesTheAd() throws Exception {
        AdDialog dialog = new AdDialog(start());
        ViewGroup ad = show(dialog);
        assertEquals(3, ad.getChildCount());
        // the 32-pixel close image is scaled to the 320-pixel-wide display
        ImageView close = (ImageView) ad.getChildAt(1);
        assertEquals(29, ((BitmapDrawable) close.getDrawable()).getBitmap().getWidth());
        ad.getChildAt(1).performClick();
        assertEquals(asList("loaded", "close"), events);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noAdsOrAnImageThatFailsGiveAnError() throws Exception {
        GameMain main = start();
        setConfig("spot_simage", "");
        new AdDialog(main).loadAd(main, callback);
        // With an empty list the error arrives during loadAd itself, since the assert follows with
        // no waiting.
        assertEquals(asList("error"), events);
        setConfig("spot_simage", "[{\"link\": \"" + LINK + "\", \"image\": \"file:/no/such.png\"}]");
        new AdDialog(main).loadAd(main, callback);
        // The missing file fails on the loader thread; the null result is posted back and reported
        // as the second error.
        waitFor(() -> events.size() == 2);
        assertEquals(asList("error", "error"), events);
    }
}
