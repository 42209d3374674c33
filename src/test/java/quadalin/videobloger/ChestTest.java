/*
 * Drives ChestActivity the way a player would, against a User saved through GameTestBase. The
 * first test opens a ready chest, accepts any one of the three reward kinds within its range, and
 * then checks the 10800-second lock in both the stored time and the minutes label. The second test
 * checks that the lottery button starts LotteryActivity and that close finishes with RESULT_OK.
 */
package quadalin.videobloger;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import quadalin.videobloger.feature.chest.ChestActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChestTest extends GameTestBase {

    @Test
    public void aReadyChestGivesOneRewardThenLocksForThreeHours() {
        savedPlayer(100, 2);
        ChestActivity chest = start(ChestActivity.class);
        assertEquals(string(R.string.chest_ready), text(chest.findViewById(R.id.chest_time)));

        // Reading the clock before the tap bounds the stored chest time: 10800 s (3 h) later, with
        // one second of slack if the clock ticks between.
        long before = System.currentTimeMillis() / 1000;
        tap(byText(chest, R.string.chest_open));
        // Only one balance should rise, so the starting 100 gold and 2 gems are subtracted to get
        // each reward.
        int skills = user.getFreeSkills(), golds = user.getGolds() - 100, gems = user.getGems() - 2;
        if (skills > 0) {
            assertTrue(skills >= 2 && skills <= 10 && golds == 0 && gems == 0);
            assertEquals(string(R.string.chest_get_free_skills, skills), dialogTitle());
        } else if (golds > 0) {
            assertTrue(golds >= 100 && golds <= 300 && gems == 0);
            assertEquals(string(R.string.chest_get_gold, golds), dialogTitle());
        } else {
            assertTrue(gems >= 1 && gems <= 2);
            assertEquals(string(R.string.chest_get_diamonds, gems), dialogTitle());
        }
        assertTrue(user.getChestTime() >= before + 10800 && user.getChestTime() <= before + 10801);
        String shown = text(chest.findViewById(R.id.chest_time));
        // 10800 s is 180 minutes, and a second passing before the label is drawn shows 179.
        assertTrue(shown.equals(string(R.string.chest_left, 180)) || shown.equals(string(R.string.chest_left, 179)));

        tap(byText(chest, R.string.chest_open));
        assertEquals(string(R.string.chest_close), dialogTitle());
        // A second open while the chest is locked grants nothing, so gold stays at its level after
        // the first reward.
        assertEquals(100 + golds, user.getGolds());

        // 3030 s is 50.5 minutes, and the label shows 50, so partial minutes are dropped.
        user.setChestTime(System.currentTimeMillis() / 1000 + 3030);
        ChestActivity reopened = start(ChestActivity.class);
        assertEquals(string(R.string.chest_left, 50), text(reopened.findViewById(R.id.chest_time)));
    }

    @Test
    public void theChestOpensTheLotteryAndClosesWithOk() {
        savedPlayer(100, 2);
        ActivityController<ChestActivity> chest = launch(ChestActivity.class);
        tap(byText(chest.get(), R.string.lottery));
        assertEquals(LotteryActivity.class.getName(), shadowOf(chest.get()).getNextStartedActivity().getComponent().getClassName());

        tap(byText(chest.get(), R.string.close));
        assertTrue(chest.get().isFinishing());
        // RESULT_OK is what makes the game screen refresh when it gets the chest back.
        assertEquals(Activity.RESULT_OK, shadowOf(chest.get()).getResultCode());
    }
}
