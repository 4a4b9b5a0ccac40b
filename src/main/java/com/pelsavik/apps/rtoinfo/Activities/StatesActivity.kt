/*
 * Shows a list of Address items in a RecyclerView through LocationAdapter. The adapter is built
 * over the states list, the toolbar gets a fixed title, and a Volley GET to statesUrl is queued,
 * with the response going to StatesResponseListener and errors to SilentErrorListener. The request
 * is skipped with a toast when a VPN connection is reported.
 */
package com.pelsavik.apps.rtoinfo.Activities

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.callbacks.SilentErrorListener
import app.ui.callbacks.StatesResponseListener

import com.pelsavik.apps.rtoinfo.R
import com.pelsavik.apps.rtoinfo.Utils.MyTextView

import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley

import app.fuel.list.LocationAdapter
import app.location.Address

class StatesActivity : AppCompatActivity() {
    @JvmField var adapter:LocationAdapter? = null
    var recyclerView : RecyclerView? =null
    /**
     * The same list object is passed to the adapter, so its items are the ones the adapter shows.
     */
    @JvmField var  states : MutableList<Address>?= null
    // The system property fuel.states.url points the request at another server.
    val statesUrl :String= System.getProperty("fuel.states.url", "http://fuelprice-api.example/petro_price/API/get_states.php")

    companion object {
        const val defaultIndex :Int = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_states)

        recyclerView = findViewById<View>(R.id.recycler_view) as RecyclerView
        states =ArrayList<Address>()
        adapter = LocationAdapter(this, states!!)

        val toolbar = findViewById<Toolbar>(R.id.toolbar);
        setSupportActionBar(toolbar)
        // The action bar title is left empty; the text goes in the toolbar_title view instead.
        supportActionBar!!.setTitle("")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setBackgroundDrawable(resources.getDrawable(R.drawable.toolbar_bg))
        (toolbar!!.findViewById<View>(R.id.toolbar_title) as MyTextView).setText("Select your city for fuel price")

        // false keeps items in normal, not reversed, order.
        val mLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView?.setLayoutManager(mLayoutManager)

        recyclerView?.setAdapter(adapter)

        // The request is only made when hasVpnConnection reports none; otherwise a toast is shown
        // and the list stays empty.
        if(!MainActivity().hasVpnConnection()){
            // onCreate already runs on the UI thread, so runOnUiThread runs this block at once.
            runOnUiThread(object:Runnable{
                override fun run() {


                    // A new request queue is made for this one request, and Volley delivers the
                    // response to its listener on the main thread.
                    Volley.newRequestQueue(this@StatesActivity).add(StringRequest(Request.Method.GET,
                            statesUrl,
                            StatesResponseListener(this@StatesActivity),
                            SilentErrorListener.INSTANCE))
                }
            })
        }else{
            Toast.makeText(applicationContext,"Please check your internet connection",Toast.LENGTH_LONG).show()

        }


    }


}
