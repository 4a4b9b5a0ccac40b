// Stand-in for Firebase Analytics (not served): AppUtils only declares a field of this type.
package com.google.firebase.analytics;

public final class FirebaseAnalytics {
}
