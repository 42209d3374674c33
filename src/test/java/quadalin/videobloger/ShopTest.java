/*
 * Checks the shop's two product lists: equipment, bought level by level for gold, and items,
 * bought for gold or, on premium rows, for gems. Each purchase goes through the row's buy button
 * and a confirmation dialog. The tests then read the saved shop and player as well as the visible
 * counters.
 */
package quadalin.videobloger;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ShopTest extends GameTestBase {

    AppActivity openProducts() {
        AppActivity game = start(AppActivity.class);
        tap(game, R.id.button_products);
        return game;
    }

    /**
     * Taps a row's buy button and confirms the dialog that follows.
     */
    static void buy(View row) {
        tap(row.findViewById(R.id.product_buy));
        confirm();
    }

    @Test
    public void equipmentIsBoughtInOrderForGold() {
        savedPlayer(600, 0);
        AppActivity game = openProducts();
        ListView equipment = game.findViewById(R.id.lvProducts1);
        assertEquals(15, equipment.getAdapter().getCount());
        assertEquals(string(R.string.camera_1), text(row(equipment, 0).findViewById(R.id.product_name)));
        assertEquals("139", text(row(equipment, 0).findViewById(R.id.product_price)));

        // Row 1 is the next camera level, refused while row 0 is not owned.
        buy(row(equipment, 1));
        assertEquals(string(R.string.product_need_last_title), dialogTitle());
        assertEquals(0, shop.getCamera());

        buy(row(equipment, 0));
        assertEquals(string(R.string.product_buyed_title), dialogTitle());
        assertEquals(1, shop.getCamera());
        // 600 less the 139 price gives 461.
        assertEquals(461, user.getGolds());
        assertEquals("461", text(game.findViewById(R.id.golds)));
        assertEquals(View.VISIBLE, row(equipment, 0).findViewById(R.id.product_count).getVisibility());

        buy(row(equipment, 0));
        assertEquals(string(R.string.youhave), toast());
        assertEquals(461, user.getGolds());

        // Row 1 costs more than the 461 left, so it now fails on money rather than on order.
        buy(row(equipment, 1));
        assertEquals(string(R.string.not_money), toast());
        assertEquals(1, shop.getCamera());

        buy(row(equipment, 5));
        assertEquals(1, shop.getComputer());
        buy(row(equipment, 10));
        assertEquals(1, shop.getExtra());
        // Rows 5 and 10 need no earlier level; together they cost 142 + 148, leaving 171.
        assertEquals(461 - 142 - 148, user.getGolds());
    }

    @Test
    public void itemsAreBoughtForGoldOrForGemsWhenPremium() {
        savedPlayer(100, 1);
        AppActivity game = openProducts();
        tap(game, R.id.btn_shop_2);
        ListView items = game.findViewById(R.id.lvProducts2);
        assertEquals(View.VISIBLE, items.getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.lvProducts1).getVisibility());
        assertEquals(13, items.getAdapter().getCount());

        // Two of row 0 (product 1) take 100 gold down to 2, so each costs 49.
        buy(row(items, 0));
        buy(row(items, 0));
        assertEquals(2, shop.getProductNum(1));
        assertEquals(2, user.getGolds());
        assertEquals("2", text(row(items, 0).findViewById(R.id.product_count)));

        // Row 10 is product 11, priced at 2 gems while the player has 1.
        View premium = row(items, 10);
        assertEquals(string(R.string.wolto), text(premium.findViewById(R.id.product_name)));
        assertEquals(string(R.string.product_buy_content_2, 2, string(R.string.product_diamond)),
                text(tapAndRead(premium)));
        decline();
        buy(premium);
        assertEquals(string(R.string.not_money), toast());
        assertEquals(0, shop.getProductNum(11));

        user.setGems(3);
        buy(row(items, 10));
        assertEquals(1, shop.getProductNum(11));
        assertEquals(1, user.getGems());
        assertEquals(2, user.getGolds());
    }

    /**
     * Opens the buy dialog without answering it and returns its content text; the caller must
     * dismiss the dialog, as decline does above.
     */
    static TextView tapAndRead(View row) {
        tap(row.findViewById(R.id.product_buy));
        return dialog().findViewById(R.id.content_text);
    }
}
