/*
 * Draws an animated loading scene on a View: a colored backdrop with a rounded track, a slogan, a
 * row of house bitmaps, a sun, a cloud, a tree and grass, all driven by the single progress value.
 * onDraw paints the static layers (backdrop, slogan, first house) and then calls drawContent,
 * which derives the bar length from progress and draws the moving and revealed layers from back to
 * front. Every drawing step shares one Paint, so most steps call initPaint first to clear what the
 * previous step set. Vertical positions follow the view's center, while most horizontal positions
 * are fixed pixel values and only the track scales with the width. onDraw ends with
 * postInvalidate, so frames keep coming, and setProgress stores the value and requests a redraw.
 */
package com.ht.yngs.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.ht.yngs.R;

public class HouseLoadingView extends View {

    /**
     * Loaded once when the view is built; every drawing method below decodes its mipmap through it
     * on each frame.
     */
    public Resources resources = getResources();

    /**
     * 控件的宽高
     */
    public int viewWidth;
    /**
     * viewWidth and viewHeight are set only by onSizeChanged, so they are 0 until the first
     * layout; every vertical offset is measured from viewHeight / 2.
     */
    public int viewHeight;

    /**
     * drawContent turns values above 100 into 0; values below 0 are not checked and go straight
     * into the geometry.
     */
    public int progress;    //进度

    public Paint paint;

    /**
     * Reassigned from resources on every frame in which their house is drawn; they stay null until
     * then.
     */
    public Bitmap firstBitmap;
    public Bitmap secondBitmap;
    public Bitmap thirdBitmap;
    public Bitmap lastBitmap;

    /**
     * Sizes of the house bitmaps, refreshed along with them and used only to build a source
     * rectangle covering the whole bitmap, which is then scaled into a fixed destination box.
     */
    public int firstWidth;
    public int firstHeight;
    public int secondHeight;
    public int thirdWidth;
    public int thirdHeight;
    public int lastWidth;
    public int lastHeight;

    public HouseLoadingView(Context context) {
        super(context);
    }

    public HouseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * All drawing steps share this one Paint; reset drops the color, style, stroke width and text
     * size left by the previous step, so each caller starts from defaults plus anti-aliasing.
     */
    public final void initPaint() {
        if (paint == null) {
            paint = new Paint();
        } else {
            paint.reset();
        }
        paint.setAntiAlias(true);
    }

    /**
     * 绘制背景
     *
     * @param canvas
     */
    public final void drawBackground(Canvas canvas) {
        initPaint();
        paint.setColor(0xffffcc66);
        paint.setStyle(Paint.Style.FILL);
        RectF rectF = new RectF(0, 0, viewWidth, viewHeight);
        // Fills the whole view with the backdrop color; drawWave reuses this color to hide the
        // unfilled parts of the houses.
        canvas.drawRect(rectF, paint);

        initPaint();
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        RectF roundRF = new RectF();
        // White track: x from 200 to viewWidth - 200, y from center + 100 to center + 200, corner
        // radius 30. drawGround and the progress-bar pieces use these same bounds, so a change
        // here must be mirrored there.
        roundRF.left = 200;
        roundRF.top = viewHeight / 2 + 100;
        roundRF.right = viewWidth - 200;
        roundRF.bottom = viewHeight / 2 + 200;
        canvas.drawRoundRect(roundRF, 30, 30, paint);
        drawGround(canvas);
    }

    /**
     * 绘制口号
     *
     * @param canvas
     */
    public final void drawSlogan(Canvas canvas) {
        initPaint();
        paint.setColor(0xff000000);
        paint.setTextSize(60);
        // The baseline is 280 px below the center, under the track; x is a fixed 80 px left of
        // center, not derived from the measured text width.
        canvas.drawText("精彩马上到来", viewWidth / 2 - 80, viewHeight / 2 + 280, paint);
    }

    /**
     * Both are recomputed at the start of every drawContent; drawRightPart reads trackWidth from
     * here instead of taking it as an argument.
     */
    public int progressX;
    public int trackWidth;

