// Stand-in for the ads SDK's AdListener (the SDK is not served): the app's listeners override nothing.
package com.google.android.gms.ads;

public abstract class AdListener {
}
