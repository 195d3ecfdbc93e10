package com.hl.nianliao.player;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.hl.nianliao.databinding.ActivityVideoPlayerBinding;
import com.hl.nianliao.view.activity.BaseStatusBarFragmentActivity;

/**
 * Plays one video full screen (extra "path": a URL or a local file) with ExoPlayer's controls;
 * on an error it shows the error layout with a retry button.
 */
public class VideoPlayerActivity extends BaseStatusBarFragmentActivity {
    private ActivityVideoPlayerBinding binding;
    private ExoPlayer player;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String path = getIntent().getStringExtra("path");
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        player = new ExoPlayer.Builder(this).build();
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                binding.videoPlayErrorLayout.setVisibility(View.VISIBLE);
                binding.videoPlayErrorTextContent.setText("视频播放失败");
            }
        });
        binding.exoPlayView.setPlayer(player);
        binding.exoPlayerControls.setPlayer(player);
        binding.rlControllayout.setVisibility(View.GONE);
        binding.videoPlayPlayLayout.setVisibility(View.GONE);
        binding.ivVoidPlay.setVisibility(View.GONE);
        binding.videoPlayErrorLayout.setVisibility(View.GONE);
        binding.videoPlayErrorTextbtn.setText("重试");
        binding.videoPlayErrorTextbtn.setOnClickListener(v -> {
            binding.videoPlayErrorLayout.setVisibility(View.GONE);
            player.prepare();
            player.play();
        });
        binding.ivVideoClose.setOnClickListener(v -> finish());
        player.setMediaItem(MediaItem.fromUri(path));
        player.prepare();
        player.play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) player.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null && binding.videoPlayErrorLayout.getVisibility() != View.VISIBLE) player.play();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
