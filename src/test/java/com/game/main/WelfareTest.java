/*
 * Tests how WelfareManager picks offers from the "welfares" setting, shows them as a dialog and a
 * floating icon, counts how often they are shown, and what a click starts. offer builds one JSON
 * entry, install makes the partner package launchable, click shows one offer as the icon and taps
 * it, and clipboard reads what the click or autoCopy copied.
 */
package com.game.main;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import com.callevex.sdk.MySDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

public class WelfareTest extends AppTest {
    private static final String PKG = "com.example.partner";

    /**
     * The extra fields in more are pasted just before the closing brace, so more must be empty or
     * begin with a comma.
     */
    private String offer(String pkg, String more) throws Exception {
        String image = imageFile();
        return "{\"pkgName\": \"" + pkg + "\", \"icon\": \"" + image + "\", \"fimage\": \"" + image
                + "\", \"url\": \"http://game-portal.example/p\", \"actionFmt\": \"GIFT\"" + more + "}";
    }

    private String clipboard() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Registers the package with a launcher activity in Robolectric's package manager, so a launch
     * intent for it can resolve.
     */
    private void install() {
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(PKG, PKG + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** Shows the offer as the floating icon, clicks it and gives what it started. */
    private Intent click(GameMain main, String more) throws Exception {
        // The setting holds only this one offer, so get(0) below is always it.
        setConfig("welfares", "[" + offer(PKG, more) + "]");
        WelfareManager.getInstance().showWelfareItem(main, WelfareManager.getInstance().getList(main).get(0));
        // The tap waits until the floating item has been added to a parent view.
        waitFor(() -> WelfareManager.getInstance().sItem.getParent() != null);
        WelfareManager.getInstance().sItem.performClick();
        // getNextStartedActivity removes the intent it returns, so each click sees only the
        // activity that it started itself.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theDialogAndTheIconShowAtStartAndCount() throws Exception {
        setConfig("welfares", "[" + offer(PKG, ", \"type\": 10") + "]");
        GameMain main = start();
        WelfareManager manager = WelfareManager.getInstance();
        waitFor(() -> manager.sView.isShowing() && manager.sItem.getParent() != null);
        assertTrue(ShadowDialog.getLatestDialog() == manager.sView);
        // Once both the dialog and the icon are up, the count stored under the offer's key reads
        // 2.
        assertEquals(2, MySDK.getSDK().get(main, manager.getList(main).get(0).getKey()));
        ((ViewGroup) ((ViewGroup) manager.sView.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        assertFalse(manager.sView.isShowing());
        assertEquals("market://details?id=" + PKG, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void theListLeavesOutAbsentPackagesAndOffersShownEnoughToday() throws Exception {
        // With isWelfare set to "0", neither the dialog nor the icon is created at start.
        setConfig("isWelfare", "0");
        GameMain main = start();
        assertNull(WelfareManager.getInstance().sView);
        assertNull(WelfareManager.getInstance().sItem);
        WelfareModel shown = new WelfareModel();
        shown.setPkgName("b");
        // A model with only pkgName set gives the same key as offer b, so the stored count of 2
        // already meets b's daily count of 2.
        MySDK.getSDK().put(main, shown.getKey(), 2);
        // Offer a is left out because checkPkg is set and "a" is not installed. Offer b is left
        // out because of the count above. Offer c has the same daily limits but nothing is stored
        // for it, so it stays, and d stays, giving [c, d].
        setConfig("welfares", "[" + offer("a", ", \"checkPkg\": true") + "," + offer("b", ", \"mode\": \"day\", \"count\": 2")
                + "," + offer("c", ", \"mode\": \"day\", \"count\": 2, \"actionFmt\": \"\"") + "," + offer("d", "") + "]");
        List<WelfareModel> list = WelfareManager.getInstance().getList(main);
        assertEquals(asList("c", "d"), asList(list.get(0).getPkgName(), list.get(1).getPkgName()));
        // The copied text is "GIFT", which among the listed offers only d carries, since c's
        // actionFmt is empty.
        WelfareManager.getInstance().autoCopy(main);
        assertEquals("GIFT", clipboard());
    }

    @Test
    public void clickActions() throws Exception {
        GameMain main = start();
        // Type 1 opens the offer's url and also copies its actionFmt to the clipboard.
        assertEquals("http://game-portal.example/p", click(main, ", \"type\": 1").getDataString());
        assertEquals("GIFT", clipboard());
        install();
        // After install, type 5 launches the partner package. Type 9 opens the url again.
        assertEquals(PKG, click(main, ", \"type\": 5").getComponent().getPackageName());
        assertEquals("http://game-portal.example/p", click(main, ", \"type\": 9").getDataString());
    }
}
