/*
 * Connects the MiCommplatform SDK to the game's IPay interface. init logs the player in, action
 * starts a purchase and reports the result through ICall, and exit runs the SDK's exit flow. The
 * isLogin flag is set only by the login callback. It decides whether action pays or first logs in,
 * and whether exit goes through the SDK. Login, payment and exit results all arrive later in SDK
 * listeners.
 */
package com.game.main;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.zl.properties.ICall;

import java.util.UUID;

public class PayMi extends IPay {
    Activity act;
    /**
     * False until a login callback reports code 0; any other login result sets it back to false.
     */
    private boolean isLogin = false;

    public PayMi(Activity act) {
        this.act = act;
    }

    /**
     * While not logged in, a call only starts login and returns, so no purchase is made and call
     * never hears back; the game has to call again once login succeeds.
     */
    @Override
    public void action(final int type, final ICall call) {
        Log.d("PayMi", ">>>>>>>>>>>>>>>type:" + type + "   login:" + isLogin);
        if (!isLogin) {
            login();
        } else {

            final int pric = getPrice(type);

            // For a price of 600 this gives action_600, which is sent as the analytics event
            // action_success_action_600 on success and passed back to the ICall on cancel or
            // failure.
            final String actionCode = "action_" + pric;

            MiBuyInfo mBuyInfo = new MiBuyInfo();
            mBuyInfo.setCpOrderId(UUID.randomUUID().toString());
            mBuyInfo.setCpUserInfo(getPayName(type));
            // Integer division with a floor of 1: 600 gives 6, 250 gives 2, and 50 gives 0, which
            // becomes 1.
            mBuyInfo.setAmount(pric / 100 > 0 ? pric / 100 : 1);

            try {
                MiCommplatform.getInstance().miUniPay(act, mBuyInfo,
                        new OnPayProcessListener() {
                            @Override
                            public void finishPayProcess(int code) {

                                // Codes -12 and -18004 take the same cancel path. Codes -102 and
                                // -18006 only show a toast, and any code not listed does nothing,
                                // so in those cases the ICall is not invoked.
                                switch (code) {
                                    case 0:
                                        // 购买成功，请开发者提供游戏道具
                                        call.call(act, true, "100", pric / 100, "", "", "", "wo");
                                        UMGameAgent.pay(pric / 100, 100, IPay.getSimCode(act));

                                        MobclickAgent.onEvent(act, "action_success_" + actionCode);
                                        break;
                                    case -12: // 用户取消购买
                                    case -18004:
                                        call.call(act, false, "101", pric / 100, "", actionCode, "", "xiaomi_cancel");
                                        break;
                                    case -18003:
                                        // 购买失败
                                        call.call(act, false, "MI_XIAOMI_PAYMENT_ERROR_PAY_FAILURE", pric / 100, actionCode, actionCode, "", "xiaomi_fail");
                                        break;
                                    case -102:
                                        Toast.makeText(act, "login fail", Toast.LENGTH_LONG).show();
                                        break;
                                    case -18006:
                                        Toast.makeText(act, "fail", Toast.LENGTH_LONG).show();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getPayType() {
        return 4;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * parse runs first. Login then starts at once when isUserLogin was stored by an earlier
     * successful login, or when the isLogin config switch is on; otherwise login waits for the
     * first action call.
     */
    @Override
    public void init() {
        super.parse(act);
        if (MySDK.getSDK().get(act, "isUserLogin") > 0) {
            login();
        } else {
            if (Configure.isOpen(act, "isLogin")) {
                login();
            }
        }
    }

    /**
     * Starts the SDK login and returns; the result comes later in the listener, and a success
     * stores isUserLogin as 1 so the next init logs in without waiting for a purchase.
     */
    void login() {

        MiCommplatform.getInstance().miLogin(act, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo info) {
                switch (code) {
                    case 0:
                        // 登录成功
                        isLogin = true;
                        MySDK.getSDK().put(act, "isUserLogin", 1);
                        break;
                    default:
                        isLogin = false;
                        break;
                }

                // 登录成功/失败，code 0登陆成功
                Log.d("PayMi", ">>>>>>>>>code:" + code + info);
            }
        });
    }

    @Override
    public String getPayCode(int type) {
        return type + "";
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A logged-in player goes through the SDK exit flow; otherwise the game exits at once,
     * finishing the activity when no listener is given.
     */
    @Override
    public void exit(final ExitListener eListener) {
        super.exit(eListener);

        if (isLogin) {
            MiCommplatform.getInstance().miAppExit(act, new OnExitListner() {

                @Override
                public void onExit(int code) {
                    Log.e("errorCode===", code + "");
                    // Only code 10001 ends the game; any other code leaves it running.
                    if (code == 10001) { // 游戏退出
                        if (eListener == null) {
                            act.finish();
                        } else {
                            // The listener is posted to the activity's UI thread rather than run
                            // directly inside the SDK callback.
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    eListener.exit();
                                }
                            });
                        }
                    }
                }

            });
        } else {
            if (eListener == null) {
                act.finish();
            } else {
                eListener.exit();
            }
        }


    }

}
