/*
 * Shows one AppLovin MAX banner inside a full-screen RelativeLayout laid over the activity's
 * content FrameLayout. The constructor calls prepareAd, which builds the layout and the MaxAdView
 * once and starts a load. BannerListener may then call showAd when auto-show is configured.
 * bannerShow records the requested state and is set on the calling thread, while bannerVisible
 * records what the UI thread last applied. Show, hide and position changes are posted to the UI
 * thread and change the view only when those two flags differ.
 */
package com.galnoza.NativeInterface.Ads.Applovin.banner;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.galnoza.NativeInterface.Ads.Applovin.ApplovinAds;
import com.galnoza.log.DebugLogger;
import com.galnoza.noithu.linkanimal.R;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BannerExecutor {
    /**
     * The constructor casts its argument, so the activity must be a Cocos2dxActivity or
     * construction throws ClassCastException.
     */
    private Cocos2dxActivity mActivity;

    private MaxAdView maxAdView;
    public boolean bannerVisible = false;
    public boolean bannerAtTop = false;
    private RelativeLayout adViewLayout = null;
    /**
     * Starts as true, so before any showAd call the requested state counts as shown while
     * bannerVisible is false.
     */
    public boolean bannerShow = true;

    public BannerExecutor(Activity activity)
    {
        mActivity = (Cocos2dxActivity) activity;
        prepareAd();
    }

    public Cocos2dxActivity getActivity() {
        return mActivity;
    }

    public void prepareAd() {
        // The overlay layout is created and attached only once and is reused by later calls.
        if (adViewLayout == null) {
            adViewLayout = new RelativeLayout(getActivity());
            // If the content view can't be found or isn't a FrameLayout, the exception is
            // swallowed and the layout stays detached, so the banner never reaches the screen.
            try {
                FrameLayout contentViewGroup = ((FrameLayout) getActivity().findViewById(android.R.id.content));
                contentViewGroup.addView(adViewLayout, new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                ));
            } catch (Exception ignored) {}
        }
        if(maxAdView == null) {
            // The ad unit ID is read from native code once, when the view is first created.
            maxAdView = new MaxAdView(ApplovinAds.getMopubBannerAdUnitID(), getActivity());
            maxAdView.setListener(new BannerListener(this));
        }

        // A load doesn't display anything by itself; the banner counts as visible only after
        // showAd attaches it.
        bannerVisible = false;
        maxAdView.loadAd();
    }

    public void showAd(boolean isShow) {
        bannerShow = isShow;
        // Each call re-reads the native top/bottom setting, which replaces any position set
        // earlier through setBannerPosition.
        bannerAtTop = ApplovinAds.isBannerAtTop();
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                // The runnable reads bannerShow when it runs, not when it was posted. For example,
                // showAd(true) then showAd(false) before either runs leaves both runnables seeing
                // bannerShow false and bannerVisible false, so neither changes anything.
                if (bannerVisible != bannerShow) {
                    if (bannerShow) {

                        // addView rejects a child that already has a parent, so the view is
                        // detached first.
                        if (maxAdView.getParent() != null) {
                            ((ViewGroup) maxAdView.getParent()).removeView(maxAdView);
                        }

                        RelativeLayout.LayoutParams  adViewParams = new RelativeLayout.LayoutParams (
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT
                        );
                        // Width fills the parent; height comes from the banner_height dimension
                        // resource.
                        adViewParams.height = getActivity().getResources().getDimensionPixelSize(R.dimen.banner_height);
                        maxAdView.setLayoutParams(adViewParams);

                        adViewLayout.setRotation(0f);
                        adViewLayout.setTranslationX(0);

                        adViewParams.setMargins(0, 0, 0, 0);
                        adViewLayout.addView(maxAdView, adViewParams);
                        // The gravity of the full-screen layout pins the banner to its top or
                        // bottom edge.
                        adViewLayout.setGravity(bannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                        // Raises the overlay above sibling views in the content frame, such as the
                        // game surface.
                        adViewLayout.bringToFront();

                        maxAdView.setVisibility(View.VISIBLE);
                        // Auto-refresh runs only while the banner is shown and is stopped again on
                        // hide.
                        maxAdView.startAutoRefresh();
                        bannerVisible = true;
                    }
                    else {
                        maxAdView.setVisibility(View.GONE);
                        maxAdView.stopAutoRefresh();
                        bannerVisible = false;
                    }
                }
            }
        });
    }

    public void removeAd() {
        DebugLogger.log("BannerExecutor","executeDestroyBannerView");
        // The view is destroyed and nulled, but the overlay layout stays attached to the content
        // view.
        if(maxAdView != null) {
            ViewGroup viewGroup = (ViewGroup)maxAdView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(maxAdView);
            }
            maxAdView.removeAllViews();
            maxAdView.destroy();
            maxAdView = null;
        }
        bannerVisible = false;
    }

    public void setBannerPosition(int position)
    { 
        // Acts only when the requested position differs from bannerAtTop, where
        // MOPUB_BANNER_AT_TOP is 0 and MOPUB_BANNER_AT_BOTTOM is 1. For example, bannerAtTop false
        // with position 0 moves the banner to the top.
        if ((!bannerAtTop && position == ApplovinAds.MOPUB_BANNER_AT_TOP) || (bannerAtTop && position == ApplovinAds.MOPUB_BANNER_AT_BOTTOM)) {
            // bannerAtTop is updated on the calling thread before the layout change is posted.
            bannerAtTop = position == ApplovinAds.MOPUB_BANNER_AT_TOP;
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // The gravity is applied even when no show or hide is pending.
                    adViewLayout.setGravity(bannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                    // Also applies a requested show or hide that has not yet been applied.
                    if (bannerVisible != bannerShow) {
                        if (bannerShow) {

                            if (maxAdView.getParent() != null) {
                                ((ViewGroup) maxAdView.getParent()).removeView(maxAdView);
                            }

                            RelativeLayout.LayoutParams  adViewParams = new RelativeLayout.LayoutParams (
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                            );
                            adViewParams.height = getActivity().getResources().getDimensionPixelSize(R.dimen.banner_height);
                            maxAdView.setLayoutParams(adViewParams);

                            adViewLayout.setRotation(0f);
                            adViewLayout.setTranslationX(0);

                            adViewParams.setMargins(0, 0, 0, 0);
                            adViewLayout.addView(maxAdView, adViewParams);
                            adViewLayout.setGravity(bannerAtTop ? Gravity.TOP : Gravity.BOTTOM);
                            adViewLayout.bringToFront();

                            maxAdView.setVisibility(View.VISIBLE);
                            maxAdView.startAutoRefresh();
                            bannerVisible = true;
                        }
                        else {
                            maxAdView.setVisibility(View.GONE);
                            maxAdView.stopAutoRefresh();
                            bannerVisible = false;
                        }
                    }
                }
            });
        }
    }

    public boolean shouldAutoShow() {
        return ApplovinAds.isAutoShowBanner();
    }
}
