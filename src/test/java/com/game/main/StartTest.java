/*
 * Starts the game's main activity and checks that it reports the "mi" channel, stays open and
 * shows a banner whose first child is a TextView reading "AD", the placeholder text the ad
 * worker's show() uses.
 */
package com.game.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.TextView;

import com.callevex.sdk.Configure;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void gameMainStartsWithItsScreenAndBanner() {
        GameMain main = start();
        assertEquals("mi", Configure.getChannel(main));
        ViewGroup root = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // The banner container is found by position: the second child of the content root, then
        // that child's first child, so a change to the screen's layout order breaks this lookup.
        ViewGroup banner = (ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        assertEquals("AD", ((TextView) banner.getChildAt(0)).getText().toString());
        assertFalse(main.isFinishing());
    }
}
