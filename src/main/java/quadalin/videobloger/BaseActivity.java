/*
 * Shared base for the game's screens. On start it creates the stored user record and an
 * interstitial ad, and it offers helpers for time, money, dialogs and view lookup. Money changes
 * go through the payFor methods, which check the balance, write the new value to the user record
 * and refresh the on-screen counters. Time comes from getTime, which never goes back past the
 * stored phone time, and the vote prompt uses it to decide when to reappear. Ad showing is gated
 * by the user's disable-ads flag, and a show attempt with no loaded ad starts a new load.
 */
package quadalin.videobloger;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public abstract class BaseActivity extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;

    /**
     * Set in onCreate, so subclasses must call super.onCreate before touching it, as AppActivity
     * does.
     */
    User user;

    protected BaseActivity() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = new User(this);
        // Loading starts at creation so an ad may be ready by the time startAd is first called.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }

    public void toast (String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both bounds are inclusive: rand(1, 5) calls nextInt(5), which gives 0 to 4, then adds 1 for
     * a result of 1 to 5.
     */
    public static int rand(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     * Returns epoch seconds, never less than the last stored value. The result is stored, not
     * the raw clock. Stored 1000, clock 900: returns 1000 and keeps 1000, so the next call at 950
     * returns 1000 too.
     */
    public long getTime() {
        long timeStamp = System.currentTimeMillis()/1000;
        long phoneTime = user.getPhoneTime();
        user.setPhoneTime(Math.max(timeStamp, phoneTime));
        if (timeStamp < phoneTime) return phoneTime;
        else return timeStamp;
    }

    /**
     * Restarts this screen with its own intent. Transitions are turned off around finish and start
     * so the swap shows no animation.
     */
    public void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    /**
     * Returns the builder unshown, with title and message set, so the caller adds its buttons and
     * calls show.
     */
    public AlertDialog.Builder confirm(Context context, String title, String text) {
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        adb.setTitle(title);
        adb.setMessage(text);
        return adb;
    }

    public ImageView getImageView (int id) {return findViewById(id);}

    public TextView getTextView (int id) {return findViewById(id);}

    public Button getButton (int id) {return findViewById(id);}

    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {}

            @Override
            public void onAdFailedToLoad(int errorCode) {}

            @Override
            public void onAdClosed() {}
        });
        return interstitialAd;
    }

    public void showInterstitial() {
        // If the ad is not ready, the user gets a toast and a new load starts, so a later call may
        // succeed.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Toast.makeText(this, this.getString(R.string.ad_not_loading), Toast.LENGTH_SHORT).show();
            loadInterstitial();
        }
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }

    public void startAd () {
        // The count is reset after each attempt, whether or not an ad was loaded, which restarts
        // the 25-selection counter in AppActivity. With ads disabled, neither the ad nor the count
        // is touched.
        if (!user.getDisableAds()){
            showInterstitial();
            user.setAdCount(0);
        }
    }

    /**
     * Needs a layout with gems and golds views, so it must run after setContentView.
     */
    public void updateUIMoney() {
        TextView gems   = findViewById(R.id.gems);
        TextView golds   = findViewById(R.id.golds);
        gems.setText("" + user.getGems());
        golds.setText("" + user.getGolds());
    }

    /**
     * Deducts only when the balance covers the cost. With golds at 100, val 30 leaves 70 and
     * returns true; val 150 returns false and changes nothing.
     */
    public boolean payForGolds(int val) {
        int golds = user.getGolds();
        if (golds >= val) {
            user.setGolds(golds - val);
            updateUIMoney();
            return true;
        }
        return false;
    }

    public boolean payForGems(int val) {
        int gems = user.getGems();
        if (gems >= val) {
            user.setGems(gems - val);
            updateUIMoney();
            return true;
        }
        return false;
    }

    /**
     * Same balance check as payForGolds, but it refreshes the skills page instead of the money
     * counters.
     */
    public boolean payForFreeSkills(int val) {
        int freeSkills = user.getFreeSkills();
        if (freeSkills >= val) {
            user.setFreeSkills(freeSkills - val);
            updateUIFreeSkills();
            return true;
        }
        return false;
    }

    public void updateUIFreeSkills() {
        // The tag is built from the pager id and position 1, where AppActivity places
        // SkillsFragment. If no fragment has that tag or its view is gone, nothing is updated.
        SkillsFragment fragment = (SkillsFragment) super.getSupportFragmentManager().findFragmentByTag("android:switcher:"+R.id.viewpager+":1");
        if (fragment != null && fragment.getView() != null) {
            fragment.updateUIFreeSkills();
        }
    }

    /**
     * -1 means the prompt is finished for good. Otherwise it shows once more than 10800 seconds (3
     * hours) have passed since the stored value, and showing it stores the time, so a prompt closed
     * without an answer comes back three hours later.
     */
    public void timeoutAlertVote () {
        long currentTimeSeconds = getTime();
        long alertVote = user.getAlertVote();
        if (alertVote == -1) return;
        if (currentTimeSeconds > (alertVote + 10800)) {
            user.setAlertVote(currentTimeSeconds);
            MediaPlayerWrapper.play(this, R.raw.intro);
            new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE)
                    .setCustomImage(R.drawable.ic_smile3)
                    .setTitleText(getResources().getString(R.string.alertvote_title))
                    .setContentText(getResources().getString(R.string.alertvote_content))
                    .setConfirmText(getResources().getString(R.string.alertvote_confirm))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Setting -1 ends the prompt for good before the user is sent to the
                            // store.
                            user.setAlertVote(-1);
                            sDialog.dismiss();
                            final String appPackageName = getPackageName();
                            // The market scheme opens the store app; if no app can handle it, the
                            // web page for the same package opens instead.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        }
                    })
                    .setCancelText(getResources().getString(R.string.alertvote_cancel))
                    .showCancelButton(true)
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Declining also ends the prompt for good. The same dialog is then
                            // turned into a thank-you message with only a close button.
                            user.setAlertVote(-1);
                            sDialog
                                    .setTitleText(getResources().getString(R.string.alertvote_thanks))
                                    .setContentText(getResources().getString(R.string.alertvote_thanks_description))
                                    .setConfirmText(getResources().getString(R.string.close))
                                    .showCancelButton(false)
                                    .setConfirmClickListener(null)
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                        }
                    })
                    .show();
        }
    }

}
