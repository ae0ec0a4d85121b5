/*
 * Stores the application context in a static field when onCreate runs, records whether the device
 * language is Russian, and then initializes PreferenceUtils with that context. getContext returns
 * null until onCreate has run.
 */
package org.telsavik.news;

import android.content.Context;

import org.telsavik.news.utils.PreferenceUtils;

public class Application extends android.app.Application {

    public static final int TYPE_FREE_TODAY = 1;
    public static final int TYPE_FREE_TOMORROW = 2;
    public static final int TYPE_FREE_AFTERTOMORROW = 3;

    /**
     * Set in onCreate when the device's language is not Russian; MirrorFragment then shows no list.
     */
    public static boolean nonRussian;

    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        nonRussian = !"ru".equals(getResources().getConfiguration().locale.getLanguage());
        // Runs after mContext is assigned, so PreferenceUtils receives the stored context.
        PreferenceUtils.init(mContext);
    }
}
