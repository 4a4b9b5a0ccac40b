/*
 * Lists exam questions read from a bundled JSON asset chosen by the "lang" intent extra, and shows
 * banner and interstitial ads around them. onCreate styles the action bar and gives the recycler
 * view a vertical layout. It loads the banner and starts two interstitial loads: one whose inline
 * callback stores the ad in interstitialAd, and one handled by QuestionsAdListener. It then parses
 * the "data" array into QuestionItem objects and binds them through QuestionAdapter. The back key
 * and the Up arrow share interstitialAd and the app-wide ad counter; Up shows and clears a loaded
 * ad, then runs the back path, which finishes the activity.
 */
package com.pelsavik.apps.rtoinfo.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.pelsavik.apps.rtoinfo.R;
import com.pelsavik.apps.rtoinfo.Utils.RTOApplication;

import app.resources.items.QuestionItem;
import app.rto.adapter.QuestionAdapter;
import app.ui.callbacks.QuestionsAdListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class QuestionsEnglishActivity extends AppCompatActivity {

    /**
     * Set by the inline load callback in onCreate (the loaded ad on success, null on failure) and
     * cleared by the Up handler after showing; it is null until a load succeeds, so an early back
     * press only logs "not loaded".
     */
    public InterstitialAd interstitialAd;
    /**
     * Filled in onCreate in the order of the JSON array; the same list object is then handed to
     * QuestionAdapter.
     */
    public final ArrayList<QuestionItem> questions = new ArrayList<>();
    public QuestionAdapter adapter;
    public String tag = "QuestionsEnglishActivity";
    /**
     * May be null if the layout lacks R.id.recyclerView, which is why each use is null-checked.
     */
    public RecyclerView recyclerView;

    // Shows the interstitial only when the app allows it, otherwise counts the skipped chance.
    @Override
    public void onBackPressed() {
        AdManager.showAd();
        String str = "not loaded";
        if (this.interstitialAd != null) {

            // Logs the gate's answer from its own call to shouldShowAd, separate from the call on
            // the next line that decides.
            Log.d("Ads", String.valueOf(RTOApplication.Companion.getInstance().shouldShowAd()));
            if (RTOApplication.Companion.getInstance().shouldShowAd()) {
                // Showing resets the shared counter to 0, and declining adds one, so a counter of
                // 2 with the gate closed becomes 3. The counter lives in RTOApplication, so this
                // screen and WebViewActivity add to the same count.
                RTOApplication.Companion.setAdCounter(0);
                InterstitialAd interstitialAd2 = interstitialAd;
                if (interstitialAd2 != null) {
                    interstitialAd2.show(this);
                }
            } else {
                RTOApplication.Companion.setAdCounter(RTOApplication.Companion.getAdCounter() + 1);
            }
            // Set whenever an ad is loaded, even when the gate declines and nothing is shown, so
            // the log reports a loaded ad rather than a displayed one.
            str = "SHOWN";
        }
        Log.d("ADS : ", str);
        // Runs after any show call in every path, so the activity leaves on back press whether or
        // not an ad appeared.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_questions_english);

        ActionBar supportActionBar = getSupportActionBar();
        // checkNotNull throws NullPointerException if the theme supplies no action bar, so this
        // screen needs a theme with one.
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.toolbar_bg));
        ActionBar supportActionBar2 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar2);
        Intrinsics.checkNotNullExpressionValue(supportActionBar2, "supportActionBar!!");
        supportActionBar2.setTitle("RTO Exam Questions");
        ActionBar supportActionBar3 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar3);
        // Enables the Up arrow, whose press arrives in onOptionsItemSelected as android.R.id.home.
        supportActionBar3.setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true);
        }
        // false keeps the first question at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView2 = recyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(linearLayoutManager);
        }
        loadQuestionJson();
        final AdView mAdView = findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        // The same request object serves the banner here and the first interstitial load below.
        mAdView.loadAd(adRequest);
        // Loading is asynchronous: the callback fills interstitialAd later, so a back press before
        // it fires finds the field null.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            public void onAdLoaded(InterstitialAd loadedInterstitialAd) {
                Intrinsics.checkNotNullParameter(loadedInterstitialAd, "interstitialAd");
                Log.d(tag, "Ad was loaded.");
                interstitialAd = loadedInterstitialAd;
            }


            public void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                Log.d(tag, adError.getMessage());
                // Failure clears the field, so back and Up take the "not loaded" path.
                interstitialAd = null;
            }
        });

        AdRequest.Builder builder1 = new AdRequest.Builder();
        AdRequest adsRequest = builder1.build();
        // A second, separate interstitial load whose result goes to QuestionsAdListener, which
        // receives this activity.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adsRequest, new QuestionsAdListener(this));

        try {
            // Reads the asset text and takes its "data" array; each element needs the string keys
            // Question, Answer and ImageUrl. A missing key or malformed text throws JSONException,
            // which stops the loop, so questions keeps only the items added before the bad one.
            JSONArray jSONArray = new JSONObject(loadQuestionJson()).getJSONArray("data");
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                Log.d("Details-->", jSONObject.getString("Question"));
                String question = jSONObject.getString("Question");
                String answer = jSONObject.getString("Answer");
                String imageUrl = jSONObject.getString("ImageUrl");
                // Every item is created with the flag set to true.
                Boolean flag = true;
                questions.add(new QuestionItem(question, answer, flag, imageUrl));
                // Logs the first item on every pass, not the one just added.
                Log.d("Array-->", questions.get(0).toString());
            }
        } catch (JSONException e) {
            // Parsing errors are only logged; the adapter below is still built, possibly with an
            // empty list.
            e.printStackTrace();
        }
        Log.d("Array ++++-->", String.valueOf((String) null));
        // The adapter gets the base context rather than the activity.
        QuestionAdapter questionAdapter = new QuestionAdapter(getBaseContext(), questions);
        adapter = questionAdapter;
        RecyclerView recyclerView3 = recyclerView;
        if (recyclerView3 != null) {
            recyclerView3.setAdapter(questionAdapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        // Only the Up arrow is handled here; other items go to the default handling.
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        InterstitialAd interstitialAd2 = interstitialAd;
        String str = "not loaded";
        if (interstitialAd2 != null) {

            InterstitialAd interstitialAd3 = interstitialAd;
            if (interstitialAd3 != null) {
                // Up shows a loaded interstitial directly, without the shouldShowAd gate, and then
                // also runs the back-press path below, which finds the shown ad cleared.
                interstitialAd3.show(this);
                interstitialAd = null;
            }
            str = "SHOWN";
        }
        Log.d("ADS : ", str);
        // onBackPressed finishes the activity, and the superclass result is still returned
        // afterwards.
        onBackPressed();
        return super.onOptionsItemSelected(menuItem);
    }

    // Reads the question file for the "lang" extra, falling back to English; null without the extra or on failure.
    public final String loadQuestionJson() {
        // Stays null when the intent has no "lang" extra, since no branch below runs then.
        String readText = null;
        InputStream open;
        try {
            Intent intent = getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "intent");
            if (intent.hasExtra("lang")) {
                Intent intent2 = getIntent();
                Intrinsics.checkNotNullExpressionValue(intent2, "getIntent()");
                Bundle extras = intent2.getExtras();
                String string = extras != null ? extras.getString("lang") : null;
                Log.d("LANG :", String.valueOf(string));
                // Case-sensitive substring checks run in the order English, Hindi, Marathi,
                // Gujarati. "Marathi (MR)" matches Marathi, while "english" matches none and takes
                // the English fallback; a value holding two names takes the first in this order.
                if (StringsKt.contains(string, "English", false)) {
                    open = getAssets().open("json/english.json");
                    Intrinsics.checkNotNullExpressionValue(open, "assets.open(\"json/english.json\")");
                    Reader inputStreamReader = new InputStreamReader(open, Charsets.UTF_8);
                    // A freshly made InputStreamReader is never a BufferedReader, so this always
                    // wraps it in an 8192-char buffer; the same pattern repeats for each language.
                    BufferedReader bufferedReader = inputStreamReader instanceof BufferedReader
                            ? (BufferedReader) inputStreamReader
                            : new BufferedReader(inputStreamReader, 8192);
                    try {
                        // Reads the whole file into one string decoded as UTF-8.
                        readText = TextStreamsKt.readText(bufferedReader);
                    } catch (Throwable th) {
                        // Closes the reader, and with it the asset stream it wraps, before
                        // rethrowing; the outer catch then turns the failure into null.
                        CloseableKt.closeFinally(bufferedReader, th);
                        throw th;
                    }
                    // Normal-path close, passing no pending exception.
                    CloseableKt.closeFinally(bufferedReader, (Throwable) null);
                } else if (StringsKt.contains(string, "Hindi", false)) {
                    open = getAssets().open("json/hindi.json");
                    Intrinsics.checkNotNullExpressionValue(open, "assets.open(\"json/hindi.json\")");
                    Reader inputStreamReader2 = new InputStreamReader(open, Charsets.UTF_8);
                    BufferedReader bufferedReader3 = inputStreamReader2 instanceof BufferedReader
                            ? (BufferedReader) inputStreamReader2
                            : new BufferedReader(inputStreamReader2, 8192);
                    try {
                        readText = TextStreamsKt.readText(bufferedReader3);
                    } catch (Throwable th3) {
                        CloseableKt.closeFinally(bufferedReader3, th3);
                        throw th3;
                    }
                    CloseableKt.closeFinally(bufferedReader3, (Throwable) null);
                } else if (StringsKt.contains(string, "Marathi", false)) {
                    open = getAssets().open("json/marathi.json");
                    Intrinsics.checkNotNullExpressionValue(open, "assets.open(\"json/marathi.json\")");
                    Reader inputStreamReader3 = new InputStreamReader(open, Charsets.UTF_8);
                    BufferedReader bufferedReader5 = inputStreamReader3 instanceof BufferedReader
                            ? (BufferedReader) inputStreamReader3
                            : new BufferedReader(inputStreamReader3, 8192);
                    try {
                        readText = TextStreamsKt.readText(bufferedReader5);
                    } catch (Throwable th5) {
                        CloseableKt.closeFinally(bufferedReader5, th5);
                        throw th5;
                    }
                    CloseableKt.closeFinally(bufferedReader5, (Throwable) null);
                } else if (StringsKt.contains(string, "Gujarati", false)) {
                    open = getAssets().open("json/gujarati.json");
                    Intrinsics.checkNotNullExpressionValue(open, "assets.open(\"json/gujarati.json\")");
                    Reader inputStreamReader4 = new InputStreamReader(open, Charsets.UTF_8);
                    BufferedReader bufferedReader7 = inputStreamReader4 instanceof BufferedReader
                            ? (BufferedReader) inputStreamReader4
                            : new BufferedReader(inputStreamReader4, 8192);
                    try {
                        readText = TextStreamsKt.readText(bufferedReader7);
                    } catch (Throwable th7) {
                        CloseableKt.closeFinally(bufferedReader7, th7);
                        throw th7;
                    }
                    CloseableKt.closeFinally(bufferedReader7, (Throwable) null);
                } else {
                    // Any other non-null value falls back to the English file.
                    open = getAssets().open("json/english.json");
                    Intrinsics.checkNotNullExpressionValue(open, "assets.open(\"json/english.json\")");
                    Reader inputStreamReader5 = new InputStreamReader(open, Charsets.UTF_8);
                    BufferedReader bufferedReader9 = inputStreamReader5 instanceof BufferedReader
                            ? (BufferedReader) inputStreamReader5
                            : new BufferedReader(inputStreamReader5, 8192);
                    try {
                        readText = TextStreamsKt.readText(bufferedReader9);
                    } catch (Throwable th9) {
                        CloseableKt.closeFinally(bufferedReader9, th9);
                        throw th9;
                    }
                    CloseableKt.closeFinally(bufferedReader9, (Throwable) null);
                }
            }
            return readText;
        } catch (Exception e) {
            // A missing asset or a read error lands here, and the method returns null.
            e.printStackTrace();
            return null;
        }
    }
}
