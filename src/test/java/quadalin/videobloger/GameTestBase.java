package quadalin.videobloger;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Host set-up and the player's hands: starts screens, lets time pass, taps views and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    User user;
    Shop shop;

    @Before
    public void setUpHost() {
        // Robolectric's MediaPlayer plays only sources it has media info for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Frames come only as the clock moves on, so the screens' endless animations end no idle.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        BillingProcessor.setPaid();
        user = new User(RuntimeEnvironment.getApplication());
        shop = new Shop(RuntimeEnvironment.getApplication());
    }

    /** A player who has chosen a character, as MainActivity's Start leaves them. */
    void savedPlayer(int golds, int gems) {
        user.setPers(1);
        user.setGolds(golds);
        user.setGems(gems);
        user.setFreeSkills(0);
        user.setAlertVote(System.currentTimeMillis() / 1000);
    }

    static <T extends Activity> T start(Class<T> type) {
        return launch(type).get();
    }

    static <T extends Activity> ActivityController<T> launch(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        idle();
        return controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    static void passSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static void tap(View view) {
        View root = view.getRootView();
        view.performClick();
        idle();
        endViewAnimations(root);
        idle();
    }

    /**
     * The host draws no frames, so a view animation (a DialogPlus closing, say) never ends by
     * itself: run each one on screen to its end, as drawing would.
     */
    static void endViewAnimations(View view) {
        Animation animation = view.getAnimation();
        if (animation != null && !animation.hasEnded()) {
            long now = AnimationUtils.currentAnimationTimeMillis();
            Transformation transformation = new Transformation();
            animation.getTransformation(now, transformation);
            animation.getTransformation(now + animation.computeDurationHint() + 1, transformation);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) endViewAnimations(((ViewGroup) view).getChildAt(i));
        }
    }

    /** PlayFragment's clock ticks on its own thread once a real second. */
    static void waitForTick() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** A finger down and up on the middle of a view, given to its window as a touch. */
    static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps a list's row, as a finger on it does. */
    static void tapRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    static View row(ListView list, int position) {
        list.setSelection(position);
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The shown view whose text is the given string, as a player finds a button. */
    static View byText(View root, int stringId) {
        String wanted = string(stringId);
        if (root instanceof TextView && root.isShown() && wanted.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), stringId);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View byText(Activity activity, int stringId) {
        return byText(activity.getWindow().getDecorView(), stringId);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String dialogTitle() {
        return text(dialog().findViewById(R.id.title_text));
    }

    static void confirm() {
        tap(dialog().findViewById(R.id.confirm_button));
    }

    static void decline() {
        tap(dialog().findViewById(R.id.cancel_button));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }
}
