/*
 * Shows the player's channel stats from User and equipment descriptions from Shop, and opens a
 * DialogPlus menu when the capture view is tapped. onCreateView wires the click handler, fills the
 * text views once, and starts an animation on the capture view. The menu uses a StartAdapter that
 * receives this fragment, and dialogDismiss closes whichever menu was opened last.
 */
package quadalin.videobloger;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.orhanobut.dialogplus.DialogPlus;

public class ProfileFragment extends Fragment implements View.OnClickListener {
    /**
     * Each id listed here gets this fragment as its click listener, so adding an id also needs a
     * matching case in onClick.
     */
    int[] CLICKABLES = {R.id.capture};
    TextView subscribers;
    TextView views;
    TextView user_camera;
    TextView user_computer;
    TextView user_chromakey;
    DialogPlus dialog;
    User user;
    Shop shop;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.fragment_profile, container, false);

        // Runs on the freshly inflated view before the fields are filled, so taps work as soon as
        // the view is shown.
        for (int id : CLICKABLES) {
            v.findViewById(id).setOnClickListener(this);
        }

        user = new User(getContext());
        shop = new Shop(getContext());
        subscribers = v.findViewById(R.id.blog_subscribers);
        views = v.findViewById(R.id.blog_views);
        user_camera = v.findViewById(R.id.user_camera);
        user_computer = v.findViewById(R.id.user_computer);
        user_chromakey = v.findViewById(R.id.user_chromakey);

        updateUIEquipment();
        updateUIChannel();

        // The capture view fades in over 500 ms, and the end callback then starts the 1500 ms
        // pulse cycle.
        YoYo.with(Techniques.FadeIn).duration(500).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}
            @Override
            public void onAnimationEnd(Animator animation) {
                // Passing this same listener again means every pulse end starts another pulse, so
                // the pulse repeats for as long as the view is on screen.
                if (v.isAttachedToWindow()) YoYo.with(Techniques.Pulse).duration(1500).withListener(this).playOn(v.findViewById(R.id.capture));
            }
            @Override
            public void onAnimationCancel(Animator animation) {}
            @Override
            public void onAnimationRepeat(Animator animation) {}
        }).playOn(v.findViewById(R.id.capture));




        return v;
    }

    /**
     * Reads the current equipment texts from Shop on each call, so calling it again refreshes the
     * labels.
     */
    void updateUIEquipment(){
        user_camera.setText(shop.getTextCamera());
        user_computer.setText(shop.getTextComputer());
        user_chromakey.setText(shop.getTextExtra());
    }

    /**
     * Reads the subscriber and view counts from User on each call and turns them into text.
     */
    void updateUIChannel(){
        subscribers.setText(user.getSubscribers()+"");
        views.setText(user.getViews() + "");
    }

    /**
     * The capture view must have been tapped first, because dialog is only assigned in onClick.
     */
    public void dialogDismiss(){
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.capture:

                // A new menu is built on every tap and replaces the previous reference held in
                // dialog.
                dialog = DialogPlus.newDialog(getContext())
                        .setAdapter(new StartAdapter(getContext(), this))
                        .create();
                dialog.show();
                break;
            default:
                break;
        }
    }




}
