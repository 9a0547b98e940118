/* Stand-in for Xiaomi's Mimo ad SDK, which is not served: see README. */
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    void load(String id);

    boolean isReady();

    void show();

    void loadAndShow(String id);

    void recycle();
}
