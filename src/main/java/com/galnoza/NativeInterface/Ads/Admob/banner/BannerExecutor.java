/*
 * Manages one banner view inside a full-screen RelativeLayout overlay added to the activity's
 * content frame. The constructor runs prepareAd, which creates the overlay and adView once and
 * passes them a fresh AdRequest. showAd and setBannerPosition record the wanted state, then attach
 * or hide the view on the UI thread. bannerShow holds the last request and bannerVisible the state
 * actually applied; AdmobHelper and BannerListener read both. removeAd detaches and releases the
 * view.
 */
package com.galnoza.NativeInterface.Ads.Admob.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.galnoza.NativeInterface.Ads.Admob.AdmobAds;

import j8.a_2;

import n3.AdRequest;
import n3.g_2;
import n3.h_2;

import org.axmol.lib.AxmolActivity;

public class BannerExecutor {

    /**
     * Cast in the constructor, so the activity passed in must be an AxmolActivity or a
     * ClassCastException is thrown.
     */
    private AxmolActivity mActivity;
    private h_2 adView;
    /**
     * Written on the UI thread once the view is attached or hidden, and reset to false by
     * prepareAd and removeAd.
     */
    public boolean bannerVisible = false;
    /**
     * Refreshed from native settings on every showAd call, and flipped by setBannerPosition.
     */
    public boolean bannerAtTop = true;
    /**
     * Holds the value last passed to showAd. The UI Runnable compares it with bannerVisible to
     * decide whether to act.
     */
    public boolean bannerShow = false;

    private RelativeLayout adViewLayout = null;

    public BannerExecutor(Activity activity) {
        this.mActivity = (AxmolActivity) activity;
        prepareAd();
    }

    public AxmolActivity getActivity() {
        return mActivity;
    }

    private AdRequest buildRequest() {
        return new AdRequest.Builder().c();
    }

    public h_2 getAdView() {
        return adView;
    }

    /**
     * The overlay and adView are created only when null. Repeat calls reuse them and only pass a
     * new AdRequest to adView.
     */
    public void prepareAd() {
        if (adViewLayout == null) {
            adViewLayout = new RelativeLayout(mActivity);
            // If the content frame is missing or of another type, the exception is swallowed. The
            // overlay then stays outside the window, and later attaches go into a detached layout.
            try {
                FrameLayout layout = mActivity.findViewById(android.R.id.content);
                layout.addView(adViewLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            } catch (Exception e) {

            }

        }
        if (adView == null) {
            adView = new h_2(mActivity);
            adView.setAdSize(g_2.i);
            adView.setAdUnitId(AdmobAds.getBannerAdUnitID());
            adView.setAdListener(new BannerListener(this));
        }
        // Reset so that the next showAd(true) attaches the view again.
        bannerVisible = false;
        AdRequest adRequest = buildRequest();
        adView.b(adRequest);
    }

    /**
     * The Runnable reads bannerShow when it runs, not when it was posted. For example, after
     * showAd(true) then showAd(false), both Runnables see false, and neither finds anything to
     * change.
     */
    public void showAd(boolean visible) {
        bannerShow = visible;
        bannerAtTop = AdmobAds.isBannerAtTop();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerVisible != bannerShow) {
                    if (bannerShow) {
                        // Detached first because a View can have only one parent, and addView on a
                        // view that still has one throws IllegalStateException.
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // The height comes from a dimension resource converted to pixels for the
                        // current density, replacing WRAP_CONTENT.
                        params.height = mActivity.getResources().getDimensionPixelSize(k8.a_2.a);

                        adView.setLayoutParams(params);
                        adViewLayout.setRotation(0);
                        adViewLayout.setTranslationX(0);
                        params.setMargins(0, 0, 0, 0);
                        adViewLayout.addView(adView, params);
                        // The overlay's gravity places its child at the top or bottom.
                        // bringToFront lifts the overlay above its sibling views in the content
                        // frame.
                        adViewLayout.setGravity(bannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                        adViewLayout.bringToFront();
                        adView.setVisibility(View.VISIBLE);
                        bannerVisible = true;
                    } else {
                        // Hiding uses GONE and leaves the view attached. The next show removes it
                        // and adds it again with fresh params.
                        adView.setVisibility(View.GONE);
                        bannerVisible = false;
                    }
                }
            }
        });
    }

    /**
     * Acts only when pos names the opposite side. For example, with bannerAtTop true, pos 1 sets
     * it false and posts a gravity change, while pos 0 or any other value returns at once.
     */
    public void setBannerPosition(final int pos) {
        if (!bannerAtTop && pos == AdmobAds.BANNER_AT_TOP || bannerAtTop && pos == AdmobAds.BANNER_AT_BOTTOM) {
            bannerAtTop = pos == AdmobAds.BANNER_AT_TOP;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adViewLayout.setGravity(bannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                    // Also applies any show or hide request not yet applied, using the same attach
                    // path as showAd.
                    if (bannerVisible != bannerShow) {
                        if (bannerShow) {
                            if (adView.getParent() != null) {
                                ((ViewGroup) adView.getParent()).removeView(adView);
                            }
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.height = mActivity.getResources().getDimensionPixelSize(k8.a_2.a);

                            adView.setLayoutParams(params);
                            adViewLayout.setRotation(0);
                            adViewLayout.setTranslationX(0);
                            params.setMargins(0, 0, 0, 0);
                            adViewLayout.addView(adView, params);
                            adViewLayout.setGravity(bannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                            adViewLayout.bringToFront();
                            adView.setVisibility(View.VISIBLE);
                            bannerVisible = true;
                        } else {
                            adView.setVisibility(View.GONE);
                            bannerVisible = false;
                        }
                    }
                }
            });
        }

    }

    /**
     * Detaches and releases the view and sets adView to null. The overlay layout stays in the
     * content frame.
     */
    public void removeAd() {
        a_2.a("BannerExecutor", "executeDestroyBannerView");
        if (adView != null) {
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent != null) {
                parent.removeView(adView);
            }
            adView.removeAllViews();
            adView.a();
            adView = null;
        }
        bannerVisible = false;
    }

    /**
     * Read from native settings on every call, so a change takes effect on the next load.
     */
    public boolean shouldAutoShow() {
        return AdmobAds.isAutoShowBanner();
    }

}
