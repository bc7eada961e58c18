/*
 * Each override calls the Cocos2dxActivity version first and only then ActivityManager's matching
 * static method, so ActivityManager's code always runs after the engine's for every lifecycle
 * event and activity result; creation also gives FireBaseAnalyticsHelper the app's
 * FirebaseAnalytics.
 */
package com.galnoza.noithu.linkanimal;

import android.content.Intent;
import android.os.Bundle;

import com.galnoza.NativeInterface.ActivityManager;
import com.galnoza.NativeInterface.Analytics.Firebase.FireBaseAnalyticsHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: Android launches it, and it hands each lifecycle call to ActivityManager.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.onCreate(this);
        // Runs after ActivityManager.onCreate; a later init call, as FireBaseAnalyticsHelperTest
        // makes, swaps in another instance.
        FireBaseAnalyticsHelper.init(this, FirebaseAnalytics.getInstance(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityManager.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityManager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityManager.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityManager.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ActivityManager.onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results, such as the leaderboard screen's that GameHelper starts, reach ActivityManager
        // with only their codes and data, because its handler is static and takes no activity.
        ActivityManager.doOnActivityResult(requestCode, resultCode, data);
    }
}
