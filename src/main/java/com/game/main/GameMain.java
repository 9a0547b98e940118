/*
 * Game activity that reports isOpen as false, supplies PayMi as its second payment handler and
 * turns the back key into an exit request.
 */
package com.game.main;

import android.view.KeyEvent;

public class GameMain extends BaseMain {

    @Override
    public boolean isOpen() {
        return false;

    }

    @Override
    public IPay getPay2() {
        return new PayMi(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGame();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

}
