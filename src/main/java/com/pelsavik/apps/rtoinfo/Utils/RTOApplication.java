/*
 * The app's Application class installs MultiDex when its base context is attached. It also holds a
 * static ad counter that activities read and write through the Companion holder, and shouldShowAd
 * turns that counter into a show-or-skip answer.
 */
package com.pelsavik.apps.rtoinfo.Utils;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

public class RTOApplication extends Application {

    public static RTOApplication instance = new RTOApplication();
    /**
     * Static, so it is shared by all activities for the life of the process, and starts at 0.
     */
    public static int adCounter;
    public static final Companion Companion = new Companion();

    /**
     * The static members as the activities reach them.
     */
    public static final class Companion {
        public RTOApplication getInstance() {
            return instance;
        }

        public int getAdCounter() {
            return adCounter;
        }

        public void setAdCounter(int count) {
            adCounter = count;
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs right after the base context is set, so the secondary dex files are available
        // before later code loads classes from them.
        MultiDex.install(getBaseContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    // True on every third count, starting at 1
    public boolean shouldShowAd(){
        Log.d("Ads", String.valueOf(adCounter));
        // Counts 1, 4 and 7 give true, while 0, 2 and 3 give false; a negative count leaves a
        // remainder of 0 or below, so it never gives true.
        return (adCounter%3==1);
    }
}
