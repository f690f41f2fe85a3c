/*
 * Drives the quiz screens end to end under Robolectric, opening each screen from the intent its
 * predecessor actually queued, so extras are tested as the app sends them. Welcome takes a name
 * and starts Planisphere. Each continent click colours a step, moves the title to the next
 * question and starts Response with that answer's extras. The fifth click also starts Briefing
 * with the score, title and colour. Helpers pop intents from the shadow's started-activity queue,
 * so tests must consume intents in the order the app starts them, or later reads see stale ones.
 */
package zenteria.biopatagrium.giocacibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's screens as the app joins them: each one is built from the intent its caller started.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * The correct continent for each of the five questions, indexed by question, so RIGHT[0]
     * answers question 1.
     */
    private static final int[] RIGHT = {R.id.sudAmerica, R.id.Asia, R.id.Europa, R.id.Africa, R.id.nordAmerica};
    /**
     * Answers counted wrong at each index. Asia, Europa and Africa reappear one place later than
     * in RIGHT, so correctness depends on the current question: Asia is right for question 2 but
     * wrong for question 3.
     */
    private static final int[] WRONG = {R.id.Oceania, R.id.Groenlandia, R.id.Asia, R.id.Europa, R.id.Africa};
    /**
     * The step colour for a right answer and the Briefing title colour for a perfect score. RED
     * marks a wrong step and a zero score.
     */
    private static final int GREEN = Color.rgb(0, 100, 0);
    private static final int RED = Color.rgb(139, 0, 0);

    /**
     * Fails fast if the intent targets another screen. It then builds the activity through its
     * full lifecycle with that same intent, so its extras reach onCreate.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Types the name and presses the play button; the returned Welcome still holds any intent that
     * click started.
     */
    private static Welcome welcomeWith(String name) {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        ((EditText) welcome.findViewById(R.id.player_name)).setText(name);
        welcome.findViewById(R.id.lets_play).performClick();
        return welcome;
    }

    private static Planisphere map() {
        // Goes through Welcome rather than building Planisphere directly, so the map receives the
        // name extra Welcome really sends.
        return open(Planisphere.class, shadowOf(welcomeWith("Anna")).getNextStartedActivity());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int colour(Activity activity, int id) {
        // Casts the background to ColorDrawable, so a step without a plain colour background
        // throws ClassCastException instead of failing an assertion.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    private static void assertBrowses(Activity activity, int button, String link) {
        activity.findViewById(button).performClick();
        // Each call consumes one started intent, so repeated calls on one screen check buttons in
        // click order.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(link), browser.getData());
    }

    @Test
    public void nameStartsTheMap() {
        Intent started = shadowOf(welcomeWith("Anna")).getNextStartedActivity();

        assertEquals(Planisphere.class.getName(), started.getComponent().getClassName());
        assertEquals("Anna", started.getStringExtra("player_name"));
    }

    @Test
    public void aboutOpensInfo() {
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        shadowOf(welcome).clickMenuItem(R.id.about_app);
        Info info = open(Info.class, shadowOf(welcome).getNextStartedActivity());

        // The version label is the version string, a space and the app's version number, expected
        // here to be 1.
        assertEquals(info.getString(R.string.version) + " 1", text(info, R.id.appVersion));
        assertBrowses(info, R.id.visit_biopatagrium_website, "http://project.example/game");
        assertBrowses(info, R.id.visit_developer_website, "http://developer.example/");
        // The action bar Up item must finish Info.
        shadowOf(info).clickMenuItem(android.R.id.home);
        assertTrue(info.isFinishing());
    }

    @Test
    public void rightContinentAnswersTheQuestion() {
        Planisphere map = map();
        assertEquals(map.getString(R.string.player).toUpperCase() + ": ANNA", text(map, R.id.playerName));
        assertEquals(map.getString(R.string.question1), map.getTitle());

        map.findViewById(R.id.sudAmerica).performClick();

        // One click both colours the first step and moves the title on to the next question,
        // before the Response intent is read.
        assertEquals(GREEN, colour(map, R.id.step1));
        assertEquals(map.getString(R.string.question2), map.getTitle());
        Intent response = shadowOf(map).getNextStartedActivity();
        assertEquals(Response.class.getName(), response.getComponent().getClassName());
        assertEquals(map.getString(R.string.correct), response.getStringExtra("titleactivity"));
        assertEquals(map.getString(R.string.correct2) + "!", response.getStringExtra("title"));
        assertEquals(map.getString(R.string.response1), response.getStringExtra("descr"));
        assertEquals("pomodoro", response.getStringExtra("image"));
        assertEquals("https://it.wikipedia.org/wiki/Solanum_lycopersicum", response.getStringExtra("link"));
    }

    @Test
    public void responseShowsTheAnswer() {
        Planisphere map = map();
        map.findViewById(R.id.sudAmerica).performClick();
        Response response = open(Response.class, shadowOf(map).getNextStartedActivity());

        assertEquals(map.getString(R.string.correct), response.getTitle());
        assertEquals(map.getString(R.string.correct2) + "!", text(response, R.id.responseTitle));
        ImageView image = (ImageView) response.findViewById(R.id.imageView);
        assertEquals(R.drawable.pomodoro, shadowOf(image.getDrawable()).getCreatedFromResId());
        WebView description = (WebView) response.findViewById(R.id.webView);
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains(map.getString(R.string.response1)));
        assertBrowses(response, R.id.wikipedia, "https://it.wikipedia.org/wiki/Solanum_lycopersicum");
        response.findViewById(R.id.goforward).performClick();
        assertTrue(response.isFinishing());
    }

    @Test
    public void fifthAnswerOpensTheBriefing() {
        Planisphere map = map();
        // Answers questions 1 to 4 correctly and drains each Response intent, so the next read
        // belongs to the fifth answer.
        for (int question = 0; question < 4; question++) {
            map.findViewById(RIGHT[question]).performClick();
            shadowOf(map).getNextStartedActivity();
        }
        map.findViewById(R.id.nordAmerica).performClick();

        // The fifth answer queues its Response, checked here by its image extra, followed by the
        // Briefing.
        assertEquals("obesita", shadowOf(map).getNextStartedActivity().getStringExtra("image"));
        Briefing briefing = open(Briefing.class, shadowOf(map).getNextStartedActivity());

        assertEquals(map.getString(R.string.score5), text(briefing, R.id.title));
        assertEquals(GREEN, ((TextView) briefing.findViewById(R.id.title)).getCurrentTextColor());
        // The score text is the label, a space, then right answers over five.
        assertEquals(map.getString(R.string.total_score) + " 5/5", text(briefing, R.id.score));
        assertBrowses(briefing, R.id.visit_biopatagrium_website2, "http://project.example/game");
        briefing.findViewById(R.id.play_again).performClick();
        Intent again = shadowOf(briefing).getNextStartedActivity();
        assertEquals(Welcome.class.getName(), again.getComponent().getClassName());
        // Play again returns to Welcome with CLEAR_TOP, so screens above an existing Welcome are
        // closed.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        briefing.findViewById(R.id.exit).performClick();
        assertEquals(map.getString(R.string.finished2), ShadowToast.getTextOfLatestToast());
        assertTrue(briefing.isFinishing());
    }

    // The rules and error paths the jobs rest on.

    @Test
    public void emptyNameShowsErrorAndStartsNothing() {
        // With a blank name, the click must show an alert with both title and message and start no
        // screen.
        Welcome welcome = welcomeWith("");

        assertNull(shadowOf(welcome).getNextStartedActivity());
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(welcome.getString(R.string.name_error1), dialog.getTitle());
        assertEquals(welcome.getString(R.string.name_error2), dialog.getMessage());
    }

    @Test
    public void noNameShowsThePlaceholder() {
        // Built with no intent, so no name extra exists and the map falls back to its placeholder.
        Planisphere map = Robolectric.buildActivity(Planisphere.class).setup().get();

        assertEquals(map.getString(R.string.player).toUpperCase() + ": SCONOSCIUTO", text(map, R.id.playerName));
    }

    @Test
    public void wrongAnswersScoreNothingAndBandsFollowTheScore() {
        // Expected title and colour indexed by score 0 to 5. Scores 1 and 2 share a band, as do 3
        // and 4.
        int[] titles = {R.string.score0, R.string.score1_2, R.string.score1_2, R.string.score3_4, R.string.score3_4, R.string.score5};
        int[] colours = {RED, Color.rgb(255, 165, 0), Color.rgb(255, 165, 0), Color.rgb(43, 165, 0), Color.rgb(43, 165, 0), GREEN};
        int[] steps = {R.id.step1, R.id.step2, R.id.step3, R.id.step4, R.id.step5};
        // For right = 3, questions 1 to 3 use RIGHT and 4 to 5 use WRONG. That gives steps GREEN,
        // GREEN, GREEN, RED, RED and a briefing with punteggio 3, the score3_4 title and rgb(43,
        // 165, 0).
        for (int right = 0; right <= 5; right++) {
            Planisphere map = map();
            for (int question = 0; question < 5; question++) {
                map.findViewById(question < right ? RIGHT[question] : WRONG[question]).performClick();
                assertEquals(question < right ? GREEN : RED, colour(map, steps[question]));
            }
            // Skips one intent; the next is expected to be the Briefing carrying the score extras.
            shadowOf(map).getNextStartedActivity();
            Intent briefing = shadowOf(map).getNextStartedActivity();

            // The default of -1 can't match any score from 0 to 5, so a missing extra fails rather
            // than passing as zero.
            assertEquals(right, briefing.getIntExtra("punteggio", -1));
            assertEquals(map.getString(titles[right]), briefing.getStringExtra("scoretitle"));
            assertEquals(colours[right], briefing.getIntExtra("scoretitlecolor", 0));
        }
    }
}
