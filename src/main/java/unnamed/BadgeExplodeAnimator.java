/*
 * Builds a half-second explosion effect for a badge by cutting a bitmap into a grid of coloured
 * circles that jitter and shrink to nothing. Each animation frame invalidates the badge so its
 * drawing code can call draw, which reads the current fraction and paints every particle. The
 * badge is held only weakly. If it is gone or not shown, the animator cancels itself. When the
 * animation ends, including after a cancel, the badge is reset.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import java.lang.ref.WeakReference;
import java.util.Random;

import q.rorbin.badgeview.QBadgeView;

public class BadgeExplodeAnimator extends ValueAnimator {
    public WeakReference<QBadgeView> badgeRef;
    public Particle[][] particles;

    public BadgeExplodeAnimator(Bitmap cBitmap, PointF cCenter, QBadgeView badge) {
        badgeRef = new WeakReference<>(badge);
        // The animated value runs from 0 to 1 as a Float, which draw parses back and particles use
        // to scale their radius.
        setFloatValues(0, 1);
        setDuration(500);
        // The bitmap is recycled inside createParticles, so the caller must not use it after
        // constructing this animator.
        particles = createParticles(cBitmap, cCenter);
        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                QBadgeView b = badgeRef.get();
                if (b != null && b.isShown()) {
                    b.invalidate();
                } else {
                    // Badge gone or hidden: no point in animating further
                    BadgeExplodeAnimator.this.cancel();
                }
            }
        });
        addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                QBadgeView b = badgeRef.get();
                if (b != null) b.reset();
            }
        });
    }

    /**
     * 对每一个粒子进行计算位置和绘制
     * @param canvas
     */
    public void draw(Canvas canvas) {
        for (int i = 0; i < particles.length; i++) {
            for (int j = 0; j < particles[i].length; j++) {
                particles[i][j].draw(Float.parseFloat(getAnimatedValue().toString()), canvas);
            }
        }
    }

    public class Particle {
        public float x;
        public float y;
        public int color;
        public int range;
        public float radius;
        public Paint paint = new Paint();
        public Random random;

        public Particle() {
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            random = new Random();
        }

        public void draw(float fraction, Canvas canvas) {
            paint.setColor(color);
            // Offsets add up frame after frame, so each particle drifts on a random walk. With
            // range 60, one step moves at most 59 * 0.1 * 0.5, about 3 px, either way.
            x += random.nextInt(range) * 0.1f * (random.nextFloat() - 0.5f);
            y += random.nextInt(range) * 0.1f * (random.nextFloat() - 0.5f);
            // Radius shrinks linearly to 0 at fraction 1. For example, a radius of 5 at fraction
            // 0.5 draws 2.5.
            canvas.drawCircle(x, y, radius - radius * fraction, paint);
        }
    }

    public final Particle[][] createParticles(Bitmap cBitmap, PointF cCenter) {
        // Example: for a 60x30 bitmap, range is 60 and the radius is 30/6 = 5. That gives 30/5 = 6
        // rows of 60/5 = 12 particles, 72 in all.
        int furthestPoint = Math.max(cBitmap.getWidth(), cBitmap.getHeight());
        float particleRadius = Math.min(cBitmap.getWidth(), cBitmap.getHeight()) / 6f;
        float startX = cCenter.x - cBitmap.getWidth() / 2f;
        float startY = cCenter.y - cBitmap.getHeight() / 2f;
        int waitDraw = (int) (cBitmap.getHeight() / particleRadius);
        int numOfParticlesPerRow = (int) (cBitmap.getWidth() / particleRadius);
        Particle[][] particles = new Particle[waitDraw][numOfParticlesPerRow];
        for (int i = 0; i < particles.length; i++) {
            for (int j = 0; j < particles[i].length; j++) {
                Particle p = new Particle();
                float nowX = j * particleRadius;//记录下该点x的偏移位置
                float nowY = i * particleRadius;//记录下该点y的偏移位置
                // Samples lie at multiples of the radius from the top-left corner, so the last
                // ones (55, 25) stay inside the 60x30 bitmap.
                p.color = cBitmap.getPixel((int) (nowX), (int) (nowY));//初始化颜色
                p.x = nowX + startX;//得到原位置中心点X+偏移的X值
                p.y = nowY + startY;//得到原位置中心点Y+偏移的Y值
                p.radius = particleRadius;
                p.range = furthestPoint;
                particles[i][j] = p;
            }
        }
        cBitmap.recycle();
        return particles;
    }
}
