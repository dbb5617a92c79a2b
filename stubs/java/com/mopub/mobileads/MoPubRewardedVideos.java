/*
 * Stand-in for MoPub's rewarded videos: every load fills, and a shown video plays to the end and
 * closes at once. Each answer comes on the main looper, as the SDK's do.
 */
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPubReward;

import java.util.Collections;

public class MoPubRewardedVideos {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        MAIN.post(() -> listener.onRewardedVideoLoadSuccess(adUnitId));
    }

    public static void showRewardedVideo(String adUnitId) {
        MAIN.post(() -> {
            listener.onRewardedVideoStarted(adUnitId);
            listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
            listener.onRewardedVideoClosed(adUnitId);
        });
    }
}
