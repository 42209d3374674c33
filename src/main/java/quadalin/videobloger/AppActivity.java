/*
 * Main game screen: a five-page pager with a row of buttons, one per page, where the button for
 * the current page is highlighted. The page list and the highlight are built from the stored user
 * state. The character picture comes from the chosen character number, and the middle page is a
 * play page or a profile page depending on whether the user is playing. Each highlight change also
 * runs the vote-prompt timer and the ad counter from BaseActivity. The shop and chest screens are
 * opened for a result, and a successful return refreshes the money display and rebuilds the pager.
 */
package quadalin.videobloger;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.List;
import java.util.Vector;

import quadalin.videobloger.feature.chest.ChestActivity;
import quadalin.videobloger.feature.pet.PetFragment;

public class AppActivity extends BaseActivity {

    private PagerAdapter mPagerAdapter;
    ViewPager pager;
    SweetAlertDialog loadingDialog;

    /**
     * Button ids in page order: index i is the button for pager page i, so setActiveButton and
     * restoreButton rely on this order matching the fragment list built in initialisePaging.
     */
    int [] list_buttons = {
            R.id.button_products,
            R.id.button_skills,
            R.id.pers,
            R.id.button_menu,
            R.id.button_settings,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);
        ImageView pers = getImageView(R.id.pers);
        // Character numbers 1 to 5 each pick a picture; any other value leaves the background from
        // the layout.
        switch (user.getPers()) {
            case 1:
                pers.setBackgroundResource(R.mipmap.ic_pers1);
                break;
            case 2:
                pers.setBackgroundResource(R.mipmap.ic_pers2);
                break;
            case 3:
                pers.setBackgroundResource(R.mipmap.ic_pers3);
                break;
            case 4:
                pers.setBackgroundResource(R.mipmap.ic_pers4);
                break;
            case 5:
                pers.setBackgroundResource(R.mipmap.ic_pers5);
                break;
        }
        initDialogLoading();
        if (user.getPlay()) {
            initialisePaging(true);
        } else {
            initialisePaging(false);
        }
        updateUIMoney();
    }

    void initDialogLoading() {
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        loadingDialog.setTitleText(this.getString(R.string.loading));
        loadingDialog.setCancelable(false);
    }

    public void initialisePaging(boolean isPlay) {

        // Page order here fixes the indices used by list_buttons and the show handlers: 0
        // products, 1 skills, 2 play or profile, 3 pet, 4 missions.
        List<Fragment> fragments = new Vector<Fragment>();
        fragments.add(Fragment.instantiate(this, ProductsFragment.class.getName()));
        fragments.add(Fragment.instantiate(this, SkillsFragment.class.getName()));

        if (isPlay) {
            fragments.add(Fragment.instantiate(this, PlayFragment.class.getName()));
        } else {
            fragments.add(Fragment.instantiate(this, ProfileFragment.class.getName()));
        }
        fragments.add(Fragment.instantiate(this, PetFragment.class.getName()));
        fragments.add(Fragment.instantiate(this, MissionsFragment.class.getName()));

        this.mPagerAdapter  = new GameAdapter(super.getSupportFragmentManager(), fragments);
        this.mPagerAdapter.notifyDataSetChanged();
        this.pager = super.findViewById(R.id.viewpager);
        this.pager.setAdapter(this.mPagerAdapter);
        this.pager.setOnPageChangeListener(null);
        // Opens on the middle page. setActiveButton is called by hand because the page listener is
        // only attached afterwards.
        this.pager.setCurrentItem(2);
        setActiveButton(2);
        this.pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                setActiveButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    public void onOpenShop(View view) {
        Intent intent = new Intent(this, ShopActivity.class);
        startActivityForResult(intent, 1);
    }

    public void onOpenChest(View view) {
        Intent intent = new Intent(this, ChestActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shop and chest both use request code 1, so either one returning RESULT_OK refreshes the
        // money and rebuilds the pages. Rebuilding also puts the pager back on page 2 and counts
        // as one more selection for the ad counter and vote timer.
        if (requestCode == 1) {
            if(resultCode == RESULT_OK) {
                updateUIMoney();
                if (user.getPlay()) {
                    initialisePaging(true);
                } else {
                    initialisePaging(false);
                }
            }
        }
    }

    public void restoreButton () {
        // Resets the buttons to their own colours; index 2, the character picture, is skipped and
        // keeps the background set in onCreate.
        for(int i = 0; i < list_buttons.length; i++) {
            ImageButton button = findViewById(list_buttons[i]);
            if (i == 0) button.setBackgroundResource(R.drawable.round_red_button);
            if (i == 1) button.setBackgroundResource(R.drawable.round_blue_button);
            if (i == 3) button.setBackgroundResource(R.drawable.round_green_button);
            if (i == 4) button.setBackgroundResource(R.drawable.round_amber_button);
        }
    }

    public void setActiveButton (int page) {
        restoreButton();
        ImageButton button = findViewById(list_buttons[page]);
        // The character picture at page 2 is never recoloured. Example: for page 3, all colours
        // are reset, then button_menu turns blue-grey.
        if (page != 2) button.setBackgroundResource(R.drawable.round_blue_grey_button);
        timeoutAlertVote();
        // Every highlight change counts toward an ad. Counts 0 to 24 are incremented; once the
        // count reaches 25, startAd runs instead and resets it to 0 unless ads are disabled. With
        // ads disabled the count stays at 25, so every later selection calls startAd again.
        int ac = user.getAdCount();
        if (ac >= 25) {
            startAd();
        } else {
            user.setAdCount(++ac);
        }
    }

    /**
     * The button handlers jump the pager to a fixed page; when the page changes, onPageSelected
     * highlights the matching button.
     */
    public void showProducts(View view){
        this.pager.setCurrentItem(0);
    }

    public void showSkills(View view){
        this.pager.setCurrentItem(1);
    }

    public void showProfile(View view){
        this.pager.setCurrentItem(2);
    }

    public void showMenu(View view){
        this.pager.setCurrentItem(3);
    }

    public void showAchievments(View view){
        this.pager.setCurrentItem(4);
    }
}
