/*
 * Background service that checks every ten seconds whether the play reminder is due. Once the
 * current epoch second reaches User's play time plus its delay, and the sent flag is false, it
 * sets the flag. If the lock screen is showing at that moment it also posts a notification. The
 * check loop runs on a Handler started in onCreate and removed in onDestroy. START_STICKY asks the
 * system to recreate the service after it is killed, and it cannot be bound.
 */
package quadalin.videobloger;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Random;

public class MyService extends Service {

        /**
         * Time between checks, in milliseconds: 10 seconds.
         */
        private final int runTime = 10*1000;
        private Runnable runnable;
        private Handler handler;
        private static String TAG = "MyService";
        User user;
        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            // With START_STICKY a killed service can be restarted with a null intent; the intent
            // is not read here.
            return START_STICKY;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            user = new User(getApplicationContext());
            Log.i(TAG,"onCreate");

            // 1000 ms = 1 s
            handler = new Handler();
            runnable = new Runnable() {

                @Override
                public void run() {
                    // getTime is in seconds, so the stored values are compared as seconds. For
                    // example, play time 1000 plus delay 600 fires from second 1600 onward, once.
                    if(!user.getSendNotify()&&((getTime()-(user.getPlayTime()+user.getPlayTimeDelay()))>=0))
                    {
                        Log.w("SendNotify", user.getSendNotify()+"");
                        Log.w("PlayTime", user.getPlayTime()+"");
                        Log.w("PlayTimeDelay", user.getPlayTimeDelay()+"");
                        KeyguardManager keyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
                        // True while the keyguard is shown. The flag below is set either way, so a
                        // reminder that comes due while the device is unlocked is never shown.
                        boolean screen=keyguardManager.inKeyguardRestrictedInputMode();
                        if(screen){showNotify();}

                        user.setSendNotify(true);
                        if(handler!=null)
                        {
                            // This only clears pending posts; the postDelayed below schedules the
                            // next check, so polling goes on.
                            handler.removeCallbacks(runnable);
                        }
                    }
                    handler.postDelayed(runnable, runTime);
                }
            };
            // Runs the first check at once instead of after ten seconds.
            handler.post(runnable);
        }

        @Override
        public void onDestroy() {
            // Removes pending checks so the runnable does not run after the service is gone.
            if(handler!=null)
            {
                handler.removeCallbacks(runnable);
            }
            super.onDestroy();
        }


        @Override
        public void onStart(Intent intent, int startid) {
            super.onStart(intent, startid);
            Log.i(TAG,"onStart");
        }

        /**
         * метод отображения уведомления
         */
        private void showNotify() {
            String notificationTitle = getResources().getString( R.string.notify_title);
            String notificationText = getResources().getString( R.string.notify_body);

            Intent notificationIntent = new Intent(this, MainActivity.class);
            notificationIntent.putExtra(
                    "title",
                    notificationTitle);
            notificationIntent.putExtra(
                    "body",
                    notificationText);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP brings
            // back an existing MainActivity instead of stacking a new one.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 and FLAG_ONE_SHOT, so this PendingIntent can be sent only once.
            PendingIntent contentIntent = PendingIntent.getActivity(
                    this, 0, notificationIntent,
                    PendingIntent.FLAG_ONE_SHOT);

            //Цвет уведомления
            NotificationCompat.Builder builders = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_notify) // иконка уведомления
                    .setColor(getResources().getColor(R.color.red_700)) //цвет уведомления
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(notificationText))//текст уведомления
                    .setContentTitle(notificationTitle) // заголовок уведомления
                    .setContentText(notificationText) // текст уведомления
                    .setAutoCancel(true)
                    .setSound(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.ticktack))
                    .setVibrate(new long[] {1000, 1000, 1000})//вибрация
                    .setLights(Color.MAGENTA, 500, 1000)//цвет и время моргания уведомления
                    .setContentIntent(contentIntent);

            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);

            // Random ids keep a new notification from replacing an earlier one, unless two ids
            // happen to match.
            notificationManager.notify(getRequestCode(), builders.build());
        }
        /**
         * Returns 100 to 900099 inclusive, since nextInt(900000) gives 0..899999.
         */
        private static int getRequestCode() {
            Random rnd = new Random();
            return 100 + rnd.nextInt(900000);
        }

        public long getTime()
        {
            // Plain epoch seconds, with none of the clamping to a stored time that MenuFragment's
            // getTime does.
            return System.currentTimeMillis()/1000;
        }
        @Override
        public IBinder onBind(Intent arg0) {
            // Returning null means no client can bind to this service.
            return null;
        }

    }
