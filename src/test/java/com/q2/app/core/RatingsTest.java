/*
 * Exercises the app-rating prompt that MainActivity places on the landing page, with its counts
 * and answers kept in RatingsPreferences. Each sign-in through AppRule is counted. promptShown
 * idles the looper and then checks whether the prompt container is in the layout. The first test
 * shows the prompt appears on the third sign-in. The second sets counts and answers directly, then
 * checks what an app update, each of the three buttons and signing out change in what is shown and
 * stored.
 */
package com.q2.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.q2.app.core.ui.MainActivity;
import com.q2.app.core.utils.Storage;
import com.q2.app.core.utils.ratings.RatingsPreferences;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The rating prompt on the landing page once enough sign-ins have passed. */
@RunWith(RobolectricTestRunner.class)
public class RatingsTest {
    @Rule
    public final AppRule app = new AppRule();

    private MainActivity activity;

    private boolean promptShown() {
        ShadowLooper.idleMainLooper();
        // Checks presence, not visibility. The container is taken out of the layout when the
        // prompt goes away, so a null lookup means hidden.
        return activity.findViewById(R.id.app_ratings_container) != null;
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private RatingsPreferences preferences() {
        // A new preferences object for each read gives the stored values at the moment of the
        // assertion.
        return new RatingsPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void promptOnLandingPageAfterThreeSignIns() {
        activity = app.launch();
        app.signIn("jdoe", "deposit123");
        app.signOut();
        app.signIn("asmith", "deposit456");
        // Two sign-ins are not enough, and the third one shows the prompt.
        assertTrue(!promptShown());
        app.signOut();
        app.signIn("jdoe", "deposit123");
        assertTrue(promptShown());
        assertTrue(activity.findViewById(R.id.app_ratings_container).isShown());
    }

    @Test
    public void answersLogoutAndAppUpdate() {
        // an update since the last start clears the count and the answer
        new Storage(RuntimeEnvironment.getApplication()).saveAppVersion("5.8.1");
        // Launching the app after saving a different version clears both the stored count of 7 and
        // the dont-ask answer.
        preferences().saveNumberSuccessfulLoginSinceLastRatingsPrompt(7);
        preferences().saveRatingsAnswer(RatingsPreferences.ANSWER_DONT_ASK);
        activity = app.launch();
        assertEquals(0, preferences().getNumberSuccessfulLoginsSinceLastRatingsPrompt());
        assertNull(preferences().getRatingsAnswer());

        // later: hidden, and the count starts again
        preferences().saveNumberSuccessfulLoginSinceLastRatingsPrompt(2);
        // From a count of 2 this sign-in brings up the prompt. Later removes it and resets the
        // count, so the next sign-in leaves the count at 1 with no prompt.
        app.signIn("jdoe", "deposit123");
        tap(R.id.dar_rate_later_button_TextView);
        assertTrue(!promptShown());
        app.signOut();
        app.signIn("jdoe", "deposit123");
        assertEquals(1, preferences().getNumberSuccessfulLoginsSinceLastRatingsPrompt());
        assertTrue(!promptShown());

        // logout hides a shown prompt
        preferences().saveNumberSuccessfulLoginSinceLastRatingsPrompt(2);
        // With the count back at 2, the sign-in after this sign-out shows the prompt, and the
        // sign-out after that removes it.
        app.signOut();
        app.signIn("jdoe", "deposit123");
        assertTrue(promptShown());
        app.signOut();
        assertTrue(!promptShown());

        // rate now: the store page of the app
        app.signIn("jdoe", "deposit123");
        // Rate now hides the prompt and starts a VIEW intent for this package's market details
        // page. The prompt does not come back at the next sign-in.
        tap(R.id.dar_rate_now_button_TextView);
        assertTrue(!promptShown());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        app.signOut();
        app.signIn("jdoe", "deposit123");
        assertTrue(!promptShown());

        // don't ask: never again, whatever the count
        preferences().saveRatingsAnswer(null);
        // The rate-now answer was cleared, so this sign-in shows the prompt and lets don't ask be
        // tapped. After that even a count of 9 brings nothing.
        app.signOut();
        app.signIn("jdoe", "deposit123");
        tap(R.id.dar_dont_rate_button_TextView);
        preferences().saveNumberSuccessfulLoginSinceLastRatingsPrompt(9);
        app.signOut();
        app.signIn("jdoe", "deposit123");
        assertTrue(!promptShown());
    }
}
