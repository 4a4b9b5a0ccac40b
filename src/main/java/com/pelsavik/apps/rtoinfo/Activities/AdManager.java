package com.pelsavik.apps.rtoinfo.Activities;

/**
 * The back handlers call this before their own interstitial step; each screen shows its own ad.
 */
final class AdManager {
    static void showAd() {
    }
}
