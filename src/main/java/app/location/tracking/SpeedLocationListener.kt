package app.location.tracking

import android.app.Activity
import android.location.Location
import android.location.LocationListener
import android.widget.TextView
import com.pelsavik.apps.rtoinfo.R
import kotlin.math.roundToInt

/** Shows each location's speed, given in m/s, on the speedometer in km/h. */
class SpeedLocationListener(val activity: Activity) : LocationListener {
    override fun onLocationChanged(location: Location) {
        activity.findViewById<TextView>(R.id.speedTextView)?.text = (location.speed * 3.6f).roundToInt().toString()
    }
}
