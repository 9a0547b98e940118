/* Stand-in for Xiaomi's Mimo ad SDK, which is not served: see README. */
package com.xiaomi.ad.common.pojo;

public enum AdType {
    AD_BANNER, AD_INTERSTITIAL
}
