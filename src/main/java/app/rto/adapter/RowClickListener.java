package app.rto.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.pelsavik.apps.rtoinfo.Activities.RTODetailActivity;

import app.rto.util.AppUtils;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splits the tapped row's number on whitespace and opens RTODetailActivity with the lookup result
 * as JSON. This happens only when no "tun0" interface is up.
 */
public class RowClickListener implements View.OnClickListener {

    public final SuggestionAdapter adapter;
    public final int position;

    public RowClickListener(SuggestionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // For example, "MH12 AB1234" gives ["MH12", "AB1234"].
        String[] numberParts = String.valueOf(adapter.items.get(position).number).split("\\s+");
        Log.e("Spiltted ", String.valueOf(numberParts.length));
        Log.e("Spiltted ", adapter.items.get(position).number);

        List<String> upInterfaces = new ArrayList<>();

        // If enumeration fails, the error is logged and only the names collected so far are
        // checked. An empty list counts as no VPN.
        try {
            List<NetworkInterface> list = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : list) {
                if (intf.isUp()) {
                    upInterfaces.add(intf.getName());
                }

            }

        } catch (Exception e) {
            Log.e("UTils", e.toString());
        }
        Log.e("UTils", String.valueOf(upInterfaces.size()));

        // An active "tun0" interface means a VPN is up.
        if (!upInterfaces.contains("tun0")) {
            // The lookup waits on the network, so it runs on its own thread, not the UI thread.
            new Thread(() -> {
                String result;
                if (numberParts.length > 1) {
                    // Only the first two parts are used. Their lengths must add up to at most 11,
                    // otherwise the tap does nothing. "MH12" plus "AB1234" is 10 and passes.
                    if (numberParts[0].length() + numberParts[1].length() <= 11) {
                        result = AppUtils.fetchVehicleDetails(numberParts[0], numberParts[1]);
                        // A failed lookup gives null, and no screen opens.
                        if (result == null) {
                            return;
                        }
                        Log.e("RESPONSE --", result);
                        try {
                            // If the result is not valid JSON, the error is only printed and no screen
                            // opens.
                            JSONObject json = new JSONObject(result);
                            Intent intent = new Intent(adapter.context, RTODetailActivity.class);
                            // The context held by the adapter need not be an Activity, so a new task
                            // flag is set.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("json", json.toString());
                            adapter.context.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    String number = adapter.items.get(position).number;
                    if (number.length() <= 11) {
                        // A number without whitespace goes with an empty first part.
                        result = AppUtils.fetchVehicleDetails("", number);
                        if (result == null) {
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(result);
                            Intent intent = new Intent(adapter.context, RTODetailActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("json", json.toString());
                            adapter.context.startActivity(intent);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        } else {
            CharSequence text = "Please check your internet connection";
            int duration = Toast.LENGTH_LONG;
            Toast.makeText(adapter.context, text, duration).show();
            return;
        }
    }


}
