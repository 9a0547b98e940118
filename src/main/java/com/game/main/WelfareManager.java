package com.game.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.callevex.manager.SdkManager;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.callevex.util.MyJsonUtil;
import com.callevex.util.Utils;
import com.umeng.analytics.game.UMGameAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelfareManager {

    static WelfareManager manager = null;
    WelfareItem sItem;
    WelfareView sView;
    private String TAG_WICON = "wicon";
    private String TAG_WDIALOG = "wdialog";

    private WelfareManager() {
    }

    public static WelfareManager getInstance() {
        if (manager == null) {
            manager = new WelfareManager();
        }
        return manager;
    }

    public List<WelfareModel> getList(Context mContext) {
        String jsons = Configure.getConfigParams(mContext, "welfares");
        List<WelfareModel> models = new ArrayList<WelfareModel>();
        try {
            JSONArray jsonarr = new JSONArray(jsons);
            for (int i = 0; i < jsonarr.length(); i++) {
                JSONObject json = jsonarr.getJSONObject(i);
                WelfareModel ai = new WelfareModel();
                ai.setCheckPkg(MyJsonUtil.toBoolean(json, "checkPkg"));
                ai.setPkgName(MyJsonUtil.toVString(json, "pkgName"));
                if (ai.isCheckPkg()) {
                    if (!Utils.isInstalled(mContext, ai.getPkgName())) {
                        continue;
                    }
                }
                ai.setWords(MyJsonUtil.toVString(json, "words"));
                ai.setMode(MyJsonUtil.toVString(json, "mode"));
                ai.setCount(MyJsonUtil.toInt(json, "count", 1));
                if ("day".equals(ai.getMode())) {
                    int v = MySDK.getSDK().get((Activity) mContext, ai.getKey());
                    if (v >= ai.getCount()) {
                        continue;
                    }
                }
                ai.setIcon(MyJsonUtil.toVString(json, "icon"));
                ai.setType(MyJsonUtil.toInt(json, "type", 1));
                ai.setUrl(MyJsonUtil.toVString(json, "url"));
                ai.setFimage(MyJsonUtil.toVString(json, "fimage"));
                ai.setActionFmt(MyJsonUtil.toVString(json, "actionFmt"));
                models.add(ai);
            }
            return models;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return models;
    }

    void countLog(Activity act, String event) {
        UMGameAgent.onEvent(act, event);
    }

    void showWelfareDialog(final Activity act, WelfareModel adItem) {
        if (sView == null) {
            sView = new WelfareView(act);
        }
        sView.loadAD(act, new WelfareListener() {
            @Override
            public void error() {
                super.error();
            }

            @Override
            public void click(Activity mContext, WelfareModel adItem) {
                actionClick(mContext, adItem);
                countLog(act, "award_dialog_click");
            }

            @Override
            public void close() {
                super.close();
            }

            @Override
            public void loaded() {
                super.loaded();
                sView.showAD();
                countLog(act, "award_dialog_show");
            }

        }, adItem);
    }

    public void showWelfareDialog(final Activity act) {
        if (Configure.isOpen(act, "isWelfare")) {
            String[] ss = Configure.getAwards(act).split(",");
            boolean isFlag = false;
            for (String s : ss) {
                String v = SdkManager.getInstance().getTagStr(s);
                if (TAG_WDIALOG.equals(v)) {
                    isFlag = true;
                    break;
                }
            }
            if (isFlag) {
                List<WelfareModel> spot = WelfareManager.getInstance()
                        .getList(act);
                if (spot.size() >= 1) {
                    WelfareModel adItem = spot.get(MySDK
                            .random(spot.size()));
                    showWelfareDialog(act, adItem);
                }
            }
        }
    }

    void showWelfareItem(final Activity act, WelfareModel adItem) {
        if (sItem == null) {
            sItem = new WelfareItem(act);
        }
        sItem.loadAD(act, new WelfareListener() {
            @Override
            public void click(Activity mContext, WelfareModel adItem) {
                actionClick(mContext, adItem);
                countLog(act, "award_item_click");
            }

            @Override
            public void close() {
                super.close();
            }

            @Override
            public void loaded() {
                super.loaded();
                sItem.showAD();
                countLog(act, "award_item_show");
            }

        }, adItem);
    }

    private void actionClick(Activity mContext, WelfareModel adItem) {

        // 类型9：已安装时直接打开链接
        if (adItem.getType() == 9
                && Utils.isInstalled(mContext, adItem.pkgName)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(adItem.url);
            intent.setData(content_url);
            mContext.startActivity(intent);

        } else if (Utils.isInstalled(mContext, adItem.pkgName)) {
            MySDK.getSDK().copy(adItem.getActionFmt(), mContext);
            Utils.RunApp(mContext, adItem.pkgName);
        } else {
            // 类型10：未安装时跳转应用商店
            if (adItem.getType() == 10) {
                if (!Utils.isInstalled(mContext, adItem.pkgName)) {
                    MySDK.getSDK().toPlay(mContext, adItem.pkgName,
                            Configure.getChannel(mContext));
                } else {
                    MySDK.getSDK().copy(adItem.getActionFmt(), mContext);
                    Utils.RunApp(mContext, adItem.pkgName);
                }
            } else {
                MySDK.getSDK().copy(adItem.getActionFmt(), mContext);

                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(adItem.url);
                intent.setData(content_url);
                mContext.startActivity(intent);
            }

        }
    }

    public void autoCopy(Activity act) {
        List<WelfareModel> spot2 = WelfareManager.getInstance().getList(act);
        List<WelfareModel> spot = new ArrayList<WelfareModel>();
        for (WelfareModel welfareModel : spot2) {
            if (!"".equals(welfareModel.actionFmt)) {
                spot.add(welfareModel);
            }
        }
        if (spot.size() >= 1) {
            WelfareModel adItem = spot.get(MySDK.random(spot.size()));
            MySDK.getSDK().copy(adItem.getActionFmt(), act);
        }

    }

    public void showWelfareItem(final Activity act) {
        if (Configure.isOpen(act, "isWelfare")) {
            String[] ss = Configure.getAwards(act).split(",");
            boolean isFlag = false;
            for (String s : ss) {
                String v = SdkManager.getInstance().getTagStr(s);
                if (TAG_WICON.equals(v)) {
                    isFlag = true;
                    break;
                }
            }
            if (isFlag) {
                List<WelfareModel> spot = WelfareManager.getInstance()
                        .getList(act);
                if (spot.size() >= 1) {
                    WelfareModel adItem = spot.get(MySDK.random(spot.size()));
                    showWelfareItem(act, adItem);
                }
            }
        }
    }
}
