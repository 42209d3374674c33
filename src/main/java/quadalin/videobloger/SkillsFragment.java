/*
 * Builds the skill screen. It inflates the layout, fills a fixed list of eleven skills and hands
 * that list to a SkillAdapter along with itself, then shows how many skill points are still
 * unspent. The adapter calls back into updateUIFreeSkills after each paid level-up, so the counter
 * view must already be found in onCreateView before any row can be pressed.
 */
package quadalin.videobloger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class SkillsFragment extends Fragment {
    User user;
    ArrayList<Skill> skills = new ArrayList<Skill>();
    SkillAdapter skillAdapter;

    TextView tv_free_skills;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_skills, container, false);

        user = new User(getContext());
        tv_free_skills = v.findViewById(R.id.free_skills);

        // заполняем данными
        fillData();

        // создаем адаптер
        skillAdapter = new SkillAdapter(getActivity(), this, skills);

        // настраиваем список
        ListView lvMain = v.findViewById(R.id.lvSkills);
        lvMain.setAdapter(skillAdapter);
        // слушатель выбора в списке
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // Shows the current count once on creation; later changes arrive through the adapter's
        // callback.
        updateUIFreeSkills();

        return v;
    }


    /**
     * Reads the count from storage on each call, so it reflects whatever the last payment left. It
     * needs onCreateView to have run first, since tv_free_skills is set there.
     */
    public void updateUIFreeSkills() {

            tv_free_skills.setText(Integer.toString(user.getFreeSkills()));
    }

    // генерируем данные для адаптера
    void fillData() {
        // The size check keeps a second onCreateView on the same fragment instance from adding the
        // eleven skills again. Skill numbers run 1 to 11 in list order, so position p holds skill
        // p+1, and User stores each level under "skill" plus that number.
        if (skills.size() == 0) {
            skills.add(new Skill(1, getResources().getString(R.string.skill_1), getResources().getString(R.string.skill_1_description), R.mipmap.ic_s1));
            skills.add(new Skill(2, getResources().getString(R.string.skill_2), getResources().getString(R.string.skill_2_description), R.mipmap.ic_s2));
            skills.add(new Skill(3, getResources().getString(R.string.skill_3), getResources().getString(R.string.skill_3_description), R.mipmap.ic_s3));
            skills.add(new Skill(4, getResources().getString(R.string.skill_4), getResources().getString(R.string.skill_4_description), R.mipmap.ic_s4));
            skills.add(new Skill(5, getResources().getString(R.string.skill_5), getResources().getString(R.string.skill_5_description), R.mipmap.ic_s5));
            skills.add(new Skill(6, getResources().getString(R.string.skill_6), getResources().getString(R.string.skill_6_description), R.mipmap.ic_s6));
            skills.add(new Skill(7, getResources().getString(R.string.skill_7), getResources().getString(R.string.skill_7_description), R.mipmap.ic_s7));
            skills.add(new Skill(8, getResources().getString(R.string.skill_8), getResources().getString(R.string.skill_8_description), R.mipmap.ic_s8));
            skills.add(new Skill(9, getResources().getString(R.string.skill_9), getResources().getString(R.string.skill_9_description), R.mipmap.ic_s9));
            skills.add(new Skill(10, getResources().getString(R.string.skill_10), getResources().getString(R.string.skill_10_description), R.mipmap.ic_s10));
            skills.add(new Skill(11, getResources().getString(R.string.skill_11), getResources().getString(R.string.skill_11_description), R.mipmap.ic_s11));
        }
    }
}
