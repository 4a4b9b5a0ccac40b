/*
 * Drives the questions screen under Robolectric to check which question set each language extra
 * selects and what leaving the screen does. open builds the activity with a "lang" extra, runs its
 * full start-up and drains the main looper. firstQuestion reads the question text of the list's
 * first row, and every test gets its activity through open.
 */
package com.pelsavik.apps.rtoinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsavik.apps.rtoinfo.Activities.QuestionsEnglishActivity;
import com.pelsavik.apps.rtoinfo.Utils.RTOApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {

    /**
     * Draining the main looper after setup lets work the activity posted during start-up finish
     * before the caller inspects the screen.
     */
    private static QuestionsEnglishActivity open(String lang) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionsEnglishActivity.class).putExtra("lang", lang);
        QuestionsEnglishActivity activity = Robolectric.buildActivity(QuestionsEnglishActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String firstQuestion(QuestionsEnglishActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Row 0 exists only once the RecyclerView has laid out its children, which the idle in
        // open allows for.
        return ((TextView) list.getChildAt(0).findViewById(R.id.question)).getText().toString();
    }

    @Test
    public void eachLanguageShowsItsOwnQuestions() {
        assertEquals("A red traffic light means:", firstQuestion(open("English")));
        assertEquals("लाल बत्ती का अर्थ है:", firstQuestion(open("Hindi")));
        assertEquals("लाल दिव्याचा अर्थ:", firstQuestion(open("Marathi")));
        assertEquals("લાલ લાઇટનો અર્થ:", firstQuestion(open("Gujarati")));
        // Tamil shows the English first question, so a language without its own set gets the
        // English questions.
        assertEquals("A red traffic light means:", firstQuestion(open("Tamil")));
        // Each call to open builds a new activity, so this count covers only the Hindi set.
        assertEquals(3, open("Hindi").questions.size());
    }

    @Test
    public void backShowsEveryThirdInterstitialAndLeavesTheScreen() {
        QuestionsEnglishActivity activity = open("English");
        assertNotNull(activity.interstitialAd);
        // The counter is shared application state, so it is zeroed here to keep earlier tests from
        // shifting the counts. From 0, the three presses leave it at 1, 0 and 1, and the first
        // press already finishes the activity.
        RTOApplication.Companion.setAdCounter(0);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(1, RTOApplication.Companion.getAdCounter());
        activity.onBackPressed();
        assertEquals(0, RTOApplication.Companion.getAdCounter());
        activity.onBackPressed();
        assertEquals(1, RTOApplication.Companion.getAdCounter());
    }

    @Test
    public void upLeavesTheScreenToo() {
        QuestionsEnglishActivity activity = open("Marathi");
        assertFalse(activity.isFinishing());
        // android.R.id.home is the item the action bar's Up button sends, so this clicks Up.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