    /**
     * 绘制内容
     *
     * @param canvas
     */
    public final void drawContent(Canvas canvas) {

        // Wraps any value above 100 back to 0, so a caller can keep incrementing progress and the
        // animation restarts.
        if (progress > 100) {
            progress = 0;
        }

        // The track is 400 px narrower than the view (a 200 px margin on each side). With
        // viewWidth 1080, trackWidth is 680 and progress 50 gives progressX 340.
        trackWidth = viewWidth - 400;
        progressX = trackWidth * progress / 100;

        // Sun, cloud and houses are drawn before the bar, and tree, grass and outline after it, so
        // the later layers cover the earlier ones.
        drawSun(canvas);
        drawCloud(canvas);
        drawSecondImage(canvas);
        drawThirdImage(canvas);
        drawLastImage(canvas);

        // Three bar stages: up to 30 px only the left rounded cap grows; from trackWidth - 30
        // (which equals viewWidth - 430) the middle is full and the right cap fills; in between,
        // the left cap is full and the middle reaches progressX. With trackWidth 680, progress 4
        // gives 27 (cap only) and progress 96 gives 652 (right cap).
        if (progressX <= 30) {
            drawLeftPart(canvas, progressX);
        } else if (progressX >= viewWidth - 430) {
            drawLeftPart(canvas, 30);
            drawFillRect(canvas, trackWidth - 30);
            drawRightPart(canvas, progressX);
        } else {
            drawLeftPart(canvas, 30);
            drawFillRect(canvas, progressX);
        }
        drawTree(canvas);
        drawGrass(canvas);
        // The outline is drawn last so its stroke hides the edges of the fill beneath it.
        drawGround(canvas);
    }

    /**
     * 绘制地面
     *
     * @param canvas
     */
    public final void drawGround(Canvas canvas) {
        // Same rounded rectangle as the white track in drawBackground, stroked 10 px wide, so its
        // inner edges lie at center + 105 and center + 195, the bounds the bar fill uses.
        initPaint();
        paint.setColor(0xff604B46);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        RectF roundRF = new RectF();
        roundRF.left = 200;
        roundRF.top = viewHeight / 2 + 100;
        roundRF.right = viewWidth - 200;
        roundRF.bottom = viewHeight / 2 + 200;
        canvas.drawRoundRect(roundRF, 30, 30, paint);
    }

    /**
     * 绘制太阳
     *
     * @param canvas
     */
    public final void drawSun(Canvas canvas) {

        // There is no initPaint here: anti-aliasing carries over from the previous step, and
        // style, color and stroke width are set explicitly.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffffffff);
        paint.setStrokeWidth(8);
        int y, y1;
        int startX = 0, endX = 0;
        int startY = 0, endY = 0;
        int x1;
        int x = 335;
        y1 = y = viewHeight / 2 - 140;
        x1 = x + 15;
        y1 += 10;

        // The oval grows up and to the right from a 15 x 10 box at x 335. With p = progress * 60 /
        // 100, the left edge moves right by p, the right edge by 1.5p, the top up by 4p/3 and the
        // bottom up by p. At progress 100 (p = 60) the box runs from x 395 to 440 and from y - 80
        // to y - 50.
        startX = x + progress * 60 / 100;
        endX = x1 + progress * 60 / 100 * 3 / 2;
        startY = y - progress * 60 / 100 * 4 / 3;
        endY = y1 - progress * 60 / 100;
        canvas.drawOval(new RectF(startX, startY, endX, endY), paint);

        // From progress 58 a second oval grows by the same formula from the original box, 58 steps
        // behind the first.
        if (progress >= 58) {
            x = 335;
            y1 = y = viewHeight / 2 - 140;
            x1 = x + 15;
            y1 += 10;
            startX = x + (progress - 58) * 60 / 100;
            endX = x1 + (progress - 58) * 60 / 100 * 3 / 2;
            startY = y - (progress - 58) * 60 / 100 * 4 / 3;
            endY = y1 - (progress - 58) * 60 / 100;
        } else {
            // Below 58 the second oval gets a zero-size rectangle at the origin, so the shared
            // drawOval call below needs no separate branch.
            startX = 0;
            endX = 0;
            startY = 0;
            endY = 0;
        }
        canvas.drawOval(new RectF(startX, startY, endX, endY), paint);
    }

