/* Stand-in for MoPub's reward of a completed rewarded video. */
package com.mopub.common;

public class MoPubReward {
}
