/*
 * Shows the menu screen, whose chest button gives one random reward (free skills, gold or gems)
 * and then locks the chest for three hours. The lock is kept in User as the time of the last
 * opening, in seconds. getTime never returns less than the largest time it has already stored, so
 * setting the device clock back does not shorten the wait. The lottery button starts
 * LotteryActivity through the host activity with request code 1.
 */
package quadalin.videobloger;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.Random;

public class MenuFragment extends Fragment implements View.OnClickListener {
    /**
     * Read and written for the chest time, the stored phone time and the skill, gold and gem
     * totals.
     */
    User user;
    BaseActivity activity;
    /**
     * This fragment becomes the click listener for every id here, so each id must exist in
     * fragment_menu, or findViewById returns null and setOnClickListener throws.
     */
    int CLICKABLES[] = {R.id.btn_leaderboard, R.id.btn_achievments, R.id.btn_lottery, R.id.btn_chest_open};
    TextView tv_chest_time;
    /**
     * left is the seconds still to wait before the chest opens, where 0 means it can open now;
     * plus is the lock length in seconds.
     */
    long left, plus;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_menu, container, false);

        user = new User(getActivity());
        plus = 3 * 3600;//3 часа
        activity=(BaseActivity)getActivity();
        // A stored chest time of 0 means the chest was never opened, so it is free. Otherwise,
        // opened at 1000 and now 5000 gives 1000 + 10800 - 5000 = 6800 seconds left.
        if(user.getChestTime()==0){left=0;} else{
            left= user.getChestTime() + plus - getTime();}
        Log.i("TIMMMMMMEE","left: "+left);
        // Once the three hours have passed the difference turns negative and is clamped to 0.
        if(left<0){left=0;}


        for (int id : CLICKABLES) {
            view.findViewById(id).setOnClickListener(this);
        }

        tv_chest_time  = view.findViewById(R.id.chest_time);
        // The label is only set while the lock runs; otherwise the layout's own text stays.
        if(left!=0)
        {
            // The cast binds before the division, so minutes are truncated: 6800 seconds shows as
            // 113.
            tv_chest_time.setText(getResources().getString( R.string.chest_left,  (int)left/60));
        }

        return view;
    }

    /**
     * Both ends are inclusive, because nextInt(range) gives 0..range-1. For example, rand(2,10)
     * has range 9 and returns 2..10.
     */
    public static int rand(int min, int max)
    {
        Random rn = new Random();
        int range = max - min + 1;
        int randomNum =  rn.nextInt(range) + min;
        return randomNum;
    }
    /**
     * Splits seconds into hours, minutes and seconds. For example, 3725 gives m=62 and time=5,
     * then h=1 and m=2, which formats as 1, 2, 5; under 60 seconds h and m stay 0.
     */
    public String wordTime(long time)
    {
        int h=0,m=0;
        if((time/60)>=1)
        {
            m=(int)time/60;
            time=(int)time%60;
            h= m/60;
            if(h>=1)
            {
                m=m%60;
            }
        }
        time=(int)time%60;
        return getResources().getString( R.string.chest_left_full, h, m, (int)time );
    }
    /**
     * Stores the larger of the current epoch second and the stored phone time, and returns that
     * same larger value.
     */
    public long getTime()
    {
        long l=System.currentTimeMillis()/1000;
        long timein=user.getPhoneTime();
        user.setPhoneTime(Math.max(l, timein));
        if(l<timein)
        {
            return timein;
        } else{return l;}
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_chest_open:
                // left is only computed in onCreateView and after an opening, so it does not count
                // down while the screen stays shown.
                if(left==0)
                {
                    // Each of the three rewards has an equal one-in-three chance.
                    int what=rand(1,3);
                    MediaPlayerWrapper.play(getActivity(), R.raw.success);
                    switch (what)
                    {
                        case 1:
                            int skills=rand(2,10);
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                    .setCustomImage(R.drawable.ic_skill)
                                    .setTitleText(getResources().getString( R.string.chest_get_free_skills, skills))
                                    .setContentText(getResources().getString( R.string.chest_get_free_skills_content, skills))
                                    .setConfirmText(getResources().getString( R.string.thanks))
                                    .show();
                            user.setFreeSkills(user.getFreeSkills()+skills);
                            break;
                        case 2:
                            int gold=rand(100,300);
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                    .setCustomImage(R.mipmap.gold)
                                    .setTitleText(getResources().getString( R.string.chest_get_gold, gold))
                                    .setContentText(getResources().getString( R.string.chest_get_gold_content, gold))
                                    .setConfirmText(getResources().getString( R.string.thanks))
                                    .show();
                            user.setGolds(user.getGolds()+gold);
                            break;
                        case 3:
                            int gems=rand(1,2);
                            new SweetAlertDialog(getActivity(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                                    .setCustomImage(R.mipmap.blue_diamond)
                                    .setTitleText(getResources().getString( R.string.chest_get_diamonds, gems))
                                    .setContentText(getResources().getString( R.string.chest_get_diamonds_content, gems))
                                    .setConfirmText(getResources().getString( R.string.thanks))
                                    .show();
                            user.setGems(user.getGems()+gems);
                            break;
                    }
                    // The totals have already changed, so the host's money display is refreshed
                    // after the switch.
                    activity.updateUIMoney();
                    user.setChestTime(getTime());
                    // Each getTime call returns at least the previous value, so left is 10800
                    // minus any seconds between the two calls; the label then shows 180 minutes.
                    left= user.getChestTime() + plus - getTime();
                    tv_chest_time.setText(getResources().getString( R.string.chest_left,  (int)left/60));
                } else
                {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getResources().getString(R.string.chest_close))
                            .setContentText(getResources().getString(R.string.chest_close_content))
                            .setConfirmText(getResources().getString(R.string.ok))
                            .show();
                }
                break;//end case btn_chest_open
            case R.id.btn_lottery:
                Intent lotteryIntent=new Intent(getActivity(), LotteryActivity.class);
                // The result goes to the host activity's onActivityResult, not to this fragment,
                // because the activity starts it.
                getActivity().startActivityForResult(lotteryIntent,1);
                break;
        }

    }
}
