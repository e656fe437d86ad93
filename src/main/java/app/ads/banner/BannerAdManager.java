/*
 * Banner ad entry point whose only active work is creating a ConsentManager from the given context
 * when a banner is requested. Its resume, pause and destroy hooks do nothing.
 */
package app.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import app.ads.banner.api.BannerAdApi;
import app.consent.ConsentManager;

public class BannerAdManager implements BannerAdApi {

    public BannerAdManager() {
    }

    public void initConsent(Context context) {
        new ConsentManager(context);
    }

    public void showBanner(FrameLayout frameLayout, Context context) {
        initConsent(context);
    }

    public void resume() {
    }

    public void destroy() {
    }

    public void pause() {
    }
}
