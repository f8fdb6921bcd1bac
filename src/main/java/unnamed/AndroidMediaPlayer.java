/*
 * Wraps an Android MediaPlayer as a PlayerBase. prepare builds and configures the player from the
 * inherited source and args, then starts asynchronous preparation. Each listener callback is
 * posted to PlayerHost's handler and forwarded to PlayerViewManager's current view, and is skipped
 * when no view is current. prepare must run before start, pause, seekTo and setSurface, because
 * they use mediaPlayer without a null check; getDuration and getCurrentPosition return 0 until it
 * exists.
 */
package unnamed;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;

import java.lang.reflect.Method;
import java.util.Map;

public class AndroidMediaPlayer extends PlayerBase implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

	public MediaPlayer mediaPlayer;

	@Override
	public void seekTo(long msec) {
		try {
			// The position is narrowed to int for the platform call. An IllegalStateException,
			// thrown when the player cannot seek in its current state, is only printed.
			mediaPlayer.seekTo((int) msec);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	public long getDuration() {
		if(mediaPlayer != null) {
			return mediaPlayer.getDuration();
		}
		return 0;
	}

	@Override
	public void pause() {
		mediaPlayer.pause();
	}

	@Override
	public void prepare() {
		try {
			// A fresh player is created on every prepare call, and the field then points at it.
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			if (args.length > 1) {
				// When args[1] is present it must be a Boolean; otherwise the cast fails and the
				// catch below reports an error.
				mediaPlayer.setLooping((Boolean) this.args[1]);
			}
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setScreenOnWhilePlaying(true);
			mediaPlayer.setOnSeekCompleteListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.setOnInfoListener(this);
			mediaPlayer.setOnVideoSizeChangedListener(this);

			// setDataSource(String, Map) with request headers is called reflectively
			Method m = MediaPlayer.class.getDeclaredMethod("setDataSource", String.class, Map.class);
			// When args[2] is present it is passed as the header map; otherwise the map argument
			// is null.
			if (args.length > 2) {
				m.invoke(mediaPlayer, source.toString(), args[2]);
			} else {
				m.invoke(mediaPlayer, source.toString(), null);
			}

			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure here, including reflection errors, goes through the same onError path as
			// player errors, with MEDIA_ERROR_UNKNOWN for both codes.
			onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_UNKNOWN);
		}
	}

	@Override
	public void release() {
		if(mediaPlayer != null) {
			mediaPlayer.release();
		}
	}

	@Override
	public void start() {
		mediaPlayer.start();
	}

	@Override
	public void onBufferingUpdate(final MediaPlayer player, final int percent) {
		PlayerHost.getInstance().handler.post(new Runnable() {
			@Override
			public void run() {
				if(PlayerViewManager.getCurrentPlayerView() != null) {
					PlayerViewManager.getCurrentPlayerView().setBufferProgress(percent);
				}
			}
		});
	}

	@Override
	public void onCompletion(final MediaPlayer mp) {
		PlayerHost.getInstance().handler.post(new Runnable() {
			@Override
			public void run() {
				if(PlayerViewManager.getCurrentPlayerView() != null) {
					PlayerViewManager.getCurrentPlayerView().onPlaybackComplete();
				}
			}
		});
	}

	@Override
	public boolean onError(final MediaPlayer player, final int what, final int extra) {
		PlayerHost.getInstance().handler.post(new Runnable() {
			@Override
			public void run() {
				if(PlayerViewManager.getCurrentPlayerView() != null) {
					PlayerViewManager.getCurrentPlayerView().onError(what, extra);
				}
			}
		});
		// Returning true tells MediaPlayer the error was handled, so it does not go on to call
		// onCompletion.
		return true;
	}

	@Override
	public boolean onInfo(final MediaPlayer mp, final int what, final int extra) {
		PlayerHost.getInstance().handler.post(new Runnable() {
			@Override
			public void run() {
				if(PlayerViewManager.getCurrentPlayerView() != null) {
					// For video, the view's onPrepared fires here on the first rendered frame, and
					// only when the view's state is 1 or 2. Other info codes go to the view's
					// onInfo.
					if(what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
						if(PlayerViewManager.getCurrentPlayerView().state == 1 || PlayerViewManager.getCurrentPlayerView().state == 2) {
							PlayerViewManager.getCurrentPlayerView().onPrepared();
						}
					} else {
						PlayerViewManager.getCurrentPlayerView().onInfo(what, extra);
					}
				}
			}
		});
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		// Playback starts as soon as preparation finishes. Only a source whose string contains mp3
		// in any case, such as song.MP3, notifies the view here, because audio-only playback gets
		// no rendering-start info. All other sources wait for onInfo.
		player.start();
		if(source.toString().toLowerCase().contains("mp3")) {
			PlayerHost.getInstance().handler.post(new Runnable() {
				@Override
				public void run() {
					if(PlayerViewManager.getCurrentPlayerView() != null) {
						PlayerViewManager.getCurrentPlayerView().onPrepared();
					}
				}
			});
		}
	}

	@Override
	public void onSeekComplete(final MediaPlayer mp) {
		PlayerHost.getInstance().handler.post(new Runnable() {
			@Override
			public void run() {
				if(PlayerViewManager.getCurrentPlayerView() != null) {
					PlayerViewManager.getCurrentPlayerView().onSeekComplete();
				}
			}
		});
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		// The size is stored on PlayerHost before the post, so the view reads the new values when
		// its onVideoSizeChanged runs.
		PlayerHost.getInstance().videoWidth = width;
		PlayerHost.getInstance().videoHeight = height;
		PlayerHost.getInstance().handler.post(new Runnable() {
			@Override
			public void run() {
				if(PlayerViewManager.getCurrentPlayerView() != null) {
					PlayerViewManager.getCurrentPlayerView().onVideoSizeChanged();
				}
			}
		});
	}

	@Override
	public long getCurrentPosition() {
		if(mediaPlayer != null) {
			return mediaPlayer.getCurrentPosition();
		}
		return 0;
	}

	@Override
	public void setSurface(Surface surface) {
		mediaPlayer.setSurface(surface);
	}
}
