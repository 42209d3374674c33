/*
 * Checks AppActivity from the player's side: the money labels, five pages opening on page 2, which
 * tab button looks current, how results from the shop and the chest refresh the screen, and two
 * prompts triggered by page changes. One is a rating request once the saved vote time is more than
 * 10800 s old, answered once. The other is an ad attempt when the page-change counter reaches 25,
 * skipped when ads are disabled.
 */
package quadalin.videobloger;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import quadalin.videobloger.feature.chest.ChestActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GameScreenTest extends GameTestBase {

    /**
     * Compares backgrounds by the drawable resource each was created from, since drawable
     * instances differ.
     */
    static int background(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void gameScreenShowsMoneyAndFivePagesAndHighlightsTheCurrentTab() {
        savedPlayer(300, 7);
        AppActivity game = start(AppActivity.class);
        ViewPager pager = game.findViewById(R.id.viewpager);
        assertEquals("300", text(game.findViewById(R.id.golds)));
        assertEquals("7", text(game.findViewById(R.id.gems)));
        assertEquals(5, pager.getAdapter().getCount());
        // The pager opens on the middle of its five pages.
        assertEquals(2, pager.getCurrentItem());
        assertNotNull(game.findViewById(R.id.capture));

        // The tab is pressed with a down/up touch through the window, not performClick.
        touch(byText(game, R.string.tab_skills));
        assertEquals(1, pager.getCurrentItem());
        // The current tab turns blue-grey, while the others show their own resting colours, red
        // for products and blue for skills.
        assertEquals(R.drawable.round_blue_grey_button, background(game, R.id.button_skills));
        assertEquals(R.drawable.round_red_button, background(game, R.id.button_products));

        touch(byText(game, R.string.tab_missions));
        assertEquals(4, pager.getCurrentItem());
        assertEquals(R.drawable.round_blue_button, background(game, R.id.button_skills));
        assertEquals(R.drawable.round_blue_grey_button, background(game, R.id.button_settings));
    }

    @Test
    public void comingBackFromTheShopOrTheChestWithOkRefreshesMoneyAndPages() {
        savedPlayer(300, 7);
        AppActivity game = start(AppActivity.class);
        tap(byText(game, R.string.shop));
        // The shop and chest are started for a result, and their requests are kept so results can
        // be fed back to the game screen.
        ShadowActivity.IntentForResult shopRequest = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(ShopActivity.class.getName(), shopRequest.intent.getComponent().getClassName());
        tap(byText(game, R.string.chest));
        ShadowActivity.IntentForResult chestRequest = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(ChestActivity.class.getName(), chestRequest.intent.getComponent().getClassName());

        // Gems change behind the screen. A canceled result must leave the label at 7.
        user.setGems(27);
        shadowOf(game).receiveResult(shopRequest.intent, Activity.RESULT_CANCELED, new Intent());
        idle();
        assertEquals("7", text(game.findViewById(R.id.gems)));

        // An OK result from the shop reloads the money and also counts as a page change, taking
        // the ad counter from 0 to 1.
        user.setAdCount(0);
        shadowOf(game).receiveResult(shopRequest.intent, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals("27", text(game.findViewById(R.id.gems)));
        assertEquals(1, user.getAdCount());

        // In play state with a fresh play time, an OK result from the chest rebuilds the pages, so
        // the play page shows left_time instead of capture.
        user.setPlay(true);
        user.setPlayTime(System.currentTimeMillis() / 1000);
        shadowOf(game).receiveResult(chestRequest.intent, Activity.RESULT_OK, new Intent());
        idle();
        assertNotNull(game.findViewById(R.id.left_time));
        assertNull(game.findViewById(R.id.capture));
    }

    @Test
    public void threeHoursAfterTheStartAPageChangeAsksForARatingUntilAnswered() {
        savedPlayer(300, 7);
        // 10801 s ago is one second past three hours, so the prompt appears right at start.
        user.setAlertVote(System.currentTimeMillis() / 1000 - 10801);
        AppActivity game = start(AppActivity.class);
        assertEquals(string(R.string.alertvote_title), dialogTitle());
        confirm();
        // -1 marks the prompt as answered, and confirming opens the store page for the app's
        // package.
        assertEquals(-1, user.getAlertVote());
        Intent store = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=quadalin.videobloger"), store.getData());

        user.setAlertVote(System.currentTimeMillis() / 1000 - 10801);
        tap(game, R.id.button_skills);
        decline();
        // Declining also answers the prompt, and then a thanks dialog is shown.
        assertEquals(-1, user.getAlertVote());
        assertEquals(string(R.string.alertvote_thanks), dialogTitle());

        View thanks = dialog().getWindow().getDecorView();
        tap(game, R.id.button_products);
        // While the thanks dialog is up, a page change opens no new dialog.
        assertEquals(thanks, dialog().getWindow().getDecorView());

        user.setAlertVote(System.currentTimeMillis() / 1000 - 10801);
        tap(game, R.id.button_skills);
        Dialog prompt = dialog();
        assertEquals(string(R.string.alertvote_title), dialogTitle());
        // After the prompt is dismissed with back, the next page change still opens no second
        // dialog.
        prompt.onBackPressed();
        tap(game, R.id.button_products);
        assertEquals(prompt, dialog());
    }

    @Test
    public void everyTwentyFifthPageChangeAsksForAnAdUntilAdsAreDisabled() {
        savedPlayer(300, 7);
        AppActivity game = start(AppActivity.class);
        user.setAdCount(24);
        // The counter goes from 24 to 25 with no ad attempt yet.
        tap(game, R.id.button_skills);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(25, user.getAdCount());

        // At 25 the next page change tries an ad, shows the not-loading toast and resets the
        // counter to 0.
        tap(game, R.id.button_products);
        assertEquals(string(R.string.ad_not_loading), toast());
        assertEquals(0, user.getAdCount());

        ShadowToast.reset();
        user.setAdCount(25);
        user.setDisableAds(true);
        // With ads disabled the counter stays at 25 and nothing is shown.
        tap(game, R.id.button_skills);
        assertNull(ShadowToast.getLatestToast());
        assertEquals(25, user.getAdCount());
    }
}
