/*
 * Runs a vehicle registration search screen that also requests one native ad. onCreate starts the
 * ad SDK, builds and loads the ad, styles the two input fields and the submit button, and wires
 * the button to SubmitClickListener. A click starts a worker thread, FetchVehicleRunnable, which
 * reads the fields through the listener, hides the keyboard, checks the input, looks for a tun0
 * interface, and fetches details through AppUtils. It then either opens RTODetailActivity with the
 * JSON or posts a toast runnable back to the UI thread. ShowInvalidInputToast checks the fields
 * again on the UI thread before showing its message.
 */
package com.pelsavik.apps.rtoinfo.Activities

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import app.rto.util.AppUtils
import app.rto.util.StyledToastView
import app.ui.callbacks.shared.handlers.DetailsReadyRunnable
import app.ui.callbacks.SearchVehicleAdListener
import app.ui.callbacks.VehicleAdBinder

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.material.snackbar.Snackbar
import com.pelsavik.apps.rtoinfo.R

import java.net.NetworkInterface
import java.util.Collections
import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

import unnamed.VehicleToastRunnable

class SearchVehicleActivity : AppCompatActivity() {

    /**
     * Created on first use by findCachedView and maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Looks each id up once and keeps the result. A stored null reads the same as a missing key,
     * so an id that was not found is looked up again on the next call.
     */
    fun findCachedView(i: Int): View? {
        if (viewCache == null)
            viewCache = HashMap()

        var result = viewCache!![i]
        if (result == null) {
            result = findViewById(i)
            viewCache!![i] = result
        }

        return result
    }

    /**
     * Completion callback for MobileAds.initialize; it ignores the status, so nothing here waits
     * for initialization to finish.
     */
    object InitializationListener : OnInitializationCompleteListener {
        override fun onInitializationComplete(status: InitializationStatus) = Unit
    }