    /**
     * 绘制云
     *
     * @param canvas
     */
    public final void drawCloud(Canvas canvas) {
        initPaint();
        paint.setDither(true);
        paint.setFilterBitmap(true);

        Bitmap bitmap = ((BitmapDrawable) resources.getDrawable(R.mipmap.cloud)).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Rect rect1 = new Rect(0, 0, width, height);

        int x = 480;
        int y = viewHeight / 2 - 160;
        int y1 = y + 70;
        x += 45;

        // Cloud path, drawn in a 90 x 70 box: below 60 it slides right by progress * 417 / 100
        // from x 525 (progress 50 puts it at 733); from 60 to 89 it sits at x 775 and rises 1 px
        // per step; from 90 on it sits 30 px above its start and moves left 4 px per step, 40 px
        // at 100.
        if (progress < 60) {
            x += progress * 417 / 100;
            Rect rect = new Rect(x, y, x + 90, y1);
            canvas.drawBitmap(bitmap, rect1, rect, paint);
        } else if (progress < 90) {
            x += 250;
            Rect rect = new Rect(x, y - (progress - 60) * 100 / 100, x + 90, y1 - (progress - 60) * 100 / 100);
            canvas.drawBitmap(bitmap, rect1, rect, paint);
        } else {
            x += 250;
            Rect rect = new Rect(x - (progress - 90) * 400 / 100, y - 100 + 70, x - (progress - 90) * 400 / 100 + 90, y1 - 100 + 70);
            canvas.drawBitmap(bitmap, rect1, rect, paint);
        }
    }

    /**
     * 绘制第一个房子
     *
     * @param canvas
     */
    public final void drawFirstImage(Canvas canvas) {
        initPaint();
        paint.setDither(true);
        paint.setFilterBitmap(true);

        firstBitmap = ((BitmapDrawable) resources.getDrawable(R.mipmap.first)).getBitmap();
        firstWidth = firstBitmap.getWidth();
        firstHeight = firstBitmap.getHeight();

        Rect rect1 = new Rect(0, 0, firstWidth, firstHeight);
        // The first house is drawn unmasked on every frame into the box x 220 to 370, center - 150
        // to center + 100.
        Rect rect = new Rect(220, viewHeight / 2 - 150, 370, viewHeight / 2 + 100);
        canvas.drawBitmap(firstBitmap, rect1, rect, paint);
    }

    /**
     * 在房子上绘制波浪
     *
     * @param canvas
     */
    public final void drawWave(Canvas canvas, int waveWidth, int percent, int startX, int startY) {

        // Builds a closed shape whose lower edge is a sine curve and whose upper edge is the line
        // at startY, then fills it with the backdrop color. This hides the upper part of the house
        // drawn just before it, so the house looks filled from below. percent is the depth of the
        // wave's mid-line below startY.
        Path path = new Path();
        path.reset();

        int width = waveWidth;
        // Runs waveWidth times, one pixel per step; x stays relative to startX while the phase
        // index i is offset by progress, so the wave shifts sideways as progress changes.
        for (int i = this.progress; i < width + progress; i++) {
            int x = startX + i - progress;
            // Amplitude 12 px and period 100 px: sin completes one cycle each time i grows by 100.
            int y = (int) (12 * Math.sin(Math.PI * i / 50) + percent + startY);
            if (i == this.progress) {
                path.moveTo(x, y);
            }
            // Each step adds a tiny curve ending 1 px to the right, tracing the wave as a run of
            // short segments.
            path.quadTo(x, y, x + 1, y);
        }

        // Goes up to startY at the right edge and back to startX, so the filled area is everything
        // between the top of the box and the wave.
        path.lineTo(waveWidth + startX, startY);
        path.lineTo(startX, startY);
        path.close();

        // A separate Paint leaves the shared paint's state untouched.
        Paint bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setColor(0xffffcc66);
        canvas.drawPath(path, bitmapPaint);
    }

