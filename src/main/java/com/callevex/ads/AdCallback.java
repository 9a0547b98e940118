package com.callevex.ads;

/**
 * What AdDialog reports to the game.
 */
public interface AdCallback {
	/**
	 * Called when there is no ad, or when its image fails to load.
	 */
	void error();

	void loaded();

	void click();

	void close();
}
