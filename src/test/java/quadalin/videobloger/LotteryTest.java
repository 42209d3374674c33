/*
 * Drives the lottery screen and checks both the saved player and the visible views. Each test
 * saves a player, opens LotteryActivity and buys a ticket through its confirmation dialog. It then
 * picks one of two buttons per row, using guess to read the saved winning side so it can choose
 * right or wrong on purpose. The checks follow a ticket from paying five gold and opening rows one
 * by one to cashing out, losing, or resuming after the screen is destroyed.
 */
package quadalin.videobloger;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LotteryTest extends GameTestBase {

    /**
     * The two button ids of each of the ten rows, in row order; index 0 and 1 of a pair are the
     * sides the saved lottery options refer to.
     */
    static final int[][] ROWS = {
            {R.id.g1, R.id.g11}, {R.id.g2, R.id.g21}, {R.id.g3, R.id.g31}, {R.id.g4, R.id.g41}, {R.id.g5, R.id.g51},
            {R.id.g6, R.id.g61}, {R.id.g7, R.id.g71}, {R.id.g8, R.id.g81}, {R.id.g9, R.id.g91}, {R.id.g10, R.id.g101}};

    /**
     * Returns the button on the saved winning side of a row, or the other one when right is false.
     * The option must be 0 or 1: with an option of 1 in row 0, right gives g11 and wrong gives g1.
     */
    Button guess(Activity lottery, int row, boolean right) {
        int answer = user.getLotteryOptions()[row].intValue();
        return lottery.findViewById(ROWS[row][right ? answer : 1 - answer]);
    }

    /**
     * A ticket is bought by tapping start and then the positive button of the newest alert dialog.
     */
    static void buyTicket(Activity lottery) {
        tap(lottery, R.id.start_game_lottery);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void aTicketCostsFiveGoldAndOpensTheFirstRow() {
        // Twelve gold less the five-gold ticket gives the 7 checked after buying.
        savedPlayer(12, 0);
        LotteryActivity lottery = start(LotteryActivity.class);
        assertFalse(lottery.findViewById(R.id.g1).isEnabled());

        buyTicket(lottery);
        assertEquals(7, user.getGolds());
        assertEquals("7", text(lottery.findViewById(R.id.golds)));
        assertEquals(1, user.getLotteryTicket());
        assertEquals(1, user.getLotteryLevel());
        assertTrue(lottery.findViewById(R.id.g1).isEnabled() && lottery.findViewById(R.id.g11).isEnabled());
        assertFalse(lottery.findViewById(R.id.g2).isEnabled());
        assertFalse(lottery.findViewById(R.id.start_game_lottery).isShown());
        assertTrue(lottery.findViewById(R.id.end_game_lottery).isShown());

        // A second start while a ticket is live only toasts and charges nothing.
        tap(lottery, R.id.start_game_lottery);
        assertEquals(string(R.string.lottery_need_end), toast());
        assertEquals(7, user.getGolds());
    }

    @Test
    public void withoutFiveGoldNoTicketAndNoGameToEnd() {
        // Four gold is one short of a ticket, and with no ticket bought the end button has nothing
        // to close.
        savedPlayer(4, 0);
        LotteryActivity lottery = start(LotteryActivity.class);
        tap(lottery, R.id.end_game_lottery);
        assertEquals(string(R.string.lottery_need_start), toast());
        buyTicket(lottery);
        assertEquals(string(R.string.not_money), toast());
        assertEquals(0, user.getLotteryTicket());
        assertEquals(4, user.getGolds());
    }

    @Test
    public void rightPicksMoveOnAndTakingThePrizePaysForTheRowsPassed() {
        // Exactly five gold, so the ticket leaves 0 and the 25 after cashing out is the prize
        // alone for three right rows.
        savedPlayer(5, 0);
        LotteryActivity lottery = start(LotteryActivity.class);
        buyTicket(lottery);
        for (int row = 0; row < 3; row++) tap(guess(lottery, row, true));
        assertEquals(4, user.getLotteryLevel());
        assertFalse(lottery.findViewById(R.id.g1).isEnabled());
        // A passed row keeps a left-side drawable on its right answer and none on the wrong one.
        assertNotNull(guess(lottery, 0, true).getCompoundDrawables()[0]);
        assertNull(guess(lottery, 0, false).getCompoundDrawables()[0]);
        assertTrue(lottery.findViewById(R.id.g4).isEnabled());

        tap(lottery, R.id.end_game_lottery);
        assertEquals(25, user.getGolds());
        assertEquals(string(R.string.lottery_success_description, 25), text(dialog().findViewById(R.id.content_text)));
        assertEquals(0, user.getLotteryTicket());
        assertFalse(lottery.findViewById(R.id.g4).isEnabled());
    }

    @Test
    public void aWrongPickLosesTheTicketAndOffersAnAd() {
        savedPlayer(5, 0);
        LotteryActivity lottery = start(LotteryActivity.class);
        buyTicket(lottery);
        tap(guess(lottery, 0, true));
        // The wrong pick in the second row ends the ticket, and gold stays at 0 because the ticket
        // already took all five.
        tap(guess(lottery, 1, false));
        assertEquals(0, user.getLotteryTicket());
        assertEquals(0, user.getGolds());
        assertEquals(string(R.string.lottery_gameover_title), dialogTitle());
        // Accepting the offer tries to show an ad; InterstitialAd never loads one in these tests,
        // so the not-loading toast follows.
        confirm();
        assertEquals(string(R.string.ad_not_loading), toast());

        // Puts the saved player straight on the last row, so a fresh screen starts at row ten and
        // a wrong pick there also loses.
        user.setLotteryTicket(1);
        user.setLotteryLevel(10);
        tap(guess(start(LotteryActivity.class), 9, false));
        assertEquals(0, user.getLotteryTicket());
        assertEquals(0, user.getGolds());
        assertEquals(string(R.string.lottery_gameover_title), dialogTitle());
    }

    @Test
    public void aRunningGameComesBackOnReopeningAndRowTenPaysThreeHundred() {
        savedPlayer(5, 0);
        ActivityController<LotteryActivity> first = launch(LotteryActivity.class);
        buyTicket(first.get());
        // Nine right picks reach level 10; destroying the controller shows the game is kept in the
        // saved player rather than in the activity.
        for (int row = 0; row < 9; row++) tap(guess(first.get(), row, true));
        first.pause().stop().destroy();

        LotteryActivity lottery = start(LotteryActivity.class);
        assertEquals(10, user.getLotteryLevel());
        assertTrue(lottery.findViewById(R.id.g10).isEnabled());
        assertFalse(lottery.findViewById(R.id.g9).isEnabled());
        assertNotNull(guess(lottery, 8, true).getCompoundDrawables()[0]);
        assertTrue(lottery.findViewById(R.id.end_game_lottery).isShown());

        // The tenth right pick pays 300 and closes the ticket by itself, without the end button.
        tap(guess(lottery, 9, true));
        assertEquals(300, user.getGolds());
        assertEquals(0, user.getLotteryTicket());
    }

    @Test
    public void closeAndBackReturnOk() {
        // Both the close button and the back key must finish the screen with RESULT_OK.
        ActivityController<LotteryActivity> closed = launch(LotteryActivity.class);
        tap(byText(closed.get(), R.string.close));
        assertTrue(closed.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(closed.get()).getResultCode());

        ActivityController<LotteryActivity> left = launch(LotteryActivity.class);
        left.get().onBackPressed();
        assertTrue(left.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(left.get()).getResultCode());
    }
}
