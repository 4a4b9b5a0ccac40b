package com.pelsavik.apps.rtoinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelsavik.apps.rtoinfo.Activities.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    private static WebViewActivity open(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("page", page);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void keysLoadTheirPagesAndBackLeaves() {
        WebViewActivity guide = open("owner_trans");
        // "owner_trans" maps to the owner_transfer.html asset, while "challan" maps to a remote
        // URL.
        assertEquals("file:///android_asset/html/owner_transfer.html", shadowOf(guide.webView).getLastLoadedUrl());
        assertNotNull(guide.interstitialAd);
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
        assertEquals("https://echallan.parivahan.gov.in/index/accused-challan", shadowOf(open("challan").webView).getLastLoadedUrl());
    }

    @Test
    public void everyGuideKeyHasItsAssetPage() throws Exception {
        // The test reads the activity's source file relative to the working directory and finds
        // every asset URL literal in it. It opens each one from the app's assets, and each must
        // contain an h2 heading. Exactly 20 such URLs must be found, so adding or removing a guide
        // page means changing this count.
        String source = Files.readString(Path.of("src/main/java/com/pelsavik/apps/rtoinfo/Activities/WebViewActivity.java"));
        Matcher page = Pattern.compile("file:///android_asset/(html/[a-z_]+\\.html)").matcher(source);
        int pages = 0;
        while (page.find()) {
            try (InputStream asset = RuntimeEnvironment.getApplication().getAssets().open(page.group(1))) {
                assertTrue(new String(asset.readAllBytes()).contains("<h2>"));
            }
            pages++;
        }
        assertEquals(20, pages);
    }
}
