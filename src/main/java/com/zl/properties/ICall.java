package com.zl.properties;

import android.app.Activity;

/**
 * The game's answer to a purchase: ok is true when the item was paid for.
 */
public interface ICall {
    /**
     * In PayTest a paid item gives ok true and code "100".
     */
    void call(Activity act, boolean ok, String code, int price, String payCode, String actionCode, String msg, String result);
}
