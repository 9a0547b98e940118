/*
 * Tests PayMi through GameMain, with the platform's pay result set before a purchase; each ICall
 * answer is recorded as ok, code and price.
 */
package com.game.main;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.callevex.sdk.MySDK;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.zl.properties.ICall;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class PayTest extends AppTest {
    private final List<String> results = new ArrayList<>();
    /**
     * A paid item 1 is recorded as "true 100 6".
     */
    private final ICall call = (act, ok, code, price, payCode, actionCode, msg, result) -> results.add(ok + " " + code + " " + price);

    @Test
    public void signedInAtStartTheGameBuysAnItem() {
        GameMain main = start();
        // Starting signs in by default and stores 1 under "isUserLogin" in the "mysdk"
        // preferences.
        assertEquals(1, MySDK.getSDK().get(main, "isUserLogin"));
        MiCommplatform.getInstance().setNextPayResult(0);
        main.pay(1, call);
        assertEquals(asList("true 100 6"), results);
    }

    @Test
    public void resultsOtherThanPaidAndUnknownItems() {
        GameMain main = start();
        main.pay(1, call);
        MiCommplatform.getInstance().setNextPayResult(-18004);
        main.pay(2, call);
        MiCommplatform.getInstance().setNextPayResult(0);
        main.pay(99, call);
        MiCommplatform.getInstance().setNextPayResult(-102);
        main.pay(1, call);
        // Four purchases yield only three results, and the last toast reads login fail.
        assertEquals(asList("false MI_XIAOMI_PAYMENT_ERROR_PAY_FAILURE 6", "false 101 0", "true 100 0"), results);
        assertEquals("login fail", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutSignInABuySignsInAndTheNextStartRemembersIt() {
        // With the isLogin setting "0", starting leaves isUserLogin at 0.
        setConfig("isLogin", "0");
        GameMain main = start();
        assertEquals(0, MySDK.getSDK().get(main, "isUserLogin"));
        main.pay(1, call);
        // The first purchase signs in instead of paying and reports nothing; the stored flag then
        // lets a fresh PayMi pay at once.
        assertEquals(asList(), results);
        assertEquals(1, MySDK.getSDK().get(main, "isUserLogin"));
        PayMi next = new PayMi(main);
        next.init();
        next.action(1, call);
        assertEquals(1, results.size());
    }

    @Test
    public void theBackKeyLeavesTheGameOrHandsTheExitOn() {
        GameMain main = start();
        PayMi pay = new PayMi(main);
        boolean[] exited = {false};
        // exit with a listener hands the exit to it without finishing the activity, while the back
        // key below does finish it.
        pay.exit(() -> exited[0] = true);
        assertTrue(exited[0]);
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
