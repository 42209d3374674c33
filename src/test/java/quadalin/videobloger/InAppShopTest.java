/*
 * Drives ShopActivity against the test BillingProcessor, where setPaid marks which products count
 * as owned. It checks the four listed offers, that tapping an unowned offer grants nothing, that
 * owned offers grant gems or switch ads off only once, and that restore can be used once per
 * player, granting what is owned or saying nothing is.
 */
package quadalin.videobloger;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.anjlab.android.iab.v3.BillingProcessor;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InAppShopTest extends GameTestBase {

    @Test
    public void theShopListsFourOffersAndAnUnpaidPurchaseGrantsNothing() {
        savedPlayer(0, 3);
        ActivityController<ShopActivity> shopScreen = launch(ShopActivity.class);
        ListView offers = shopScreen.get().findViewById(R.id.lvPurchases);
        assertEquals(4, offers.getAdapter().getCount());
        assertEquals(string(R.string.purchase_1), text(row(offers, 0).findViewById(R.id.purchase_title)));
        assertEquals("49,00 руб", text(row(offers, 0).findViewById(R.id.purchase_price)));
        // The first offer has no bonus, so its bonus view is gone. The fourth shows its bonus
        // text.
        assertEquals(View.GONE, row(offers, 0).findViewById(R.id.purchase_bonus).getVisibility());
        assertEquals(string(R.string.purchase_4_bonus), text(row(offers, 3).findViewById(R.id.purchase_bonus)));

        // Rows 1 and 0 are not owned, so gems stay at 3 and ads stay on.
        tapRow(offers, 1);
        tapRow(offers, 0);
        assertEquals(3, user.getGems());
        assertFalse(user.getDisableAds());

        tap(shopScreen.get(), R.id.close);
        assertTrue(shopScreen.get().isFinishing());
        // The screen closes with RESULT_OK, so the game screen reloads the money.
        assertEquals(Activity.RESULT_OK, shadowOf(shopScreen.get()).getResultCode());
    }

    @Test
    public void aPaidPurchaseGrantsItsGemsOrNoAds() {
        savedPlayer(0, 3);
        BillingProcessor.setPaid(ShopActivity.PRODUCTS[0], ShopActivity.PRODUCTS[2]);
        ShopActivity shopScreen = start(ShopActivity.class);
        ListView offers = shopScreen.findViewById(R.id.lvPurchases);
        // Row 2 is owned: gems go from 3 to 38, the header label follows, and ads are switched
        // off.
        tapRow(offers, 2);
        assertEquals(38, user.getGems());
        assertEquals("38", text(shopScreen.findViewById(R.id.gems)));
        assertTrue(user.getDisableAds());

        // Tapping it again adds no gems.
        tapRow(offers, 2);
        assertEquals(38, user.getGems());

        tapRow(offers, 0);
        // Row 0 is recorded as bought once, and a second tap only shows the youhave toast.
        assertEquals(1, user.getPurchaseNum(0));
        tapRow(offers, 0);
        assertEquals(string(R.string.youhave), toast());
    }

    @Test
    public void restoreRunsOncePerPlayerAndSaysWhenNothingIsOwned() {
        savedPlayer(0, 3);
        ShopActivity shopScreen = start(ShopActivity.class);
        tap(shopScreen, R.id.restore_purchases);
        // With nothing owned, restore says restore_nothing, marks restore as used and removes its
        // view.
        tap(shopScreen, R.id.restore);
        assertEquals(string(R.string.restore_nothing), toast());
        assertTrue(user.getUsedRestore());
        assertNull(shopScreen.findViewById(R.id.restore));

        // A product owned after restore was used brings only restore_yet, and gems stay at 3.
        BillingProcessor.setPaid(ShopActivity.PRODUCTS[3]);
        tap(shopScreen, R.id.restore_purchases);
        tap(shopScreen, R.id.restore);
        assertEquals(string(R.string.restore_yet), toast());
        assertEquals(3, user.getGems());
    }

    @Test
    public void restoreGrantsWhatIsOwned() {
        savedPlayer(0, 3);
        BillingProcessor.setPaid(ShopActivity.PRODUCTS[0], ShopActivity.PRODUCTS[3]);
        ShopActivity shopScreen = start(ShopActivity.class);
        tap(shopScreen, R.id.restore_purchases);
        tap(shopScreen, R.id.restore);
        // Restoring products 0 and 3 takes gems from 3 to 63, switches ads off and records each
        // purchase once.
        assertEquals(63, user.getGems());
        assertEquals("63", text(shopScreen.findViewById(R.id.gems)));
        assertTrue(user.getDisableAds());
        assertEquals(1, user.getPurchaseNum(0));
        assertEquals(1, user.getPurchaseNum(3));
        assertEquals(string(R.string.restore_complite, 4), toast());
    }
}
