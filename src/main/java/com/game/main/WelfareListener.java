package com.game.main;

import android.app.Activity;

/**
 * What a welfare view reports; each event does nothing unless overridden.
 */
public class WelfareListener {

    public void error() {
    }

    public void loaded() {
    }

    public void close() {
    }

    /**
     * act is the activity the view was loaded with.
     */
    public void click(Activity act, WelfareModel model) {
    }
}
