/*
 * Layout that adds four equal circles centred in itself and builds one AnimatorSet for them. The
 * set scales each circle from 1 to 6 times its size while fading it from opaque to clear over
 * three seconds, repeating without end. The circles start a quarter cycle apart, so new rings keep
 * appearing while older ones spread. All circles share one Paint. They begin invisible and the set
 * is not started here, so the caller must make the circles visible and start animator.
 */
package com.example.newlivevideochat.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.momex.livevideocall.randomvideochat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Circles in the theme colour that grow from the centre and fade, one after another. The ripples
 * start invisible and still; the screen shows them and starts {@link #animator}.
 */
public class RippleBackground extends RelativeLayout {

    private static final int RIPPLE_COUNT = 4;
    private static final long DURATION = 3000;

    public boolean isRunning;
    public final List<RippleView> rippleViews = new ArrayList<>();
    public final AnimatorSet animator = new AnimatorSet();

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A single Paint is shared by every ripple, so changing it changes all the circles.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getColor(R.color.theme_color));
        // Alpha 90 of 255 makes the theme colour translucent even before the ALPHA animation fades
        // it further.
        paint.setAlpha(90);
        // 64 dp converted to pixels, for example 128 px at density 2.0; at scale 6 a ripple spans
        // 384 dp.
        int size = (int) (64 * getResources().getDisplayMetrics().density);
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            RippleView ripple = new RippleView(context, paint);
            ripple.setVisibility(INVISIBLE);
            LayoutParams params = new LayoutParams(size, size);
            params.addRule(CENTER_IN_PARENT);
            addView(ripple, params);
            rippleViews.add(ripple);
            // Staggered start: with 4 ripples and a 3000 ms duration, the delays are 0, 750, 1500
            // and 2250 ms.
            long delay = i * DURATION / RIPPLE_COUNT;
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, View.SCALE_X, 1f, 6f), delay));
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, View.SCALE_Y, 1f, 6f), delay));
            animators.add(repeating(ObjectAnimator.ofFloat(ripple, View.ALPHA, 1f, 0f), delay));
        }
        animator.playTogether(animators);
    }

    /**
     * Sets an endless RESTART repeat, the given start delay and the shared duration; the start
     * delay applies only before the first cycle.
     */
    private static ObjectAnimator repeating(ObjectAnimator anim, long delay) {
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        anim.setRepeatMode(ObjectAnimator.RESTART);
        anim.setStartDelay(delay);
        anim.setDuration(DURATION);
        return anim;
    }

    /**
     * One filled circle as large as the view.
     */
    public static class RippleView extends View {

        public final Paint paint;

        public RippleView(Context context, Paint paint) {
            super(context);
            this.paint = paint;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The radius is half the smaller side, so the circle fits inside the view even when
            // the view is not square.
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        }
    }
}
