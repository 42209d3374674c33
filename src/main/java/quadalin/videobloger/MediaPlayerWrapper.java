/*
 * Plays one sound resource at a time through a single shared MediaPlayer, releasing any previous
 * player before the next one is created.
 */
package quadalin.videobloger;

import android.content.Context;
import android.media.MediaPlayer;

public class MediaPlayerWrapper {


    static MediaPlayer _player;


    public static void play(Context context, int resource){
        stop();
        _player = MediaPlayer.create(context, resource);
        _player.start();
    }

    public static void stop(){
        if (_player != null){
            _player.reset();
            _player.release();
            _player = null;
        }
    }
}
