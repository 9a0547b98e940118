/*
 * The channel tag; AdsTest keys the "ad_ids" setting by the same value.
 */
package com.callevex.util;

public class PChannel {
	public static final String TAG_MI = "mi";
}