    /**
     * 绘制进度条左端
     *
     * @param canvas
     */
    public final void drawLeftPart(Canvas canvas, int progressX) {

        initPaint();
        paint.setColor(0xff78d4ff);
        paint.setStyle(Paint.Style.FILL);
        RectF rect = new RectF();

        // i is the distance from the cap's center (30 px in) and k is the half-height of a
        // radius-30 circle at that distance: progressX 0 gives k 0, 10 gives i 20 and k 22, and 30
        // gives k 30. Callers pass at most 30, which keeps 900 - i * i from going negative.
        int i = 30 - progressX;
        int j = 900 - i * i;

        int k = (int) Math.sqrt(j);

        rect.left = 200;
        // Upper-left quarter pie of a box 2 * progressX wide, so the cap's top corner widens as
        // progress grows.
        rect.top = viewHeight / 2 + 135 - k;
        rect.right = 200 + progressX * 2;
        rect.bottom = viewHeight / 2 + 125 + k;
        canvas.drawArc(rect, 180, 90, true, paint);

        RectF rect1 = new RectF();
        rect1.left = 200;
        rect1.top = viewHeight / 2 + 130;
        rect1.right = 200 + progressX;
        rect1.bottom = viewHeight / 2 + 170;
        // Straight strip joining the two quarter pies, between center + 130 and center + 170.
        canvas.drawRect(rect1, paint);

        RectF rect2 = new RectF();
        rect2.left = 200;
        rect2.top = viewHeight / 2 + 175 - k;
        rect2.right = 200 + progressX * 2;
        rect2.bottom = viewHeight / 2 + 165 + k;
        // Lower-left quarter pie, the mirror of the upper one.
        canvas.drawArc(rect2, 90, 90, true, paint);
    }

    /**
     * 进度接近终点时绘制进度条右端
     *
     * @param canvas
     */
    public final void drawRightPart(Canvas canvas, int progressX) {

        initPaint();
        paint.setColor(0xff78d4ff);
        paint.setStyle(Paint.Style.FILL);

        RectF rect = new RectF();

        // i runs from 0 to 30 as progressX goes from trackWidth - 30 to trackWidth, and k is again
        // the half-height of a radius-30 circle, shrinking to 0 at the end.
        int i = progressX - (trackWidth) + 30;
        int j = 900 - i * i;

        int k = (int) Math.sqrt(j);

        // The full right cap is painted blue first (upper-right and lower-right quarter pies plus
        // a strip up to progressX), then the unfilled part is covered with white.
        rect.left = 200 + trackWidth - 60;
        rect.top = viewHeight / 2 + 105;
        rect.right = 200 + trackWidth;
        rect.bottom = viewHeight / 2 + 155;
        canvas.drawArc(rect, 270, 90, true, paint);

        RectF rect1 = new RectF();
        rect1.left = 200 + trackWidth - 30;
        rect1.top = viewHeight / 2 + 130;
        rect1.right = 200 + progressX;
        rect1.bottom = viewHeight / 2 + 170;
        canvas.drawRect(rect1, paint);

        RectF rect3 = new RectF();
        rect3.left = 200 + trackWidth - 60;
        rect3.top = viewHeight / 2 + 145;
        rect3.right = 200 + trackWidth;
        rect3.bottom = viewHeight / 2 + 195;
        canvas.drawArc(rect3, 0, 90, true, paint);

        paint.setColor(0xffffffff);

        // m is the unfilled length; the white pies span 2m, from 200 + progressX - m to the track
        // end, with half-height k. With trackWidth 680 and progressX 660, m is 20, i is 10 and k
        // is 28, so white covers x 840 to 880; at progressX 680, m and k are both 0 and nothing is
        // covered.
        int m = trackWidth - progressX;
        RectF rect4 = new RectF();
        rect4.left = 200 + progressX - m;
        rect4.top = viewHeight / 2 + 135 - k;
        rect4.right = 200 + trackWidth;
        rect4.bottom = viewHeight / 2 + 125 + k;
        canvas.drawArc(rect4, 270, 90, true, paint);

        RectF rect2 = new RectF();
        rect2.left = 200 + progressX - m;
        rect2.top = viewHeight / 2 + 175 - k;
        rect2.right = 200 + trackWidth;
        rect2.bottom = viewHeight / 2 + 165 + k;
        canvas.drawArc(rect2, 0, 90, true, paint);
    }

