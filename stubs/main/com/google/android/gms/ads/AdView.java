package com.google.android.gms.ads;

/**
 * Stand-in for the ad banner view of Google's ads SDK, which is not served here. The screens only
 * declare a field of this type and never show an ad, so it has no members.
 */
public class AdView {
}
