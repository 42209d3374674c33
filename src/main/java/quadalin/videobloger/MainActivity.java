/*
 * Lets the player pick one of five characters by swiping pages, then saves starting values and
 * opens AppActivity. PERS_ID follows the selected page, and initVariables stores it as the chosen
 * character. onCreate goes straight to AppActivity when a character is already saved. getTime
 * keeps the stored time from moving backwards.
 */
package quadalin.videobloger;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class MainActivity extends AppCompatActivity {


    static final int PAGE_COUNT = 5;
    /**
     * One-based character id: page position 0 maps to 1, which is also the default before any
     * swipe, so starting without swiping picks the first page.
     */
    static int PERS_ID = 1;

    ViewPager pager;

    PagerAdapter pagerAdapter;
    SweetAlertDialog loadingDialog;

    String TAG = "SELECTED PERS";

    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        user = new User(this);
        // A saved character above 0 means setup already happened, so AppActivity opens at once.
        // The rest of onCreate still runs, since nothing here calls finish.
        if(user.getPers()>0){
            Intent intent = new Intent(this, AppActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);

        }



        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        loadingDialog.setTitleText(getResources().getString(R.string.loading));
        // The user cannot cancel this progress dialog; onStartGame shows it and onDestroy
        // dismisses it.
        loadingDialog.setCancelable(false);

        pager = findViewById(R.id.pager);
        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                PERS_ID = position + 1;
                Log.d(TAG, "onPageSelected, position = " + PERS_ID);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        loadingDialog.dismiss();
        super.onDestroy();
    }

    public  void onStartGame(View view) {

        loadingDialog.show();
        initVariables();
        Intent intent = new Intent(this, AppActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);


    }


    void initVariables(){


        // Sets the chosen character and the starting balance of 147 golds, 2 gems and 0 free
        // skills.
        user.setPers(PERS_ID);
        user.setGolds(147);
        user.setGems(2);
        user.setFreeSkills(0);
        // The vote-alert time is stored in seconds, as returned by getTime.
        user.setAlertVote(getTime());

    }

    public long getTime(){

        // Seconds since the epoch, the same unit that setPhoneTime receives below.
        long current = System.currentTimeMillis()/1000;

        long phoneTime =  user.getPhoneTime();
        user.setPhoneTime(Math.max(current, phoneTime));

        // Returns and keeps the later of now and the stored time, so a clock set back never moves
        // the result earlier. Example: stored 1000 and now 900 returns 1000 and keeps 1000.
        return current<phoneTime ? phoneTime : current;

    }



    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public Fragment getItem(int position) {
            // Page positions 0 to 4 become character ids 1 to 5 for ChoosePersFragment.
            return ChoosePersFragment.newInstance(position + 1);
        }



    }
}