    /**
     * 绘制进度条中间部分
     *
     * @param canvas
     */
    public final void drawFillRect(Canvas canvas, int progressX) {
        initPaint();
        paint.setColor(0xff78d4ff);
        paint.setStyle(Paint.Style.FILL);
        RectF rect1 = new RectF();
        // Starts 30 px in, after the left cap, and spans the outline's inner height from center +
        // 105 to center + 195; drawContent passes trackWidth - 30 once the right cap takes over.
        rect1.left = 200 + 30;
        rect1.top = viewHeight / 2 + 105;
        rect1.right = 200 + progressX;
        rect1.bottom = viewHeight / 2 + 195;
        canvas.drawRect(rect1, paint);
    }

    /**
     * 绘制第二个房子
     *
     * @param canvas
     */
    public final void drawSecondImage(Canvas canvas) {
        // The second house appears at progress 20. Until 69 a wave covers it, with percent falling
        // from 230 at 20 to 5 at 69 (230 - 49 * 23 / 5), so less and less of its 250 px height
        // stays hidden. From 70 it is drawn unmasked.
        if (progress >= 20) {
            if (progress < 70) {
                initPaint();
                paint.setDither(true);
                paint.setFilterBitmap(true);

                secondBitmap = ((BitmapDrawable) resources.getDrawable(R.mipmap.second)).getBitmap();
                int width = secondBitmap.getWidth();
                secondHeight = secondBitmap.getHeight();

                Rect rect1 = new Rect(0, 0, width, secondHeight);
                Rect rect = new Rect(375, viewHeight / 2 - 150, 525, viewHeight / 2 + 100);
                canvas.drawBitmap(secondBitmap, rect1, rect, paint);
                drawWave(canvas, 150, 230 - (progress - 20) * 23 / 5, 375, viewHeight / 2 - 150);
            } else {
                initPaint();
                paint.setDither(true);
                paint.setFilterBitmap(true);

                secondBitmap = ((BitmapDrawable) resources.getDrawable(R.mipmap.second)).getBitmap();
                int width = secondBitmap.getWidth();
                secondHeight = secondBitmap.getHeight();

                Rect rect1 = new Rect(0, 0, width, secondHeight);
                Rect rect = new Rect(375, viewHeight / 2 - 150, 525, viewHeight / 2 + 100);
                canvas.drawBitmap(secondBitmap, rect1, rect, paint);
            }
        }
    }

    /**
     * 绘制第三个房子
     *
     * @param canvas
     */
    public final void drawThirdImage(Canvas canvas) {
        // Same scheme shifted by 20: the house appears at 40, the wave depth falls from 230 to 5
        // by progress 89, and it is unmasked from 90.
        if (progress >= 40) {
            if (progress < 90) {
                initPaint();
                paint.setDither(true);
                paint.setFilterBitmap(true);

                thirdBitmap = ((BitmapDrawable) resources.getDrawable(R.mipmap.third)).getBitmap();
                thirdWidth = thirdBitmap.getWidth();
                thirdHeight = thirdBitmap.getHeight();

                Rect rect1 = new Rect(0, 0, thirdWidth, thirdHeight);
                Rect rect = new Rect(525, viewHeight / 2 - 150, 670, viewHeight / 2 + 100);
                canvas.drawBitmap(thirdBitmap, rect1, rect, paint);
                drawWave(canvas, 145, 230 - (progress - 40) * 23 / 5, 525, viewHeight / 2 - 150);

            } else {
                initPaint();
                paint.setDither(true);
                paint.setFilterBitmap(true);

                thirdBitmap = ((BitmapDrawable) resources.getDrawable(R.mipmap.third)).getBitmap();
                thirdWidth = thirdBitmap.getWidth();
                thirdHeight = thirdBitmap.getHeight();

                Rect rect1 = new Rect(0, 0, thirdWidth, thirdHeight);
                Rect rect = new Rect(525, viewHeight / 2 - 150, 670, viewHeight / 2 + 100);
                canvas.drawBitmap(thirdBitmap, rect1, rect, paint);

            }
        }
    }

