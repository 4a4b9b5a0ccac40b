/*
 * Builds the home screen's buttons in code at creation, each starting one screen through a fixed
 * Intent. On every resume it reads the chosen fuel city from the "fuel_city" preferences. If a
 * city is set and no tun0 interface is up, it queues a Volley POST whose reply goes to
 * CityPriceResponseListener and whose errors go to SilentErrorListener. The tests read the three
 * price and name TextViews through their public fields.
 */
package com.pelsavik.apps.rtoinfo.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.pelsavik.apps.rtoinfo.R;

import app.ui.callbacks.CityPriceRequest;
import app.ui.callbacks.CityPriceResponseListener;
import app.ui.callbacks.SilentErrorListener;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The home screen: the chosen fuel city with its petrol and diesel prices, and a button for every screen.
 */
public class MainActivity extends AppCompatActivity {

    // Guide pages: the WebViewActivity key, then the button's label.
    private static final String[] PAGES = {
            "addr_change", "Change of address", "per_reg", "Permanent registration", "temp_reg", "Temporary registration",
            "renew_reg", "Renewal of registration", "dup_rc", "Duplicate RC", "owner_trans", "Transfer of ownership",
            "hp_termination", "Termination of hypothecation", "hp_endorsement", "Endorsement of hypothecation",
            "no_obj_cer", "No objection certificate", "diplomatic_vehicles", "Diplomatic vehicles",
            "reassign", "Re-assignment of registration mark", "trade_cer", "Trade certificate",
            "dup_trade_cer", "Duplicate trade certificate", "dl_learner", "Learner's licence", "dl_per", "Permanent licence",
            "dl_renew", "Renewal of licence", "dl_dup", "Duplicate licence", "dl_add", "Additional class of vehicle",
            "dl_inter", "International driving permit", "dl_fee", "Licence fees", "challan", "E-challan"};

    /**
     * Both are reread from preferences on each resume, and stay null until a city has been chosen,
     * which suppresses the price request.
     */
    public String fuelCityId;
    public String fuelCityName;
    /**
     * These are set in onCreate, which runs before any resume, so they exist by the time a price
     * reply can arrive.
     */
    public TextView cityNameView;
    public TextView ppPriceView;
    public TextView dpPriceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        cityNameView = findViewById(R.id.fuel_city);
        ppPriceView = findViewById(R.id.petrol_price);
        dpPriceView = findViewById(R.id.diesel_price);

        LinearLayout buttons = findViewById(R.id.buttons);
        addButton(buttons, "Vehicle search", new Intent(this, SearchVehicleActivity.class));
        addButton(buttons, "Licence search", new Intent(this, SearchLicenseActivity.class));
        addButton(buttons, "RTO offices", new Intent(this, OfficeActivity.class));
        addButton(buttons, "Fuel city", new Intent(this, StatesActivity.class));
        addButton(buttons, "Speedometer", new Intent(this, SpeedoMeterActivity.class));
        // All four exam buttons open QuestionsEnglishActivity, and only the "lang" extra tells
        // them apart.
        for (String lang : new String[]{"English", "Hindi", "Marathi", "Gujarati"}) {
            addButton(buttons, "Exam questions in " + lang,
                    new Intent(this, QuestionsEnglishActivity.class).putExtra("lang", lang));
        }
        // PAGES holds key and label pairs, so i steps by two, with i as the key and i + 1 as the
        // label. Its 42 entries add 21 buttons, making 5 + 4 + 21 = 30 in all. An odd length would
        // read past the end.
        for (int i = 0; i < PAGES.length; i += 2) {
            addButton(buttons, PAGES[i + 1], new Intent(this, WebViewActivity.class).putExtra("page", PAGES[i]));
        }
    }

    private void addButton(LinearLayout buttons, String label, Intent intent) {
        Button button = new Button(this);
        button.setText(label);
        // Each lambda captures its own Intent, so every button keeps its own target.
        button.setOnClickListener(view -> startActivity(intent));
        buttons.addView(button);
    }

    /**
     * Runs each time the screen shows, so a city chosen in StatesActivity is priced on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences preferences = getSharedPreferences("fuel_city", MODE_PRIVATE);
        fuelCityId = preferences.getString("fuel_city_id", null);
        fuelCityName = preferences.getString("fuel_city_name", null);
        // A city id alone is enough to send the request, and the name is not checked. While a tun0
        // interface is up, no request is made and the price views keep whatever they already show.
        if (fuelCityId != null && !hasVpnConnection()) {
            // The system property fuel.prices.url points the request at another server.
            String url = System.getProperty("fuel.prices.url", "http://fuelprice-api.example/petro_price/API/get_price.php");
            // A new request queue is made on each resume. The request is built with this activity,
            // and a failure goes to the shared SilentErrorListener.INSTANCE.
            Volley.newRequestQueue(this).add(new CityPriceRequest(this, Request.Method.POST, url,
                    new CityPriceResponseListener(this), SilentErrorListener.INSTANCE));
        }
    }

    /**
     * True while a tun0 interface is up, as with a VPN; the other screens make the same check.
     */
    public boolean hasVpnConnection() {
        try {
            // Any exception while listing interfaces, such as a SocketException, ends in the catch
            // and counts as no VPN.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the exact name tun0 counts, and an interface that is down is ignored.
                if (intf.isUp() && intf.getName().equals("tun0")) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
