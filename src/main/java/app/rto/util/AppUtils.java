/*
 * Looks up vehicle registration details with a blocking JSON POST over HttpURLConnection and
 * returns the raw response text. It also has small layout helpers for text direction and
 * dp-to-pixel conversion. fetchVehicleDetails builds the request body and sends it, then hands the
 * response stream to readStream, which drains and closes it.
 */
package app.rto.util;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class AppUtils {

    /**
     * Static holders with no initialiser; each stays null until a caller assigns it.
     */
    public static NativeAd trackerPrimary;
    public static NativeAd nativeAd;
    public static FirebaseAnalytics analytics;

    /**
     * Takes ownership of the stream and closes it in every case. Each line is followed by '\n', so
     * "a\r\nb" comes back as "a\nb\n". On a read error the text gathered so far is returned.
     */
    public static String readStream(InputStream is) {

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Returns the response body, or null when the suffix is empty or any exception is thrown,
     * since every catch only logs. Prefix and suffix are joined with no separator, so "AB12" and
     * "CD3456" become {"registrationNo":"AB12CD3456"}. A non-2xx status makes getInputStream throw
     * an IOException, which also yields null.
     */
    public static String fetchVehicleDetails(String numberPlatePrefix, String numberPlateSuffix) {
        String vehicleData = null;

        try {
            // allows the network request to run on the calling thread
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            JsonObject parms = new JsonObject();
            // This check runs after the thread policy change, so the policy stays relaxed on this
            // thread even when no request is sent. A null suffix throws here and is caught below,
            // also returning null.
            if (numberPlateSuffix.isEmpty()) {
                return null;
            }
            parms.addProperty("registrationNo", numberPlatePrefix + numberPlateSuffix);
            Log.e("Number : ", String.valueOf(parms));
            String body = String.valueOf(parms);
            // The system property rto.vehicle.url points the lookup at another server.
            URL url = new URL(System.getProperty("rto.vehicle.url", "https://www.tradetu.com/bus_api/public/api/v1/vaahan/searchVehicleDetails"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type","application/json");
            // Content-Length counts UTF-8 bytes, not characters, so it stays right for non-ASCII
            // input.
            byte[] postData = body.getBytes(StandardCharsets.UTF_8);
            int    postDataLength = postData.length;
            connection.setRequestProperty( "Content-Length", Integer.toString( postDataLength ));
            connection.setUseCaches( false );
            // Android's own connection allows a POST body without this; the JVM's requires it.
            connection.setDoOutput( true );

            // try-with-resources closes the output stream before the response is read.
            try( DataOutputStream wr = new DataOutputStream( connection.getOutputStream())) {
               wr.write( postData );
            }
            vehicleData = readStream(new BufferedInputStream(connection.getInputStream()));
            Log.e("RTO REsponse --", vehicleData);
        } catch (MalformedURLException e) {
            Log.e("Constraints","MalformedURLException: "+ e.getMessage());
        } catch (ProtocolException e) {
            Log.e("Constraints","ProtocolException: "+ e.getMessage());
        } catch (IOException e) {
            Log.e("Constraints","IOException: "+ e.getMessage());
        } catch (Exception e) {
            Log.e("Constraints","Exception RTO : " + e.toString());
        }
        return vehicleData;
    }



    /**
     * getLayoutDirection needs API 17, which the annotation declares.
     */
    @TargetApi(17)
    public static boolean isRightToLeft(Resources resources) {
        Configuration config = resources.getConfiguration();
        return config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * The cast truncates toward zero: 10 dp at density 2.75 gives 27.5, returned as 27.
     */
    public static int dpToPx(Resources resources, float dp) {
        float density = resources.getDisplayMetrics().density;
        return (int) (dp * density);
    }

}
