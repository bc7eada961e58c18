// Stand-in for the GameAnalytics SDK (not served here): the ad actions that the project reports.
package com.gameanalytics.sdk;

public enum GAAdAction {
    /**
     * Fewer values than the SDK's enum, which also has RewardReceived.
     */
    Show, Loaded, Clicked, FailedShow, Request
}
