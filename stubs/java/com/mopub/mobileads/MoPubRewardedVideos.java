/*
 * Stand-in for MoPub's rewarded videos: every load fills, and a shown video plays to the end and
 * closes at once; showing with no video loaded is a playback error. Each answer comes on the main
 * looper, as the SDK's do.
 */
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static MoPubRewardedVideoListener listener;
    private static final Set<String> loaded = new HashSet<>();

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(String adUnitId) {
        MAIN.post(() -> {
            loaded.add(adUnitId);
            listener.onRewardedVideoLoadSuccess(adUnitId);
        });
    }

    public static void showRewardedVideo(String adUnitId) {
        if (!loaded.remove(adUnitId)) {
            MAIN.post(() -> listener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_NOT_AVAILABLE));
            return;
        }
        MAIN.post(() -> {
            listener.onRewardedVideoStarted(adUnitId);
            listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
            listener.onRewardedVideoClosed(adUnitId);
        });
    }
}