    /**
     * Kept as a field so the worker thread can take its window token to hide the keyboard; it is
     * assigned in onCreate.
     */
    var submitButton: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_search)

        MobileAds.initialize(this, InitializationListener)

        // The builder collects the native ad callback, the options and the listener. Each step is
        // wrapped on its own, so a RemoteException in one only logs and the rest of the setup
        // still runs.
        val adLoaderBuilder = AdLoader.Builder(
            this /* context */,
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX" /* adUnitId */
        )

        try {
            adLoaderBuilder.forNativeAd(VehicleAdBinder(this))
        } catch (e: RemoteException) {
            Log.w("Ads", "Failed to add google native ad listener", e)
        }
        val builder = NativeAdOptions.Builder()

        val videoOptionsBuilder = VideoOptions.Builder()
        // Video in the native ad starts with its sound off.
        videoOptionsBuilder.setStartMuted(true)
        builder.setVideoOptions(videoOptionsBuilder.build())
        try {
            adLoaderBuilder.withNativeAdOptions(builder.build())
        } catch (e: RemoteException) {
            Log.w("Ads", "Failed to specify native ad options", e)
        }


        try {
            adLoaderBuilder.withAdListener(SearchVehicleAdListener(this))
        } catch (e: RemoteException) {
            Log.w("Ads", "Failed to set AdListener.", e)
        }



        // Built only after all three settings, so the loader carries them.
        val adLoader: AdLoader = adLoaderBuilder.build()

        val publisherAdRequestBuilder = AdRequest.Builder()
        // Marks the device with this id as a test device for this request.
        publisherAdRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        val publisherAdRequest = publisherAdRequestBuilder.build()

        try {
            // Loading is asynchronous; results arrive later at VehicleAdBinder and
            // SearchVehicleAdListener, so the form setup below does not wait for the ad.
            adLoader.loadAd(publisherAdRequest /* adRequest */)
        } catch (e: RemoteException) {
            Log.e("Ads", "Failed to load ad.", e)
        }

        val etState = findViewById<EditText>(R.id.state)
        val etNumber = findViewById<EditText>(R.id.number)


        val typeface = Typeface.createFromAsset(applicationContext.assets, "fonts/GoogleSans-Bold.ttf")
        // The ?. skips a field that is not in the layout; the same typeface object is shared by
        // both fields and the button.
        etState?.setTypeface(typeface)
        etNumber?.setTypeface(typeface)


        val layout = findViewById<LinearLayout>(R.id.layout)


        submitButton = findViewById<Button>(R.id.submit)
        // The listener keeps the two fields and the layout so the worker thread can read them
        // later.
        submitButton?.setOnClickListener(SubmitClickListener(this, etState, etNumber, layout))
        submitButton?.setTypeface(typeface)


    }


    /**
     * Posted to the UI thread after every fetch attempt; its run does nothing.
     */
    object NoOpRunnable : Runnable {
        override fun run()  = Unit
    }

    class SubmitClickListener(val activity: SearchVehicleActivity,
                              val stateInput: EditText?,
                              val numberInput: EditText?,
                              val layout: LinearLayout?) : android.view.View.OnClickListener {

        override fun onClick(v: View?) {
            // Each click starts a new thread, so the blocking network fetch stays off the UI
            // thread.
            Thread(FetchVehicleRunnable(this)).start()
        }

        class FetchVehicleRunnable(val listener: SubmitClickListener) : Runnable {
            override fun run() {
                val imm = listener.activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE) as InputMethodManager

                // Flag 0 asks for no extra hide behaviour. This runs before validation, so the
                // keyboard closes even when the input is rejected.
                imm.hideSoftInputFromWindow(listener.activity.submitButton!!.getWindowToken(), 0)

                // Both fields must hold at least one character. For example, state "MH" with an
                // empty number goes to the else branch and posts ShowInvalidInputToast.
                if (listener.stateInput!!.text!!.length > 0 && listener.numberInput!!.text!!.length > 0) {
                    val interfaces = ArrayList<String>()
                    try {
                        // Only interfaces that are up are recorded. Any exception stops the scan
                        // and is logged, and the names collected so far are used, so a failed scan
                        // counts as no tun0.
                        for (intf in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                            if (intf.isUp)
                                interfaces.add(intf.name)
                        }
                    } catch (ex: Exception) {
                        Log.e("UTils", ex.toString())
                    }

                    // Logs how many interfaces are up.
                    Log.e("UTils", interfaces.size.toString() + "")
                    // An active tun0 interface means a VPN is running
                    if (!interfaces.contains("tun0")) {
                        val vehicleState = listener.stateInput.text.toString()
                        val number = listener.numberInput.text.toString()

                        // Too long for a vehicle registration number
                        if (vehicleState.length + number.length > 11) {
                            listener.activity.runOnUiThread(VehicleToastRunnable(0, listener.activity))
                        } else {
                            // This call blocks the worker thread until the response arrives.
                            // A failed request gives null, handled as an empty response.
                            val fetchedResponse = AppUtils.fetchVehicleDetails(vehicleState, number) ?: ""
                            Log.e("RESPONSE --", fetchedResponse.toString())

                            // An empty response, or one that is not JSON, shows toast code 1; a JSON
                            // one opens the detail screen.
                            val jsonResponse = try { JSONObject(fetchedResponse) } catch (e: JSONException) { null }
                            if (jsonResponse != null) {
                                Log.e("RESPONSE --", jsonResponse.toString())

                                // Posted before the detail screen is started.
                                listener.activity.runOnUiThread(DetailsReadyRunnable)

                                val intent = Intent(listener.activity, RTODetailActivity::class.java)
                                // The detail screen gets the parsed object serialized again as a
                                // string under the key "json".
                                intent.putExtra("json", jsonResponse.toString())
                                listener.activity.startActivity(intent)
                            } else {
                                listener.activity.runOnUiThread(VehicleToastRunnable(1, listener.activity))
                            }
                        }

                        // Posted after both the too-long case and the fetch case, though not on
                        // the tun0 path or for empty input.
                        listener.activity.runOnUiThread(NoOpRunnable)

                    } else {
                        // The Snackbar is anchored to the layout given to the listener; the cast
                        // fails if that layout was not found.
                        val snackbar = Snackbar.make(listener.layout as LinearLayout, "Please check your internet connection", Snackbar.LENGTH_LONG)
                        snackbar.show()


                    }

                } else {
                    // Built with this runnable so the toast can reach the fields through its
                    // listener.
                    listener.activity.runOnUiThread(ShowInvalidInputToast(this@FetchVehicleRunnable))
                }
            }

            /**
             * Reads the fields again on the UI thread, so if the user has typed into both since
             * the click, no toast is shown.
             */
            class ShowInvalidInputToast(val fetchVehicleRunnable: FetchVehicleRunnable) : Runnable {

                override fun run() {

                    if (fetchVehicleRunnable.listener.stateInput!!.text.length == 0
                            || fetchVehicleRunnable.listener.numberInput?.getText()!!.length == 0) {

                        // The message, the 1 and the mytoast style go to StyledToastView, which
                        // builds and shows the toast.
                        val toastView = StyledToastView(fetchVehicleRunnable.listener.activity.applicationContext,
                                "Please enter a valid vehicle number", 1, R.style.mytoast)
                        toastView.showToast()
                    }
                }
            }
        }
    }



    /**
     * Releases the native ad held in AppUtils.nativeAd, which is not a field of this activity.
     */
    override fun onDestroy() {
        // Runs before super.onDestroy(); the ?. skips the call when nativeAd is null.
        AppUtils.nativeAd?.destroy();
        super.onDestroy()
    }
}
