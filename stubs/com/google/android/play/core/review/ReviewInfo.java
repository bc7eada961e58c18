// Stand-in for Play in-app review (a Play Store service, not served here).
package com.google.android.play.core.review;

public class ReviewInfo {
}
