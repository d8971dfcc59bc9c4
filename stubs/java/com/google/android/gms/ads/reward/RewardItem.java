// Stand-in for Google Mobile Ads: the reward of a rewarded video (never given, no ad ever loads).
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
