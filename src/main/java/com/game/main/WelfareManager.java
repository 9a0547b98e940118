/*
 * Picks promotional entries from the welfares config and shows one as a dialog or an item view,
 * then acts on clicks by opening a link, launching an installed app or sending the user to a store
 * page. getList turns the JSON array into models and drops entries whose package is missing or
 * whose daily count is used up. The public show methods check the isWelfare switch and the award
 * tags, pick one entry at random and load it into a shared view, which is shown only after it
 * reports loaded. autoCopy hands one random entry's action format to MySDK.copy.
 */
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

    /**
     * Created lazily on the first getInstance call, and every later call returns the same
     * instance.
     */
    static WelfareManager manager = null;
    /**
     * Created with the activity of the first show call and reused afterwards, even when a later
     * call passes a different activity.
     */
    WelfareItem sItem;
    WelfareView sView;
    /**
     * Award tags that enable the item view and the dialog; each show method needs at least one
     * award whose tag matches its own.
     */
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

    /**
     * Builds the list in config order; an entry that fails the install check or the daily limit is
     * skipped before its remaining fields are read.
     */
    public List<WelfareModel> getList(Context mContext) {
        String jsons = Configure.getConfigParams(mContext, "welfares");
        List<WelfareModel> models = new ArrayList<WelfareModel>();
        try {
            JSONArray jsonarr = new JSONArray(jsons);
            for (int i = 0; i < jsonarr.length(); i++) {
                JSONObject json = jsonarr.getJSONObject(i);
                WelfareModel model = new WelfareModel();
                model.setCheckPkg(MyJsonUtil.toBoolean(json, "checkPkg"));
                model.setPkgName(MyJsonUtil.toVString(json, "pkgName"));
                // With checkPkg set, the entry is kept only when pkgName is installed on the
                // device.
                if (model.isCheckPkg()) {
                    if (!Utils.isInstalled(mContext, model.getPkgName())) {
                        continue;
                    }
                }
                model.setWords(MyJsonUtil.toVString(json, "words"));
                model.setMode(MyJsonUtil.toVString(json, "mode"));
                model.setCount(MyJsonUtil.toInt(json, "count", 1));
                // In day mode the stored counter under the model's key is compared with count,
                // which defaults to 1. With count 3, a counter of 2 keeps the entry and 3 drops
                // it. The context is cast to Activity here, so callers must pass an activity when
                // such entries exist.
                if ("day".equals(model.getMode())) {
                    int shown = MySDK.getSDK().get((Activity) mContext, model.getKey());
                    if (shown >= model.getCount()) {
                        continue;
                    }
                }
                model.setIcon(MyJsonUtil.toVString(json, "icon"));
                model.setType(MyJsonUtil.toInt(json, "type", 1));
                model.setUrl(MyJsonUtil.toVString(json, "url"));
                model.setFimage(MyJsonUtil.toVString(json, "fimage"));
                model.setActionFmt(MyJsonUtil.toVString(json, "actionFmt"));
                models.add(model);
            }
            return models;
        } catch (JSONException e) {
            // On a JSON error the entries added so far are returned: a bad third element leaves
            // the first two, and an unparsable config gives an empty list.
            e.printStackTrace();
        }
        return models;
    }

    void countLog(Activity act, String event) {
        UMGameAgent.onEvent(act, event);
    }

    /**
     * Loads the entry into the shared dialog view. The view is shown and its show event logged
     * only when the listener's loaded is called; a click runs the entry's action.
     */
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

    /**
     * Does nothing unless three things hold: the isWelfare switch is on, some comma-separated
     * award maps to the wdialog tag, and getList returns at least one entry. One entry is then
     * picked by MySDK.random over the list size.
     */
    public void showWelfareDialog(final Activity act) {
        if (Configure.isOpen(act, "isWelfare")) {
            String[] awards = Configure.getAwards(act).split(",");
            boolean hasTag = false;
            for (String award : awards) {
                String tag = SdkManager.getInstance().getTagStr(award);
                if (TAG_WDIALOG.equals(tag)) {
                    hasTag = true;
                    break;
                }
            }
            if (hasTag) {
                List<WelfareModel> models = WelfareManager.getInstance()
                        .getList(act);
                if (models.size() >= 1) {
                    WelfareModel adItem = models.get(MySDK
                            .random(models.size()));
                    showWelfareDialog(act, adItem);
                }
            }
        }
    }

    /**
     * Same flow as the dialog, but with the shared item view and award_item events.
     */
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

    /**
     * Type 9 with the package installed opens url. Any other entry whose package is installed has
     * its actionFmt passed to MySDK.copy and the app launched. When the package is not installed,
     * type 10 sends the user to the store page for pkgName with the configured channel. Any other
     * type copies actionFmt and opens url.
     */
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

    /**
     * Unlike the show methods, this ignores the isWelfare switch and award tags. It takes each
     * entry getList returns whose actionFmt is not the empty string and copies one picked at
     * random.
     */
    public void autoCopy(Activity act) {
        List<WelfareModel> allModels = WelfareManager.getInstance().getList(act);
        List<WelfareModel> models = new ArrayList<WelfareModel>();
        for (WelfareModel welfareModel : allModels) {
            if (!"".equals(welfareModel.actionFmt)) {
                models.add(welfareModel);
            }
        }
        if (models.size() >= 1) {
            WelfareModel adItem = models.get(MySDK.random(models.size()));
            MySDK.getSDK().copy(adItem.getActionFmt(), act);
        }

    }

    /**
     * Same gate as the dialog version, but it needs an award that maps to the wicon tag.
     */
    public void showWelfareItem(final Activity act) {
        if (Configure.isOpen(act, "isWelfare")) {
            String[] awards = Configure.getAwards(act).split(",");
            boolean hasTag = false;
            for (String award : awards) {
                String tag = SdkManager.getInstance().getTagStr(award);
                if (TAG_WICON.equals(tag)) {
                    hasTag = true;
                    break;
                }
            }
            if (hasTag) {
                List<WelfareModel> models = WelfareManager.getInstance()
                        .getList(act);
                if (models.size() >= 1) {
                    WelfareModel adItem = models.get(MySDK.random(models.size()));
                    showWelfareItem(act, adItem);
                }
            }
        }
    }
}
