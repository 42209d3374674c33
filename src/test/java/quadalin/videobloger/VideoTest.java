/*
 * Checks video recording on the game screen: choosing a subject and an item, the countdown,
 * speeding it up, collecting the results, and the reminder MyService posts. Most tests write the
 * recording state into the saved player through recording. They then open AppActivity or start the
 * service and move the clock or the main looper forward. Times are whole seconds since the epoch,
 * so countdown checks accept any second the screen could have shown.
 */
package quadalin.videobloger;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoTest extends GameTestBase {

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A video under way since the given moment, about a subject with an item. */
    void recording(long since, int subject, int item) {
        user.setPlay(true);
        user.setPlayTime(since);
        user.setSubjectVideo(subject);
        user.setLastUseProduct(item);
    }

    /** The recording page shows the time left at some moment from `from` till now. */
    static void assertTimeLeft(AppActivity game, long from) {
        String shown = text(game.findViewById(R.id.left_time));
        // Read through fresh User objects, so the end is the saved start plus the saved delay.
        long end = new User(game).getPlayTime() + new User(game).getPlayTimeDelay();
        // The screen may have refreshed at any second since from, so each one is tried; left is
        // clamped at 0 and split into hours, minutes and seconds, with 3725 giving 1, 2 and 5.
        for (long t = from; t <= now(); t++) {
            long left = Math.max(0, end - t);
            if (shown.equals(string(R.string.play_word_time, left / 3600, left / 60 % 60, left % 60))) return;
        }
        throw new AssertionError("time left shown: " + shown);
    }

    /**
     * Child 2 of a SwipeSelector is its next button, added after the previous button and the
     * texts.
     */
    static void next(View selector) {
        tap(((ViewGroup) selector).getChildAt(2));
    }

    @Test
    public void startingAVideoSavesTheChoiceUsesUpTheItemAndStartsRecording() {
        savedPlayer(100, 1);
        user.setSubscribers(12);
        user.setViews(345);
        shop.setCamera(2);
        // Items 2 and 9 are owned once and twice; the list shows dog, then shorts, and taking the
        // second uses up one of product 9.
        shop.setProductNum(2, 1);
        shop.setProductNum(9, 2);
        AppActivity game = start(AppActivity.class);
        assertEquals("12", text(game.findViewById(R.id.blog_subscribers)));
        assertEquals("345", text(game.findViewById(R.id.blog_views)));
        assertEquals(string(R.string.camera_2), text(game.findViewById(R.id.user_camera)));
        assertEquals(string(R.string.no), text(game.findViewById(R.id.user_computer)));

        tap(game, R.id.capture);
        View subject = game.findViewById(R.id.blog_subject);
        View thing = game.findViewById(R.id.blog_thing);
        assertNotNull(byText(subject, R.string.subject_1));
        next(subject);
        assertNotNull(byText(subject, R.string.subject_2));
        assertNotNull(byText(thing, R.string.dog));
        next(thing);
        assertNotNull(byText(thing, R.string.shorts));
        // before and a later now() bracket the saved start time.
        long before = now();
        tap(game, R.id.start_work);

        assertTrue(user.getPlay());
        assertTrue(user.getPlayTime() >= before && user.getPlayTime() <= now());
        assertEquals(2, user.getSubjectVideo());
        assertEquals(9, user.getLastUseProduct());
        assertEquals(1, shop.getProductNum(9));
        assertEquals(1, shop.getProductNum(2));
        // The choice screen is replaced by the recording screen, and MyService is started.
        assertNull(game.findViewById(R.id.start_work));
        assertNotNull(game.findViewById(R.id.left_time));
        assertEquals(MyService.class.getName(), shadowOf(game).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withNoItemsTheVideoStartsWithNone() {
        savedPlayer(100, 1);
        AppActivity game = start(AppActivity.class);
        tap(game, R.id.capture);
        assertNotNull(byText(game.findViewById(R.id.blog_thing), R.string.no_items));
        tap(game, R.id.start_work);
        assertTrue(user.getPlay());
        assertEquals(0, user.getLastUseProduct());
    }

    @Test
    public void recordingCountsDownTapsSpeedItUpAndGemsFinishIt() throws Exception {
        savedPlayer(100, 0);
        // Started 150 seconds ago with no item, so recording is still under way and the bar's
        // progress counts the seconds passed.
        long started = now() - 150;
        recording(started, 3, 0);
        long before = now();
        AppActivity game = start(AppActivity.class);
        assertTimeLeft(game, before);
        assertEquals(string(R.string.play_step_2), text(game.findViewById(R.id.step)));
        float progress = ((RoundCornerProgressBar) game.findViewById(R.id.create_progress)).getProgress();
        assertTrue(progress >= 150 && progress <= now() - started);

        // After two ticks the text must match a moment at least one second past this point, which
        // shows the countdown moved on and is not still showing the first value.
        before = now() + 1;
        waitForTick();
        waitForTick();
        assertTimeLeft(game, before);

        before = now();
        tap(game, R.id.smile);
        // One tap moves the saved start back two seconds, cutting two seconds from the time left.
        assertEquals(started - 2, user.getPlayTime());
        assertTimeLeft(game, before);

        tap(game, R.id.accelerate);
        confirm();
        // With no gem the confirmed speed-up fails and the end button stays hidden.
        assertEquals(string(R.string.not_money), toast());
        assertEquals(View.GONE, game.findViewById(R.id.end_work).getVisibility());

        user.setGems(1);
        tap(game, R.id.accelerate);
        confirm();
        // One gem ends the recording; the tick lets the screen show the end button and step 4.
        waitForTick();
        assertEquals(0, user.getGems());
        assertEquals(View.VISIBLE, game.findViewById(R.id.end_work).getVisibility());
        assertEquals(string(R.string.play_step_4), text(game.findViewById(R.id.step)));
    }

    @Test
    public void endingPaysTheChannelTwiceForTheSubjectsItemAndShowsTheProfileAgain() throws Exception {
        savedPlayer(100, 0);
        // Ten minutes in, with subject 1 and item 9, the video is done, so the end button shows on
        // opening.
        recording(now() - 600, 1, 9);
        AppActivity game = start(AppActivity.class);
        assertEquals(View.VISIBLE, game.findViewById(R.id.end_work).getVisibility());
        tap(game, R.id.end_work);

        PlayFragment play = (PlayFragment) game.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PlayFragment).findFirst().get();
        // Subject 1 with item 9 gives a factor of 2; subject 2 with the same item gets no double
        // in the next test.
        assertEquals(2, play.getSuperKf());
        // Nothing owned and no skills: std is 1, so the doubled gains stay within these bounds.
        assertTrue(play.getKf1() >= (int) ((9 * 300.8 + 50.6 + 1) * 2));
        assertTrue(play.getKf1() <= (int) ((9 * 300.8 + 50.6 + 5) * 2));
        assertEquals(play.getKf1(), user.getSubscribers());
        assertEquals(play.getKf2(), user.getViews());
        assertEquals(100 + play.getKf3(), user.getGolds());
        assertEquals(2, user.getFreeSkills());
        assertEquals("+" + play.getKf1(), text(game.findViewById(R.id.result_subscribers)));
        assertEquals(View.VISIBLE, game.findViewById(R.id.result_double).getVisibility());
        assertEquals(string(R.string.subject_1), text(game.findViewById(R.id.result_subject)));
        assertEquals(string(R.string.shorts), text(game.findViewById(R.id.result_product)));
        // The next video's delay is saved as 796 seconds, and the play flag is cleared.
        assertEquals(796, user.getPlayTimeDelay());
        assertEquals(false, user.getPlay());

        tap(game, R.id.get_results);
        assertNull(game.findViewById(R.id.get_results));
        assertNotNull(game.findViewById(R.id.capture));
        assertEquals(String.valueOf(play.getKf1()), text(game.findViewById(R.id.blog_subscribers)));
    }

    @Test
    public void aVideoAboutAnotherSubjectIsPaidOnce() {
        savedPlayer(100, 0);
        recording(now() - 600, 2, 9);
        AppActivity game = start(AppActivity.class);
        tap(game, R.id.end_work);
        assertEquals(View.GONE, game.findViewById(R.id.result_double).getVisibility());
        // Without the double, subscribers stay within the single-gain bound of 2762.
        assertTrue(user.getSubscribers() <= (int) (9 * 300.8 + 50.6 + 5));
    }

    @Test
    public void leavingTheGameStopsTheRecordingClockAndTheScreensEndlessAnimations() {
        savedPlayer(100, 0);
        // The profile opens before the recording is saved, so it shows capture, while the second
        // screen opens on the running recording.
        ActivityController<AppActivity> profile = launch(AppActivity.class);
        recording(now() - 150, 3, 0);
        ActivityController<AppActivity> play = launch(AppActivity.class);
        passSeconds(3);
        View capture = profile.get().findViewById(R.id.capture);
        View smile = play.get().findViewById(R.id.smile);
        View left = play.get().findViewById(R.id.left_time);
        // After both screens are destroyed, a tick must leave the time text unchanged, so the
        // clock has stopped.
        profile.pause().stop().destroy();
        play.pause().stop().destroy();
        String shown = text(left);
        waitForTick();
        assertEquals(shown, text(left));

        passSeconds(3);
        // Over several frames the capture button stays at scale 1 and the smile at rotation 0, so
        // no endless animation is running.
        for (int frame = 0; frame < 8; frame++) {
            idle();
            assertEquals(1f, capture.getScaleX(), 0f);
            assertEquals(0f, smile.getRotation(), 0f);
        }
    }

    @Test
    public void theReminderIsPostedOnceWhenTheVideoIsDoneAndTheScreenIsLocked() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // Restricted input mode makes the keyguard report the screen as locked.
        shadowOf(keyguard).setinRestrictedInputMode(true);
        // At 500 seconds the video is not done yet, so ten seconds of checks post nothing and
        // leave the flag unset.
        recording(now() - 500, 1, 0);
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        idle();
        passSeconds(10);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        assertEquals(false, user.getSendNotify());

        // Moving the start to 600 seconds ago finishes the video, and the next checks post one
        // reminder and set the flag.
        user.setPlayTime(now() - 600);
        passSeconds(10);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        assertEquals(string(R.string.notify_title), shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentTitle());
        assertTrue(user.getSendNotify());

        // With the flag set, a further 30 seconds add no second reminder.
        passSeconds(30);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void anUnlockedScreenGetsNoReminderButItCountsAsSent() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        recording(now() - 600, 1, 0);
        // Only create runs here, and with the screen unlocked nothing is posted, yet the flag is
        // set as if a reminder had been sent.
        Robolectric.buildService(MyService.class).create();
        idle();
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        assertTrue(user.getSendNotify());
    }
}