    /**
     * 绘制第四个房子
     *
     * @param canvas
     */
    public final void drawLastImage(Canvas canvas) {
        // This house is 170 px tall; from 60 to 99 the wave depth falls from 150 to 0 (150 - 39 *
        // 77 / 20), and at 100 it is drawn unmasked.
        if (progress >= 60) {
            if (progress <= 99) {
                initPaint();
                paint.setDither(true);
                paint.setFilterBitmap(true);

                lastBitmap = ((BitmapDrawable) resources.getDrawable(R.mipmap.last)).getBitmap();
                lastWidth = lastBitmap.getWidth();
                lastHeight = lastBitmap.getHeight();

                Rect rect1 = new Rect(0, 0, lastWidth, lastHeight);
                Rect rect = new Rect(675, viewHeight / 2 - 70, 800, viewHeight / 2 + 100);
                canvas.drawBitmap(lastBitmap, rect1, rect, paint);
                drawWave(canvas, 125, 150 - (progress - 60) * 77 / 20, 675, viewHeight / 2 - 70);
            } else {
                initPaint();
                paint.setDither(true);
                paint.setFilterBitmap(true);

                lastBitmap = ((BitmapDrawable) resources.getDrawable(R.mipmap.last)).getBitmap();
                lastWidth = lastBitmap.getWidth();
                lastHeight = lastBitmap.getHeight();

                Rect rect1 = new Rect(0, 0, lastWidth, lastHeight);
                Rect rect = new Rect(675, viewHeight / 2 - 70, 800, viewHeight / 2 + 100);
                canvas.drawBitmap(lastBitmap, rect1, rect, paint);
            }
        }
    }

    /**
     * 绘制树
     *
     * @param canvas
     */
    public final void drawTree(Canvas canvas) {
        initPaint();
        paint.setDither(true);
        paint.setFilterBitmap(true);

        Bitmap bitmap = ((BitmapDrawable) resources.getDrawable(R.mipmap.tree)).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Rect rect1 = new Rect(0, 0, width, height);
        // Fixed box from x 750 to 890, ending at the top of the track (center + 100).
        Rect rect = new Rect(750, viewHeight / 2 - 60, 890, viewHeight / 2 + 100);
        canvas.drawBitmap(bitmap, rect1, rect, paint);
    }

    /**
     * 绘制草
     *
     * @param canvas
     */
    public final void drawGrass(Canvas canvas) {
        initPaint();
        paint.setDither(true);
        paint.setFilterBitmap(true);

        Bitmap bitmap = ((BitmapDrawable) resources.getDrawable(R.mipmap.grass)).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Rect rect1 = new Rect(0, 0, width, height);
        // Box x 465 to 570, ending at center + 100; drawn after the houses, so it overlaps the
        // foot of the second and third ones.
        Rect rect = new Rect(465, viewHeight / 2 + 40, 570, viewHeight / 2 + 100);
        canvas.drawBitmap(bitmap, rect1, rect, paint);

    }

    /**
     * Stores the value without clamping; postInvalidate lets this be called off the UI thread.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The only place the size fields are set; every drawing step depends on them.
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        initPaint();
        drawBackground(canvas);
        drawSlogan(canvas);
        drawFirstImage(canvas);

        drawContent(canvas);
        // Requests another frame after every draw, so the view keeps redrawing even when progress
        // does not change.
        postInvalidate();
    }
}
