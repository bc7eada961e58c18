// Stand-in for the GameAnalytics SDK (not served here): the ad types that the project reports.
package com.gameanalytics.sdk;

public enum GAAdType {
    /**
     * Fewer than the SDK's enum, which also has Video and Playable.
     */
    Banner, Interstitial, RewardedVideo
}
