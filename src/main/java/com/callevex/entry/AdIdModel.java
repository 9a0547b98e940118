package com.callevex.entry;

/**
 * A channel's ad ids: the banner id and the spot (interstitial) id, "" when absent.
 */
public class AdIdModel {
	private final String bid;
	private final String spoid;

	/**
	 * Takes the strings as given; getIdModel passes "" for an absent key.
	 */
	public AdIdModel(String bid, String spoid) {
		this.bid = bid;
		this.spoid = spoid;
	}

	public String getBid() {
		return bid;
	}

	public String getSpoid() {
		return spoid;
	}
}
