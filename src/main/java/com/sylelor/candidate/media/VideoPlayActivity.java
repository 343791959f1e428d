/*
 * Plays the video whose URL arrives in the "url-to-load" extra inside a VideoView with media
 * controls that stay on screen and a close button. Everything is wired in onCreate, and an
 * overridden hide() shows the controls again while the controller field is non-null. Back
 * handling, the key-up handler and onStop clear that field, after which hide() hides normally.
 */
package com.sylelor.candidate.media;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.sylelor.candidate.R;
import com.sylelor.candidate.data.Constants;

public class VideoPlayActivity extends AppCompatActivity {

    VideoView videoView;
    ImageButton close;

    ImageButton videoPlayerBtn;

    String urlToLoad;

    MediaController mediaController;

    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        // Any failure during setup is swallowed, so the screen stays up with whatever was wired
        // before the failure.
        try {
            if(getIntent().getExtras() != null) {
                urlToLoad = getIntent().getExtras().getString("url-to-load");
            }

            close = (ImageButton) findViewById(R.id.closeDialog);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoPlayActivity.this.finish();
                }
            });

            activity = this;

            videoView = (VideoView) findViewById(R.id.videoView);
            videoPlayerBtn = (ImageButton)findViewById(R.id.videoPlayerBtn);
            // hide() is overridden to show the controls again, so they never auto-hide. The
            // controller's own dispatchKeyEvent sees key events while it is shown and finishes the
            // host activity on back.
            mediaController = new MediaController(this) {
                // keep the controls visible
                @Override
                public void hide() {
                    if (mediaController != null)
                        mediaController.show();
                    else
                        super.hide();
                }

                // key event will come here
                @Override
                public boolean dispatchKeyEvent(KeyEvent key) {
                    if (key.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        ((android.app.Activity) getContext()).finish();
                        mediaController = null;
                    }
                    return super.dispatchKeyEvent(key);
                }
            };

            mediaController.setMediaPlayer(videoView);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);

            videoView.setVideoURI(Uri.parse(urlToLoad));
            videoView.requestFocus();

            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Once the video is prepared it is positioned at 1 ms and the controls are
                    // shown; playback waits for the user to press play.
                    videoView.seekTo(1);
                    if (mediaController != null)
                        mediaController.show();
                }
            });

        } catch (Exception ex) {
            Log.e(Constants.APPLICATION_LOG_TAG, "Video player setup failed", ex);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            Window window = getWindow();
            if (window != null) {
                // The status bar color is set on every start; a failure here is only logged in
                // debug mode.
                window.setStatusBarColor(getResources().getColor(R.color.primary_dark));
            }
        } catch (Exception ex) {

            if (Constants.DEBUG_MODE_ENABLED)
                Log.e(Constants.APPLICATION_LOG_TAG, ex.getMessage(), ex);

        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Back on key-up clears the controller and finishes; false is returned for every key,
        // including back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mediaController = null;
            this.finish();
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // Clears the controller before finishing, so onStop skips its pause-and-hide step.
        mediaController = null;
        this.finish();
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The pause-and-hide step runs only while the controller is still held; after a back press
        // has cleared the field it is skipped.
        if (mediaController != null) {

            MediaController controller = mediaController;
            mediaController = null;
            videoView.pause();
            controller.onFinishInflate();
            controller.hide();
        }
    }

}
