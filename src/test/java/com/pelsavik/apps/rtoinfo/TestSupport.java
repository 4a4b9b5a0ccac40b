package com.pelsavik.apps.rtoinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** Starts the stand-in server for the tests and waits for the app's background work. */
public final class TestSupport {
    private static HttpServer server;

    /**
     * Starts the stand-in server once and points the app's server URLs at it, as the README does. Its
     * path /error-page answers 200 with an HTML page, as a failing server's proxy may.
     */
    public static synchronized void startServer() throws IOException {
        if (server == null) {
            server = StandInServer.start(0, Path.of("stubs/standin/data.json"));
            server.createContext("/error-page", exchange -> {
                byte[] page = "<html><body>Service unavailable</body></html>".getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, page.length);
                exchange.getResponseBody().write(page);
                exchange.close();
            });
            System.setProperty("rto.vehicle.url", url("/vehicle"));
            System.setProperty("rto.licence.url", url("/licence"));
            System.setProperty("fuel.states.url", url("/states"));
            System.setProperty("fuel.prices.url", url("/prices"));
        }
    }

    /** The stand-in server's URL for the path; a path it does not serve answers 404. */
    public static String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Taps the screen's Submit and waits until its lookup thread starts a screen (returned) or shows a toast. */
    public static Intent submit(Activity activity) throws InterruptedException {
        activity.findViewById(R.id.submit).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null || toastText() != null);
        return started[0];
    }

    /** The text of the latest styled toast, or null when none has shown. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.textview)).getText().toString();
    }
}
