/*
 * Checks the pet menu's toast and the missions list, where a saved mission number decides whether
 * a row is unfinished, ready to pay or already paid.
 */
package quadalin.videobloger;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PetAndMissionsTest extends GameTestBase {

    @Test
    public void thePetPageSaysAPetCannotBeTakenYet() {
        savedPlayer(0, 0);
        AppActivity game = start(AppActivity.class);
        tap(game, R.id.button_menu);
        tap(byText(game, R.string.pet_take));
        // Compared with literal text rather than a string resource, so changing the message means
        // changing this test too.
        assertEquals("Пока нельзя взять питомца...", toast());
    }

    @Test
    public void aDoneMissionPaysOneGemOnce() {
        savedPlayer(0, 0);
        // Row index is the mission number minus one; state 1 is done but unpaid and 2 is already
        // paid, as the row checks below show.
        user.setMissionNum(3, 1);
        user.setMissionNum(5, 2);
        AppActivity game = start(AppActivity.class);
        tap(game, R.id.button_settings);
        ListView missions = game.findViewById(R.id.lvMissions);
        assertEquals(11, missions.getAdapter().getCount());
        assertEquals(View.GONE, row(missions, 0).findViewById(R.id.mission_success).getVisibility());
        assertEquals(View.VISIBLE, row(missions, 2).findViewById(R.id.mission_success).getVisibility());
        assertEquals(View.VISIBLE, row(missions, 2).findViewById(R.id.get_prize).getVisibility());
        assertEquals(View.VISIBLE, row(missions, 4).findViewById(R.id.mission_success).getVisibility());
        assertEquals(View.GONE, row(missions, 4).findViewById(R.id.get_prize).getVisibility());

        // A paid mission and an unfinished one pay nothing when tapped.
        tapRow(missions, 4);
        tapRow(missions, 0);
        assertEquals(0, user.getGems());

        tapRow(missions, 2);
        assertEquals(string(R.string.prize_diamond), dialogTitle());
        assertEquals(1, user.getGems());
        assertEquals("1", text(game.findViewById(R.id.gems)));
        assertEquals(2, user.getMissionNum(3));
        assertEquals(View.GONE, row(missions, 2).findViewById(R.id.get_prize).getVisibility());

        // The mission is now at 2, so a second tap pays no further gem.
        tapRow(missions, 2);
        assertEquals(1, user.getGems());
    }
}
