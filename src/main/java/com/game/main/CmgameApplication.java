/*
 * Sets up the MiCommplatform game SDK with an app id and key when the application starts, after
 * the parent's own setup, in the main process only.
 */
package com.game.main;

import com.util.AppUtil;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.zl.properties.MyApplication;

public class CmgameApplication extends MyApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs once per process, so this check keeps SDK init out of any other process of
        // the app.
        if (AppUtil.isMainProcess(this)) {
            // 初始化游戏SDK
            MiCommplatform.setNeedCheckPayment(false);
            MiAppInfo info = new MiAppInfo();
            // appid： 小米给应用分配的id
            // appkey：小米提供的通信密匙
            info.setAppId("YOUR_MI_APP_ID");
            info.setAppKey("YOUR_MI_APP_KEY");
            MiCommplatform.Init(this, info);
        }
    }

}
