/*
 * Shows speed from GPS location updates on digital-style text views. onCreate sets the ad test
 * device, creates the LocationManager and a single SpeedLocationListener, and checks fine location
 * permission. If the permission is granted, updates start at once. Otherwise it shows a rationale
 * dialog, makes a first request with code 100, or shows a dialog routed to
 * PermissionSettingsClickListener, chosen by a stored flag. Grants come back through
 * onRequestPermissionsResult (100) and onActivityResult (101), and both start updates. onPause
 * removes the updates, onResume asks for them again while GPS is on, and the speed text survives
 * recreation under the key "speed".
 */
package com.pelsavik.apps.rtoinfo.Activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import app.location.permission.GrantPermissionClickListener
import app.location.permission.PermissionPreferences
import app.location.permission.PermissionSettingsClickListener
import app.location.tracking.SpeedLocationListener

import com.pelsavik.apps.rtoinfo.R
import com.pelsavik.apps.rtoinfo.Utils.DigitalTextView

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

import java.util.ArrayList
import java.util.Arrays

class SpeedoMeterActivity : AppCompatActivity() {


    /**
     * Assigned in onCreate before any lifecycle callback that uses it, so onPause and onResume can
     * read it without a check.
     */
    private lateinit var locationManager: LocationManager

    /**
     * One instance is both registered and removed; removeUpdates matches by listener, so a new
     * instance would leave the old one receiving updates.
     */
    private lateinit var locationListener: SpeedLocationListener
    /**
     * Saved and restored with !!, so the layout must contain speedTextView.
     */
    private var speedView: DigitalTextView? = null

