/*
 * Serves both as the way to run the game by hand and as the launcher the other tests call: start
 * streams Robolectric's log to standard output, then launches. launch sets up AppActivity through
 * create, start and resume, starts the game, then idles the main looper, so callbacks posted on
 * it, such as ad loads, have run before the caller checks anything.
 */
package com.galnoza.noithu.linkanimal;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galnoza.NativeInterface.ActivityManager;

import nativeside.NativeSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, not a test: Robolectric plays Android and launches the game's activity, the native
 * side's stand-in (stubs/nativeside) starts the game, and what the native side receives is printed.
 * Run it with: mvn -q test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        launch();
    }

    /** Launches the activity, starts the game as the native side does, and lets Android run. */
    static ActivityController<AppActivity> launch() {
        // NativeSide.received is static and keeps earlier tests' calls, so it is cleared first.
        NativeSide.received.clear();
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        ActivityManager.doInitNativeOnGameStart();
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }
}
