/* Stand-in for Xiaomi's game-centre SDK (sign-in and billing), which is not served: see README. */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
