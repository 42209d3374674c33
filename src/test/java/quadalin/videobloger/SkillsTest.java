/*
 * Checks the skills list: a raise costs one free point, needs the previous skill at level 10 and
 * stops at 100.
 */
package quadalin.videobloger;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SkillsTest extends GameTestBase {

    /**
     * Taps a row's raise button and confirms the dialog.
     */
    static void raise(View row) {
        tap(row.findViewById(R.id.skill_up));
        confirm();
    }

    @Test
    public void aFreePointRaisesASkillAndTheCounterFollows() {
        savedPlayer(0, 0);
        AppActivity game = start(AppActivity.class);
        tap(game, R.id.button_skills);
        ListView skills = game.findViewById(R.id.lvSkills);
        assertEquals(11, skills.getAdapter().getCount());
        assertEquals("0", text(game.findViewById(R.id.free_skills)));
        assertEquals("1", text(row(skills, 0).findViewById(R.id.skill_level)));

        // With no free points the raise is refused and the level stays at 1.
        raise(row(skills, 0));
        assertEquals(string(R.string.skill_not_free), toast());
        assertEquals(1, user.getSkillNum(1));

        user.setFreeSkills(2);
        raise(row(skills, 0));
        assertEquals(string(R.string.skill_new_level_title), dialogTitle());
        assertEquals(2, user.getSkillNum(1));
        assertEquals("2", text(row(skills, 0).findViewById(R.id.skill_level)));
        assertEquals("1", text(game.findViewById(R.id.free_skills)));
    }

    @Test
    public void aSkillOpensAtLevelTenOfThePreviousOneAndStopsAtAHundred() {
        savedPlayer(0, 0);
        user.setFreeSkills(5);
        // Skill 1 at 9 keeps skill 2 locked despite its own level of 10; skill 3 at 100 is capped
        // yet opens skill 4.
        user.setSkillNum(1, 9);
        user.setSkillNum(3, 100);
        user.setSkillNum(2, 10);
        AppActivity game = start(AppActivity.class);
        tap(game, R.id.button_skills);
        ListView skills = game.findViewById(R.id.lvSkills);

        // Rows 1 and 2 are only tapped, since each is refused straight away.
        tap(row(skills, 1).findViewById(R.id.skill_up));
        assertEquals(string(R.string.skill_not_available_title), dialogTitle());

        tap(row(skills, 2).findViewById(R.id.skill_up));
        assertEquals(string(R.string.skill_max_level), toast());

        // Skill 4 rises from 1 to 2, and the free points drop from 5 to 4.
        raise(row(skills, 3));
        assertEquals(2, user.getSkillNum(4));
        assertEquals(10, user.getSkillNum(2));
        assertEquals(4, user.getFreeSkills());
    }
}
