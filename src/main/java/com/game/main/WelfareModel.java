/*
 * Holds one welfare offer through getters and setters; getKey derives the per-day key that
 * WelfareItem and WelfareView use for their show counters.
 */
package com.game.main;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One cross-promotion offer of the setting "welfares".
 */
public class WelfareModel {
    /**
     * The fields are package-private, so code in this package can also set them without the
     * setters.
     */
    boolean checkPkg;
    String pkgName;
    String words;
    String mode;
    int count;
    String icon;
    int type;
    String url;
    String fimage;
    String actionFmt;

    /** The key of today's show count: the package name and today's date. */
    public String getKey() {
        // Locale.US keeps the date digits ASCII on any device, and the device's time zone decides
        // the day, so the count restarts at local midnight. For example, package a.b gives "a.b_"
        // followed by the day as yyyyMMdd, and a null package name gives "null_" followed by it.
        return pkgName + "_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public boolean isCheckPkg() {
        return checkPkg;
    }

    public void setCheckPkg(boolean checkPkg) {
        this.checkPkg = checkPkg;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFimage() {
        return fimage;
    }

    public void setFimage(String fimage) {
        this.fimage = fimage;
    }

    public String getActionFmt() {
        return actionFmt;
    }

    public void setActionFmt(String actionFmt) {
        this.actionFmt = actionFmt;
    }
}