    val TAG = SpeedoMeterActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speedo_meter)

        val titleView = findViewById<DigitalTextView>(R.id.titleTextView)

        speedView = findViewById<DigitalTextView>(R.id.speedTextView)

        val unitsView = findViewById<DigitalTextView>(R.id.unitsTextView)

       // The one id is copied into the list passed to setRequestConfiguration, which applies to
       // every later ad request in the app, not only this screen.
       var list =   Arrays.asList("5FDFEA7555536EB69700732D25AA41CE")
       var  mTestDevices = ArrayList<String>()
        mTestDevices.clear()
        if (list != null) {
            mTestDevices.addAll(list)
        }
        MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(mTestDevices).build())

        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationListener = SpeedLocationListener(this)

        // Wraps the preferences that hold a true/false flag keyed by the permission name, meaning
        // the permission has been asked for before.
        val prefs = PermissionPreferences(this)

        // Stays true only when fine location is already granted. Each request path sets it to
        // false, and updates then start from the permission result or from the return to this
        // screen.
        var shouldStart = true
            if ((ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED)) {
                // True after an earlier denial without a request never to ask again; the dialog's
                // grant button goes to GrantPermissionClickListener.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.ACCESS_FINE_LOCATION)) {
                    val builder = AlertDialog.Builder(this)
                    builder.setTitle(getString(R.string.location_permission))
                    builder.setMessage(getString(R.string.permission_description))
                    builder.setPositiveButton(getString(R.string.permission_grant), GrantPermissionClickListener(this))
                    builder.setNegativeButton(getString(R.string.permission_cancel),
                            { dialog, which -> dialog.cancel() })
                    builder.show()
                } else {
                    // Without the flag this is the first ask, so the system dialog is used
                    // directly. With the flag set and no rationale, the user is shown a dialog
                    // whose grant button goes to PermissionSettingsClickListener.
                    if (!prefs.preferences.getBoolean(Manifest.permission.ACCESS_FINE_LOCATION, false)) {
                        // No explanation needed, we can request the permission.
                        ActivityCompat.requestPermissions(this,
                                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                100)
                    } else {
                        val builder = AlertDialog.Builder(this)

                        builder.setTitle(getString(R.string.location_permission))
                        builder.setMessage(getString(R.string.permission_description))
                        builder.setPositiveButton(getString(R.string.permission_grant),
                                PermissionSettingsClickListener(prefs, this))

                        builder.setNegativeButton(getString(R.string.permission_cancel)) { dialog, which -> dialog.cancel() }
                        builder.show()
                    }
                }

                // Remember that the permission has been asked for once
                val editor = prefs.preferences.edit()
                // Written on every missing-permission path, after the choice above. For example,
                // the first launch reads false and requests directly; a later launch after a
                // permanent denial reads true and shows the settings dialog. commit writes
                // synchronously.
                editor.putBoolean(Manifest.permission.ACCESS_FINE_LOCATION, true)
                editor.commit()

                shouldStart = false
            }



        // Only the already-granted path starts updates here; the others wait for a callback.
        if(shouldStart){
            startLocationUpdates()
        }


        // Logged at error level on every create.
        Log.e(TAG, "STARTing...")


    }

    override fun onPostResume() {
        super.onPostResume()
        getSharedPreferences("permission", android.content.Context.MODE_PRIVATE)
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                                    permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Code 100 matches the request in onCreate and the one made again from the dialog
            // below.
            100 -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.size != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted
                    startLocationUpdates()
                } else {
                    // Denied but still explainable: the dialog's grant button asks again with code
                    // 100, which returns to this method.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.ACCESS_FINE_LOCATION)) {

                            val builder = AlertDialog.Builder(this)

                        builder.setTitle(getString(R.string.location_permission))
                        builder.setMessage(getString(R.string.permission_description))
                        builder.setPositiveButton(getString(R.string.permission_grant),
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface?, which: Int) {
                                        // The dialog is closed before the system request is made.
                                        dialog!!.cancel()

                                        ActivityCompat.requestPermissions(this@SpeedoMeterActivity,
                                                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                                                100)

                                    }
                                })
                        builder.setNegativeButton(getString(R.string.permission_cancel)) { dialog, which -> dialog.cancel() }

                        builder.show()
                    } else {

                        // Denied with no rationale allowed: only a toast is shown, and no further
                        // request is made from here.
                        Toast.makeText(baseContext, getString(R.string.unable_toget_permission), Toast.LENGTH_LONG).show()
                    }
                }
                return
            }

            else -> {
        }
        }
    }

    /**
     * Handles code 101 when the user comes back; updates start only if fine location is now
     * granted, and the result code and data are not read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                // Permission has already been granted
                startLocationUpdates()
            }
        }
    }

    override fun onPause() {
        super.onPause()

            // Uses the same listener instance, so no updates arrive while the screen is paused.
            locationManager.removeUpdates(locationListener)

    }
    /**
     * Reads back the text written in onSaveInstanceState. A missing key gives null, and the view
     * is set before the superclass restore runs.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        speedView!!.text = savedInstanceState.getString("speed")
        super.onRestoreInstanceState(savedInstanceState)


    }

    override fun onResume() {
            // Runs on every resume, so updates removed in onPause return; after onCreate this can
            // run when updates were already requested there. With GPS off it waits, so the
            // settings screen that onCreate or a granted permission opened is not opened again.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                startLocationUpdates()
        super.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores the shown text as a string so a recreated activity shows the last speed until a
        // new update comes.
        outState.putString("speed", speedView!!.text.toString())
        super.onSaveInstanceState(outState)
    }


    /**
     * The lint warning is suppressed because the call below is guarded by an explicit check for
     * fine or coarse permission.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates(){

        try {
            // getting GPS status
            val isGPSEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER)
            // GPS off opens the location settings screen. GPS on with neither permission granted
            // does nothing.
            if (isGPSEnabled) {
                val criteria = Criteria()
                criteria.accuracy = Criteria.ACCURACY_COARSE
                criteria.accuracy = Criteria.ACCURACY_FINE

                if ((ActivityCompat.checkSelfPermission(this,
                                Manifest.permission.ACCESS_FINE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED)
                        || (ActivityCompat.checkSelfPermission(this,
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                                == PackageManager.PERMISSION_GRANTED)) {

                    // Asks for a GPS fix at most every 1000 ms and only after a move of at least 2
                    // metres, so standing still brings no new speed.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            1000, 2f, locationListener)


                }

        } else {
            val gpsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(gpsIntent)
        }
        } catch (ex:Exception) {
            // Any exception during setup is only logged by its message and is not thrown again.
            Log.e(TAG, ex.message.toString())
        }
    }



}
