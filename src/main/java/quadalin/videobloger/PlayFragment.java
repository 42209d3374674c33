/*
 * Tracks a timed video recording and pays out its rewards. The start second and length come from
 * User, and a one-second scheduled task recounts the remaining time on the UI thread. Taps on the
 * smile, or a paid acceleration, move the start time earlier. At zero, stop() ends the ticks and
 * shows the end button. That button's handler resets the recording state, and happyEnd() turns the
 * last product, skills and Shop equipment into subscribers, views and gold. It then opens a dialog
 * whose SuccessAdapter receives this fragment, whose getters expose those rewards.
 */
package quadalin.videobloger;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnCancelListener;

import java.util.Random;
import java.util.Timer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PlayFragment extends Fragment {
	public DialogPlus dialog;
	
	Button btn_accelerate;
	Button btn_endWork;
	ImageView img_smile;
	User user;
	Shop shop;
	RoundCornerProgressBar progress;
	TextView tv_leftTime;
	TextView tv_step;
	/**
	 * All times below are whole seconds as returned by getTime(); maxProgress always equals
	 * playTimeDelay, the recording length.
	 */
	long maxProgress;
	long startTime;
	long endTime;
	long leftProgress;
	long nowProgress;
	long playTimeDelay;
	long playTime;
	int level;  	// сумма навыков
	int extra;	// количество улучшения качества видео
	int subject;	// выбранная тема
	int kf1; 		// подписчики
	int kf2;		// просмотры
	int kf3;		// золото
	int superKf;	// 1 или 2
	int lastProduct; // последний использованный предмет в видео
	int camera; 	// количество камер
	int computer; // количество компьютеров
	
	/**
	 * Lets anonymous listeners pass the fragment itself, where this would mean the listener.
	 */
	PlayFragment that;
	private Animation mFadeInAnimation;
    private Animation mFadeOutAnimation;
	Timer timer ;
	ScheduledExecutorService scheduler;
	Activity activity;
  
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		final View root = inflater.inflate(R.layout.fragment_play, container, false);
		this.activity=getActivity();
		this.that = this;
		img_smile = root.findViewById(R.id.smile);
		btn_endWork = root.findViewById(R.id.end_work);
		tv_leftTime = root.findViewById(R.id.left_time);
		tv_step = root.findViewById(R.id.step);
		btn_accelerate = root.findViewById(R.id.accelerate);

		// rand is inclusive at both ends, so each of the four cases can occur.
		int r=rand(1,4);
		switch (r) {
			case 1: img_smile.setImageResource(R.drawable.ic_smile1); break;
			case 2: img_smile.setImageResource(R.drawable.ic_smile2); break;
			case 3: img_smile.setImageResource(R.drawable.ic_smile3); break;
			case 4: img_smile.setImageResource(R.drawable.ic_smile4); break;
		}


	    user = new User(getContext());
	    shop = new Shop(getContext());
	    timer = new Timer();
	    subject = user.getSubjectVideo();
	    lastProduct =  user.getLastUseProduct();
	    level = user.getAllSkills();
		camera = shop.getCamera();
		computer = shop.getComputer();
		extra = shop.getExtra();

	    // playTime is the stored start second of the recording and playTimeDelay its length in
	    // seconds.
	    playTimeDelay = user.getPlayTimeDelay();
	    playTime = user.getPlayTime();

		startTime = playTime;
	    endTime = startTime + playTimeDelay;
	    maxProgress = endTime - startTime;
	    // Example: start 1000, delay 300 and now 1100 give endTime 1300, maxProgress 300,
	    // leftProgress 200 and nowProgress 100.
	    leftProgress = endTime - getTime();
	    nowProgress = getTime() - startTime;
	    Log.i("TIMEEEE", " leftProgress: "+ leftProgress);
		Log.i("TIMEEEE", " nowProgress: "+ nowProgress);

       
	    // Clamping keeps the text and bar within 0..maxProgress when the screen opens after the
	    // recording has already run out.
	    if ( nowProgress >= maxProgress) {
	    	nowProgress = maxProgress;
	    }
	    if ( leftProgress <= 0) {
	    	leftProgress = 0;
	    }
		tv_leftTime.setText(wordTime(leftProgress));
		setStep();

		progress = root.findViewById(R.id.create_progress);
		progress.setProgressColor(getResources().getColor(R.color.red_500));
		progress.setProgressBackgroundColor(getResources().getColor(R.color.red_50));

		// A finished recording shows a full bar as 1 of 1, whatever maxProgress is.
		if ( leftProgress <= 0) {
			progress.setMax(1);
			progress.setProgress(1);
		} else {
			progress.setMax(maxProgress);
			progress.setProgress(nowProgress);
		}

		

		
		scheduler =
	            Executors.newSingleThreadScheduledExecutor();
				

		// Runs every second from the start until stop() or the view's end. Times and views are
		// only touched inside runOnUiThread, where clickUp changes them too.
		scheduler.scheduleAtFixedRate(new Runnable() {
				
				@Override
				public void run() {
				    
				    activity.runOnUiThread(new Runnable() {
				    	  public void run() {
							// Recomputed from the clock on each tick rather than counted down, so
							// a start time moved by clickUp is picked up on the next tick.
							leftProgress = endTime - getTime();
						    nowProgress =  getTime() - startTime;
				    		  
				    		// On completion the values are pinned to the finished state before the
				    		// views are refreshed one last time.
				    		if(leftProgress <=0){
				    			leftProgress = 0;
				    			nowProgress = maxProgress ;
				    			stop();
				    		}
								tv_leftTime.setText(wordTime(leftProgress));
								progress.setProgress(nowProgress);
								setStep();
						  }
					});
				}
			}, 0, 1000, TimeUnit.MILLISECONDS);

		
		// Already finished: stop at once so the end button is shown without waiting for a tick.
		if ( leftProgress <= 0 ) {
			stop();
		}


		View mRecordDotView = root.findViewById(R.id.record_dot);
        View mSmileText = root.findViewById(R.id.smile_text);
        mFadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fadein);
        mFadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fadeout);

        // The fade-in and fade-out listeners start each other on both views, so the fading loops
        // for as long as the animations run.
        mFadeInAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRecordDotView.startAnimation(mFadeOutAnimation);
                mSmileText.startAnimation(mFadeOutAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mRecordDotView.startAnimation(mFadeInAnimation);
                mSmileText.startAnimation(mFadeInAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

		mRecordDotView.startAnimation(mFadeOutAnimation);
		mSmileText.startAnimation(mFadeInAnimation);


		YoYo.with(Techniques.BounceInLeft)
				.duration(1000)
				.withListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animator) {

					}

					@Override
					public void onAnimationEnd(Animator animator) {
						// Passing this listener again makes the Swing repeat after the first
						// bounce for as long as the view is on screen.
						if (root.isAttachedToWindow()) YoYo.with(Techniques.Swing).duration(1120).withListener(this).playOn(root.findViewById(R.id.smile));
					}

					@Override
					public void onAnimationCancel(Animator animator) {

					}

					@Override
					public void onAnimationRepeat(Animator animator) {

					}
				})
				.playOn(root.findViewById(R.id.smile));



		img_smile.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap moves the start two seconds earlier; checking here lets a tap that
				// finishes the recording stop it without waiting for the next tick.
				clickUp();
				if ( leftProgress <= 0 ) {
					stop();
				}
				YoYo.with(Techniques.RubberBand)
						.duration(300)
						.playOn(img_smile);
			}
		});

		btn_endWork.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				MediaPlayerWrapper.play(getActivity(), R.raw.success1 );
				// Clears the stored recording so the next one starts fresh, and makes the next
				// recording 196 seconds longer.
				user.setLastUseProduct(0);
		    	user.setPlay(false);
		    	user.setPlayTime(0);
		    	user.setPlayTimeDelay(user.getPlayTimeDelay() + 196);
				user.setCountVideos(user.getCountVideos()+1);
				user.setSendNotify(false);
		    	getActivity().stopService(new Intent(getActivity(), MyService.class));
				// Fills kf1..kf3 and superKf and stores the rewards before the result dialog is
				// built.
				happyEnd();
				
				// Cancelling the dialog calls initialisePaging(false) on the hosting activity.
				dialog = DialogPlus.newDialog(getContext())
				        .setAdapter(new SuccessAdapter(getContext(), that))
				        .setGravity(Gravity.CENTER)
				        .setOnCancelListener(new OnCancelListener() {

							@Override
							public void onCancel(DialogPlus dialog) {
								((AppActivity) getActivity()).initialisePaging(false);
							}
						})
				        .create();
				dialog.show();
			}
		});

		btn_accelerate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {


				new SweetAlertDialog(getContext(), SweetAlertDialog.CUSTOM_IMAGE_TYPE)
						.setCustomImage(R.mipmap.blue_diamond)
						.setTitleText(getResources().getString(R.string.accelerate_title))
						.setContentText(getResources().getString(R.string.accelerate_content))
						.setConfirmText(getResources().getString(R.string.accelerate_yes))
						.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sDialog) {
								sDialog.dismiss();
								MediaPlayerWrapper.play(getActivity(), R.raw.fast );
								// On a paid gem the stored start becomes 0, and clickUp moves it
								// to -2. That puts endTime at playTimeDelay - 2, far below any
								// real clock second, so leftProgress goes negative and the next
								// tick clamps it and calls stop(). clickUp acts only while the
								// recording is still running.
								if ( ((BaseActivity) activity).payForGems(1) ) {
									user.setPlayTime(0);
									clickUp();
								} else {
									notmoney();
								}
							}
						})
						.setCancelText(getResources().getString(R.string.no))
						.show();
			}
		});
		
		return root;
	}

	@Override
	public void onResume() {
		Log.e("DEBUG", "onResume of PlayFragment");
		super.onResume();
	}
	
	@Override
	public void onPause() {
		Log.e("DEBUG", "OnPause of PlayFragment");
		super.onPause();
	}

	@Override
	public void onDestroyView() {
		// shutdownNow cancels pending ticks, so no runnable updates the views once they are gone.
		scheduler.shutdownNow();
		super.onDestroyView();
	}
	
	void notmoney() {
		((BaseActivity) activity).toast(getResources().getString(R.string.not_money));
	}

	// время в секундах; не даёт ему идти назад, если часы телефона переведены
	public long getTime() {
		// Example: stored 5000 and clock set back to 4000 keep and return 5000; the stored value
		// only grows.
		long ct = System.currentTimeMillis()/1000;
		long pt = user.getPhoneTime();
		user.setPhoneTime(Math.max(ct, pt));
		if ( ct < pt ) {
			return pt;
		} else {
			return ct;
		}
	}
	
	public static int rand(int min, int max) {
		Random rand = new Random();
        // Both bounds inclusive: rand(1,4) draws nextInt(4), which is 0..3, then adds 1.
        int range = max - min + 1;
        int randomNum = rand.nextInt(range) + min;
        return randomNum;
	}
	
	/**
	 * dialog is assigned only in the end-button handler, so this needs that handler to have run.
	 */
	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * These reward values stay zero until happyEnd has run.
	 */
	public int getKf1() {
		return kf1;
	}

	public int getKf2() {
		return kf2;
	}

	public int getKf3() {
		return kf3;
	}

	public int getSuperKf() {
		return superKf;
	}

	public int getLastProduct() {
		return lastProduct;
	}

	public int getSubject() {
		return subject;
	}

	public void happyEnd() {
		// Doubles every reward when the last product pairs with the video subject in this fixed
		// table; superKf records the multiplier.
		int mult = 1;
		if ( lastProduct == 9 && subject == 1 ) 	mult = 2;
		if ( lastProduct == 7 && subject == 2 ) 	mult = 2;
		if ( lastProduct == 8 && subject == 3 ) 	mult = 2;
		if ( lastProduct == 6 && subject == 4 ) 	mult = 2;
		if ( lastProduct == 5 && subject == 5 ) 	mult = 2;
		if ( lastProduct == 2 && subject == 6 ) 	mult = 2;
		if ( lastProduct == 3 && subject == 7 ) 	mult = 2;
		if ( lastProduct == 10 && subject == 8 ) 	mult = 2;
		if ( lastProduct == 1 && subject == 9 ) 	mult = 2;
		if ( lastProduct == 12 && subject == 10 ) 	mult = 2;

		// Each owned camera, computer and extra adds one unit to a base of 1.
		int std = camera + computer + extra + 1;

		// Example: lastProduct 9 and subject 1 (mult 2), level 10, one camera (std 2), random 1
		// give (2707.2 + 403 + 101.2 + 1) * 2 = 6424.8. The cast truncates that after multiplying,
		// to 6424 subscribers.
		kf1 = (int) ((lastProduct*300.8 + level*40.3 + std*50.6+rand(1,5)) * mult);
		kf2 = (int) ((lastProduct*845.2 +level*170.5 + std*180.8+rand(1,5)) * mult);
		kf3 = (int) ((lastProduct*100.4+level*30.6 + std*30.2+rand(1,5)) * mult);
		superKf = mult;

		// Rewards are added onto the stored totals, plus 2 free skill points, and then the
		// activity refreshes its money display.
		user.setSubscribers(user.getSubscribers()+kf1);
		user.setViews(user.getViews()+kf2);
		user.setGolds(user.getGolds()+kf3);
		user.setFreeSkills(user.getFreeSkills()+2);

		((AppActivity)activity).updateUIMoney();
	}
	
	public String wordTime( long sec ) {

		// Converts to milliseconds and divides back, so s, m and h are the seconds, minutes and
		// hours of sec, with hours wrapping at 24; 3725 gives 1, 2 and 5.
		sec = sec * 1000;
		long s = ( sec / 1000 ) % 60;
		long m = ( sec / ( 1000 * 60 ) ) % 60;
		long h = ( sec / ( 1000 * 60 * 60 ) ) % 24;
		
		// Resources are only reachable while the fragment is attached, so a late tick gets an
		// empty string instead.
		if (isAdded()) {
			return getResources().getString(R.string.play_word_time, h,m,s);
		} else {
			return "";
		}

	}
	
	public void stop() {

		// shutdown lets a running tick finish but runs no more; this is called from the tick, the
		// smile tap and onCreateView alike.
		timer.cancel();
		scheduler.shutdown();
		btn_endWork.setVisibility(View.VISIBLE);

	}

	public void clickUp() {
		// Only a running recording can be sped up. Moving the stored start back 2 seconds brings
		// the end 2 seconds closer: with start 1000 and delay 300, the end goes from 1300 to 1298.
		if ( leftProgress > 0 ) {

			playTime = user.getPlayTime() - 2;

			user.setPlayTime(playTime);
			startTime = playTime;
			endTime = startTime + playTimeDelay;
			leftProgress = endTime - getTime();
			nowProgress = getTime() - startTime;
			tv_leftTime.setText(wordTime(leftProgress));
			progress.setProgress(nowProgress);
			setStep();


		}
	}
	
	public void setStep() {

		// Percent done, truncated: 150 of 600 gives 25.
		int n = (int ) nowProgress;
		int m = (int ) maxProgress;
		int step = (int) ((n/(double)m)*100);


		String s = "";
		if (isAdded()) {
			// The ranges share their end points and later checks win, so 25, 50 and 75 select the
			// next step; values outside 0..100 leave the text empty.
			if (step >= 0 && step <= 25) {
				s = getResources().getString(R.string.play_step_1);
			}
			if (step >= 25 && step <= 50) {
				s = getResources().getString(R.string.play_step_2);
			}
			if (step >= 50 && step <= 75) {
				s = getResources().getString(R.string.play_step_3);
			}
			if (step >= 75 && step <= 100) {
				s = getResources().getString(R.string.play_step_4);
			}
		}


		tv_step.setText(s);
	}
}
