// Stand-in for TickView (com.github.chengang.library): a click checks it and runs a short tick animation; its animator listener hears its start and its end.
package com.github.chengang.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TickView extends View {
    public interface TickAnimatorListener {
        void onAnimationEnd(TickView view);

        void onAnimationStart(TickView view);
    }

    private TickAnimatorListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private float progress;

    public TickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        setOnClickListener(v -> setChecked(true));
    }

    public void addAnimatorListener(TickAnimatorListener tickListener) {
        listener = tickListener;
    }

    public void setChecked(boolean check) {
        if (check == checked) {
            return;
        }
        checked = check;
        progress = 0;
        invalidate();
        if (!check) {
            return;
        }
        ValueAnimator tick = ValueAnimator.ofFloat(0, 1).setDuration(500);
        tick.addUpdateListener(anim -> {
            progress = (float) anim.getAnimatedValue();
            invalidate();
        });
        tick.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onAnimationStart(TickView.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationEnd(TickView.this);
                }
            }
        });
        tick.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        paint.setColor(checked ? Color.GREEN : Color.LTGRAY);
        canvas.drawCircle(w / 2, h / 2, Math.min(w, h) / 2 - 4, paint);
        if (checked) {
            float p = progress;
            canvas.drawLine(w * 0.28f, h * 0.52f, w * (0.28f + 0.15f * Math.min(1, p * 2)), h * (0.52f + 0.15f * Math.min(1, p * 2)), paint);
            if (p > 0.5f) {
                float q = (p - 0.5f) * 2;
                canvas.drawLine(w * 0.43f, h * 0.67f, w * (0.43f + 0.3f * q), h * (0.67f - 0.35f * q), paint);
            }
        }
    }
}
