/*
 * Lists eleven missions and lets the player claim a one-gem prize for a finished one. The list is
 * built once from string and drawable resources, and the mission number is always the list
 * position plus 1. Tapping a row whose User progress is 1 adds a gem and sets the progress to 2,
 * so it cannot be claimed twice. It then plays a sound, shows a dialog and rebinds the adapter so
 * the row shows its new state. The host must be an AppActivity.
 */
package quadalin.videobloger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

public class MissionsFragment extends Fragment {

    /**
     * Belongs to the fragment instance, so it can still hold items when the view is created again;
     * fillData checks for that.
     */
    ArrayList<Mission> missions = new ArrayList<>();
    MissionAdapter missionAdapter;
    ListView lvMissions;
    User user;
    AppActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_missions, container, false);
        user=new User(getContext());
        // Throws ClassCastException if the host activity is not an AppActivity.
        activity=(AppActivity) getActivity();

        fillData();

        missionAdapter = new MissionAdapter(getContext(), missions);

        lvMissions = view.findViewById(R.id.lvMissions);
        lvMissions.setAdapter(missionAdapter);

        lvMissions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // This relies on the list order matching mission numbers, so row 0 is mission 1.
                // Progress 0 or 2 ignores the tap.
                if(user.getMissionNum(position+1)==1)//если задание выполнено
                {
                    //показываем сладкое сообщение
                    user.setGems(user.getGems()+1);
                    activity.updateUIMoney();
                    // Setting 2 keeps the success icon but blocks further gems from repeated taps.
                    user.setMissionNum(position+1,2);
                    MediaPlayerWrapper.play(getActivity(), R.raw.clicklong);
                    new SweetAlertDialog(getContext(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                            .setCustomImage(R.mipmap.blue_diamond)
                            .setTitleText(getResources().getString( R.string.prize_diamond))
                            .setContentText(getResources().getString(R.string.prize_diamond_content))
                            .setConfirmText(getResources().getString( R.string.thanks))
                            .show();
                    // Rebinding after the dialog makes the tapped row drop its prize label.
                    restartAdapter();

                }
            }
        });
        return view;
    }

    /**
     * Detaching and reattaching the adapter makes the ListView rebuild its rows, so each row's
     * getView reads the new progress.
     */
    public void restartAdapter() {
        lvMissions.setAdapter(null);
        lvMissions.destroyDrawingCache();
        missionAdapter.notifyDataSetChanged();
        lvMissions.setAdapter(missionAdapter);
    }
    /**
     * Fills only when empty, so a recreated view does not add the eleven missions twice.
     */
    void fillData() {
        if(missions.size()==0) {
            missions.add(new Mission(1,getResources().getString(R.string.mission_name_1), getResources().getString(R.string.mission_description_1), R.drawable.ic_m1));
            missions.add(new Mission(2,getResources().getString(R.string.mission_name_2), getResources().getString(R.string.mission_description_2), R.drawable.ic_m2));
            missions.add(new Mission(3,getResources().getString(R.string.mission_name_3), getResources().getString(R.string.mission_description_3), R.drawable.ic_m3));
            missions.add(new Mission(4,getResources().getString(R.string.mission_name_4), getResources().getString(R.string.mission_description_4), R.drawable.ic_m4));
            missions.add(new Mission(5,getResources().getString(R.string.mission_name_5), getResources().getString(R.string.mission_description_5), R.drawable.ic_m5));
            missions.add(new Mission(6,getResources().getString(R.string.mission_name_6), getResources().getString(R.string.mission_description_6), R.drawable.ic_m6));
            missions.add(new Mission(7,getResources().getString(R.string.mission_name_7), getResources().getString(R.string.mission_description_7), R.drawable.ic_m7));
            missions.add(new Mission(8,getResources().getString(R.string.mission_name_8), getResources().getString(R.string.mission_description_8), R.drawable.ic_m8));
            missions.add(new Mission(9,getResources().getString(R.string.mission_name_9), getResources().getString(R.string.mission_description_9), R.drawable.ic_m9));
            missions.add(new Mission(10,getResources().getString(R.string.mission_name_10), getResources().getString(R.string.mission_description_10), R.drawable.ic_m10));
            missions.add(new Mission(11,getResources().getString(R.string.mission_name_11), getResources().getString(R.string.mission_description_11), R.drawable.ic_m11));
        }
    }
}
