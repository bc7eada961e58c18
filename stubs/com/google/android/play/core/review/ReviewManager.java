// Stand-in for Play in-app review (a Play Store service, not served here): the flow is shown at
// once, which is logged with the package of the activity it was shown for.
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {

    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.i("ReviewManager", "review flow shown for " + activity.getPackageName());
        return new Task<>(null);
    }
}
