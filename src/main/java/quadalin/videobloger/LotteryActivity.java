/*
 * Runs a paid ten-level pick game in which each level offers two buttons and only one of them is
 * right. Starting a game saves a ticket, level 1 and ten random answers through user, so onCreate
 * can rebuild the board when the screen reopens. Each correct pick in select raises the level, and
 * setLevel redraws which rows are open, locked or marked. A wrong pick ends the game with nothing,
 * onEnd cashes in the prize of the last passed level, and a right pick at level 10 pays the top
 * prize. theend clears the saved state and locks the whole board.
 */
package quadalin.videobloger;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class LotteryActivity extends BaseActivity {

    Button g1,g11,g2,g21,g3,g31,btn_start,btn_end,g4,g41,g5,g51,g6,g61,g7,g71,g8,g81,g9,g91,g10,g101;



    /**
     * Prize in golds per level: PRIZES[k] belongs to level k+1, so clearing level 1 is worth 7 and
     * clearing level 10 is worth 300.
     */
    private static final int[]
            PRIZES = new int[] {7,15,25,50,75,100,125,150,200,300};
    /**
     * Right button index for each of the ten levels, compared with 0 for the left button and 1 for
     * the right. It is static, so every instance of this screen shares one array until
     * generateOptions or onCreate replaces it.
     */
    private static Number[] OPTIONS = new Number[10];


    /**
     * Row i holds the two button ids for level i+1; column 0 is the button that passes 0 to select
     * and column 1 the one that passes 1.
     */
    private static final int[][] BUTTON_IDS = {
            {R.id.g1,R.id.g11},
            {R.id.g2,R.id.g21},
            {R.id.g3,R.id.g31},
            {R.id.g4,R.id.g41},
            {R.id.g5,R.id.g51},
            {R.id.g6,R.id.g61},
            {R.id.g7,R.id.g71},
            {R.id.g8,R.id.g81},
            {R.id.g9,R.id.g91},
            {R.id.g10,R.id.g101}};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery);


        // Shows the balance before the board is built; theend calls updateUIMoney again once a
        // game is over.
        updateUIMoney();

        btn_start= findViewById(R.id.start_game_lottery);
        btn_end= findViewById(R.id.end_game_lottery);
        btn_start.setText(getResources().getString(R.string.lottery_buy));


        // A ticket above 0 means a game was left unfinished, so its saved answers and level are
        // restored and the end button replaces the buy button.
        if(user.getLotteryTicket()>0){
            // options must be restored before the board is redrawn from them
            OPTIONS = user.getLotteryOptions();
            // setLevel looks the buttons up by id itself, so it can run before the g fields below
            // are assigned.
            setLevel(user.getLotteryLevel());
            btn_start.setVisibility(View.GONE);
            btn_end.setVisibility (View.VISIBLE);
        }


        g1 = findViewById(R.id.g1);
        g11 = findViewById(R.id.g11);
        g2 = findViewById(R.id.g2);
        g21 = findViewById(R.id.g21);
        g3 = findViewById(R.id.g3);
        g31 = findViewById(R.id.g31);
        g4 = findViewById(R.id.g4);
        g41 = findViewById(R.id.g41);
        g5 = findViewById(R.id.g5);
        g51 = findViewById(R.id.g51);
        g6 = findViewById(R.id.g6);
        g61 = findViewById(R.id.g61);
        g7 = findViewById(R.id.g7);
        g71 = findViewById(R.id.g71);
        g8 = findViewById(R.id.g8);
        g81 = findViewById(R.id.g81);
        g9 = findViewById(R.id.g9);
        g91 = findViewById(R.id.g91);
        g10 = findViewById(R.id.g10);
        g101 = findViewById(R.id.g101);



        // Each row answers only while the current level is at or below its own number, so rows of
        // passed levels ignore clicks. Whichever row is clicked, select judges the pick against
        // the current level's answer.
        g1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getLotteryLevel()<=1){
                    select(0);
                }
            }
        });
        g11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getLotteryLevel()<=1){
                   select(1);
                }
            }
        });
        g2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getLotteryLevel()<=2){
                    select(0);
                }
            }
        });
        g21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getLotteryLevel()<=2){
                    select(1);
                }
            }
        });
        g3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getLotteryLevel()<=3){
                    select(0);
                }
            }
        });
        g31.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getLotteryLevel()<=3){
                    select(1);
                }
            }
        });
        g4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getLotteryLevel()<=4){
                    select(0);
                }
            }
        });
        g41.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getLotteryLevel()<=4){
                    select(1);
                }
            }
        });
        g5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getLotteryLevel()<=5){
                    select(0);
                }
            }
        });
        g51.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getLotteryLevel()<=5){
                    select(1);
                }
            }
        });
        g6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getLotteryLevel()<=6){
                    select(0);
                }
            }
        });
        g61.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getLotteryLevel()<=6){
                    select(1);
                }
            }
        });
        g7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getLotteryLevel()<=7){
                    select(0);
                }
            }
        });
        g71.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getLotteryLevel()<=7){
                    select(1);
                }
            }
        });
        g8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getLotteryLevel()<=8){
                    select(0);
                }
            }
        });
        g81.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getLotteryLevel()<=8){
                    select(1);
                }
            }
        });
        g9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getLotteryLevel()<=9){
                    select(0);
                }
            }
        });
        g91.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getLotteryLevel()<=9){
                    select(1);
                }
            }
        });
        g10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getLotteryLevel()<=10){
                    select(0);
                }
            }
        });
        g101.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (user.getLotteryLevel()<=10){
                    select(1);
                }
            }
        });




    }

    public  void onStart(View view) {

        // A new game can be bought only when no ticket is held; otherwise the player is told to
        // end the running game first.
        if(user.getLotteryTicket()==0) {
            confirm(this,getResources().getString(R.string.lottery_confirm),getResources().getString(R.string.lottery_confirm_description))
                    .setPositiveButton(getResources().getString(R.string.lottery_buy_yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // The game starts and the balance is redrawn only when payForGolds(5)
                            // returns true; a false result just shows the not-enough-money toast.
                            if(payForGolds(5)){
                                startgame();
                                updateUIMoney();
                            }else{
                                notmoney();
                            }
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    }).show();
        }else{
            toast(getResources().getString(R.string.lottery_need_end));
        }

    }



    public void onEnd(View view) {
        // Level 1 means nothing has been passed yet, so there is nothing to cash in.
        if(user.getLotteryLevel()>1){
            // prize of the last level that was passed
            int stage = user.getLotteryLevel()-2;
            // Example: at level 4 the stage is 2, so PRIZES[2] = 25 golds is added.
            user.setGolds(user.getGolds()+PRIZES[stage]);
            // theend runs after the golds are added, so its updateUIMoney call shows the new
            // balance.
            theend();
            MediaPlayerWrapper.play(this, R.raw.success);
            new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(getResources().getString(R.string.lottery_success_title))
                    .setContentText(getResources().getString(R.string.lottery_success_description, PRIZES[stage]))
                    .setConfirmText(getResources().getString(R.string.thanks))
                    .show();
        }else{
            toast(getResources().getString(R.string.lottery_need_start));
        }
    }

    public void onClose(View view) {

        Intent intent = new Intent();
        // Both closing paths report RESULT_OK with an empty intent, so the caller sees the same
        // result however the screen is left.
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();

    }


    /**
     * Fades the button and disables it; unlock restores all three settings.
     */
    public void lock(Button btn){

        btn.setAlpha(0.5f);
        btn.setClickable(false);
        btn.setEnabled(false);

    }

    public void unlock(Button btn){

        btn.setAlpha(1.0f);
        btn.setClickable(true);
        btn.setEnabled(true);

    }


    void startgame(){

        user.setLotteryTicket(1);
        user.setLotteryLevel(1);
        // setLevel(1) reads no answers because no row has been passed yet, so it can run before
        // generateOptions fills OPTIONS.
        setLevel(1);
        generateOptions();
        btn_start.setVisibility(View.GONE);
        btn_end.setVisibility (View.VISIBLE);

    }

    void theend(){



        // A ticket and level of 0 mark that no game is running; onCreate, onStart and onEnd check
        // these values.
        user.setLotteryTicket(0);
        user.setLotteryLevel(0);
        lockEach();
        btn_start.setVisibility(View.VISIBLE);
        btn_end.setVisibility (View.GONE);

        updateUIMoney();

    }

    void nextlevel(){

        // The new level is saved before the board is redrawn, so onCreate would restore the same
        // row.
        int level = user.getLotteryLevel()+1;
        user.setLotteryLevel(level);
        setLevel(level);
        MediaPlayerWrapper.play(this, R.raw.fast);

    }

    void lose(){
        // Ends the game before the dialog opens; confirming the dialog calls startAd and closes
        // it.
        theend();
        MediaPlayerWrapper.play(this, R.raw.eralash);

       new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
        .setTitleText(getResources().getString(R.string.lottery_gameover_title))
        .setContentText(getResources().getString(R.string.lottery_gameover_content))
        .setConfirmText(getResources().getString(R.string.ok))
        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                startAd();
                sDialog.dismiss();
            }
        })
        .show();
    }

    void select(int n){

        // At level 10 the right pick pays PRIZES[9] = 300; a wrong one loses like any other row.
        if (user.getLotteryLevel()==10 && OPTIONS[9].intValue()==n){
            user.setGolds(user.getGolds()+PRIZES[9]);
            theend();
            MediaPlayerWrapper.play(this, R.raw.success);

            new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(getResources().getString(R.string.lottery_success_title))
                    .setContentText(getResources().getString(R.string.lottery_success_max_content, PRIZES[9]))
                    .setConfirmText(getResources().getString(R.string.thanks))
                    .show();

        }else{

            // Levels 1 to 9, and a wrong pick at level 10, are checked against OPTIONS[level-1].
            // Example: at level 3 with OPTIONS[2] = 1, the right-hand button moves the game to
            // level 4 and the left-hand one loses.
            if (OPTIONS[user.getLotteryLevel()-1].intValue()==n){
                // Reached only below level 10, so this path never raises the level past 10.
                nextlevel();
            }else{
               lose();
            }
        }
    }

    void generateOptions(){
       for(int i=0;i<10;i++){
           // Each level gets its own rand(0,1) draw, and the array is saved right away so an
           // interrupted game can be restored.
           OPTIONS[i] = rand(0,1);
       }
       user.setLotteryOptions(OPTIONS);
    }

    void lockEach(){

        for(int i=0;i<10;i++) {
            for(int b=0;b<2;b++) {
                // Buttons are fetched by id rather than through the g fields so the loops can walk
                // BUTTON_IDS.
                Button btn = findViewById(BUTTON_IDS[i][b]);
                // Clears the check marks drawn by setLevel so the next game starts with a blank
                // board.
                btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                lock(btn);
            }
        }


    }

    void setLevel(int level){
        // Clamped to 1..10 because the loops index BUTTON_IDS, which has ten rows; a stored level
        // of 0 draws as level 1.
        if (level<1)level = 1;
        if (level>10)level = 10;

        // Example: level 3 unlocks rows 0 to 2, then the next loop locks rows 0 and 1 again,
        // leaving only row 2 playable; rows beyond the level are not touched here.
        for(int i=0;i<level;i++) {
            for(int b=0;b<2;b++) {
                unlock(findViewById(BUTTON_IDS[i][b]));
            }
        }

        // passed levels are locked and show the right answer
        for(int i=0;i<level-1;i++){
            for(int b=0;b<2;b++) {
                Button btn = findViewById(BUTTON_IDS[i][b]);
                lock(btn);
                // The matching button gets the ic_yes icon on its left; the other button in the
                // row stays plain.
                if (OPTIONS[i].intValue()==b){
                    btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_yes, 0, 0, 0);
                }
            }
        }
    }



    public void notmoney(){ toast(getResources().getString(R.string.not_money)); }

    public void youhave(){ toast(getResources().getString(R.string.youhave));  }




}
