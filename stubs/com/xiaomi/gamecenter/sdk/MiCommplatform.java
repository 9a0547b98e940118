/* Stand-in for Xiaomi's game-centre SDK (sign-in and billing), which is not served: see README. */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * Sign-in always succeeds; a purchase answers unpaid (-18003) unless a test has set the result of
 * the next one with setNextPayResult; the exit dialog answers 10001 (leave the game).
 */
public class MiCommplatform {
    private static final MiCommplatform instance = new MiCommplatform();
    private static boolean needCheckPayment = true;
    private MiAppInfo appInfo;
    private Integer nextPayResult;

    public static void setNeedCheckPayment(boolean need) {
        needCheckPayment = need;
    }

    public static void Init(Context context, MiAppInfo info) {
        instance.appInfo = info;
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void setNextPayResult(int code) {
        nextPayResult = code;
    }

    public void miLogin(Activity act, OnLoginProcessListener listener) {
        listener.finishLoginProcess(0, new MiAccountInfo());
    }

    public void miUniPay(Activity act, MiBuyInfo info, OnPayProcessListener listener) throws RemoteException {
        int code = nextPayResult == null ? -18003 : nextPayResult;
        nextPayResult = null;
        listener.finishPayProcess(code);
    }

    public void miAppExit(Activity act, OnExitListner listener) {
        listener.onExit(10001);
    }
}
