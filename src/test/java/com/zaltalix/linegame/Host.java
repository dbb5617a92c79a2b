package com.zaltalix.linegame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Starts AppActivity as the host does, and reads what the stand-ins wrote to logcat. */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    protected AppActivity start() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        return activity = controller.get();
    }

    protected static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** How many times the stand-in behind this tag logged exactly this line. */
    protected static long count(String tag, String msg) {
        return logs(tag).stream().filter(msg::equals).count();
    }

    /** The game's native calls, in order. */
    protected static List<String> game() {
        return logs(GameLibraryShadow.TAG);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
