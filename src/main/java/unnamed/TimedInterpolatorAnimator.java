/*
 * Runs a timed animation on a single background scheduler thread at about 30 frames a second. Each
 * frame maps elapsed time through the Interpolator and reports progress to the listener. start
 * fixes the duration and start time and replaces any previous executor. The frame task stops
 * itself once the duration has passed, and stop can end the animation early. Update and end
 * callbacks from frames run on the scheduler thread, not the caller's.
 */
package unnamed;

import android.os.SystemClock;
import android.view.animation.Interpolator;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TimedInterpolatorAnimator implements AnimatorController {
    public boolean running;
    public long startTime;
    public long duration;
    public ScheduledExecutorService executor;

    public Interpolator interpolator;

    /**
     * A no-op default means callbacks never hit null; setListener ignores null so this stays
     * valid.
     */
    public AnimationListener listener = new AnimationListener() {
        @Override
        public void onAnimationStart() {
        }

        @Override
        public void onAnimationUpdate(float progress) {
        }

        @Override
        public void onAnimationEnd() {
        }
    };

    /**
     * 1000 / 30 is 33.33, which rounds to a 33 ms frame interval.
     */
    public static final int FRAME_INTERVAL_MS = Math.round((1000 / 30f));

    @Override
    public void start(long msTime) {
        // A negative duration falls back to 150 ms.
        if (msTime >= 0) {
            duration = msTime;
        } else {
            // default time of the animation
            duration = 150;
        }
        listener.onAnimationStart();
        startTime = SystemClock.uptimeMillis();
        running = true;
        // Shutting down the old executor cancels its periodic frame task, so two tasks never drive
        // the shared fields at once.
        if (executor != null) {
            executor.shutdown();
        }
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(frameTask, 0, FRAME_INTERVAL_MS, TimeUnit.MILLISECONDS);
    }

    @Override
    public void stop() {
        executor.shutdown();
        // The running check keeps end from being reported twice if the frame task has already
        // finished the run.
        if (running) {
            running = false;
            listener.onAnimationEnd();
        }
    }

    public final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            final long now = SystemClock.uptimeMillis();
            final long ellapsedMs = now - startTime;
            // The comparison is strict. With 150 ms, a frame at 132 ms reports interpolation of
            // 0.88, and the first frame after 150 ms ends the animation.
            if (ellapsedMs > duration) {
                running = false;
                listener.onAnimationEnd();
                executor.shutdown();
            } else {
                // Interpolators may overshoot, so progress is capped at 1 but not floored at 0.
                final float progress = Math.min(interpolator.getInterpolation(ellapsedMs / (float) duration), 1);
                listener.onAnimationUpdate(progress);
            }
        }
    };

    @Override
    public void setListener(AnimationListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public TimedInterpolatorAnimator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }
}
