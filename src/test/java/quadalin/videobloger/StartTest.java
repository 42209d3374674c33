/*
 * Checks the first screen. Choosing a character on the five-page pager saves the character and a
 * starting balance, then moves on to the game. A player with a saved character skips the choice,
 * and money and purchases outlast destroying both screens.
 */
package quadalin.videobloger;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends GameTestBase {

    @Test
    public void firstLaunchSavesTheChosenCharacterAndStartingBalanceThenOpensTheGame() throws Exception {
        ActivityController<MainActivity> started = launch(MainActivity.class);
        MainActivity main = started.get();
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertNotNull(((ImageView) main.findViewById(R.id.radio_pers)).getDrawable());

        // The pager is settled with idle before start is tapped, and page index 2 is saved as
        // character 3.
        pager.setCurrentItem(2);
        idle();
        tap(byText(main, R.string.start));

        assertEquals(3, user.getPers());
        // A new player starts with 147 gold and 2 gems.
        assertEquals(147, user.getGolds());
        assertEquals(2, user.getGems());
        assertEquals(AppActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // MainActivity is declared with no history, so it leaves the back stack once the game
        // opens.
        int flags = main.getPackageManager().getActivityInfo(main.getComponentName(), 0).flags;
        assertEquals(ActivityInfo.FLAG_NO_HISTORY, flags & ActivityInfo.FLAG_NO_HISTORY);
        Dialog loading = dialog();
        assertTrue(loading.isShowing());
        // Destroying the activity must dismiss the loading dialog.
        started.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }

    @Test
    public void aPlayerWithASavedCharacterGoesStraightToTheGame() {
        savedPlayer(147, 2);
        MainActivity main = start(MainActivity.class);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void moneyAndPurchasesSurviveClosingAndReopeningTheApp() {
        ActivityController<MainActivity> main = launch(MainActivity.class);
        tap(byText(main.get(), R.string.start));
        ActivityController<AppActivity> game = launch(AppActivity.class);
        // 147 from the start less 47 leaves the 100 expected after reopening.
        game.get().payForGolds(47);
        shop.setCamera(1);
        game.pause().stop().destroy();
        main.pause().stop().destroy();

        // A fresh MainActivity runs first, as on a real restart, before the game screen is opened
        // again.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppActivity reopened = start(AppActivity.class);
        assertEquals("100", text(reopened.findViewById(R.id.golds)));
        assertEquals(string(R.string.camera_1), text(reopened.findViewById(R.id.user_camera)));
    }
}
