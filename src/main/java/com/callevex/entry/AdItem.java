package com.callevex.entry;

/**
 * One image ad of the setting "spot_simage".
 */
public class AdItem {
	private final String link;
	private final String imageUrl;

	/**
	 * Either value is "" when its key is missing from the entry.
	 */
	public AdItem(String link, String imageUrl) {
		this.link = link;
		this.imageUrl = imageUrl;
	}

	public String getLink() {
		return link;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
