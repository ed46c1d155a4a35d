// Stub: replaces the range seek bar library's view (com.jaygoo.widget.RangeSeekBar), with the
// members TailorFileActivity uses. Real work: a horizontal track with two thumbs; dragging moves
// the thumb nearer the touch, kept between the range's ends and the other thumb.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    private final SeekBar leftSeekBar = new SeekBar(this);
    private final SeekBar rightSeekBar = new SeekBar(this);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb size used while a thumb has no drawable or the drawable has no size of its own.
     */
    private final int defaultThumbSize;

    private float minValue = 0;
    private float maxValue = 100;
    private float leftValue = 0;
    private float rightValue = 100;
    private OnRangeChangedListener listener;
    /**
     * The thumb being dragged: null when no drag is in progress.
     */
    private SeekBar touched;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        defaultThumbSize = (int) (24 * density);
        trackPaint.setColor(Color.parseColor("#D7D7D7"));
        trackPaint.setStrokeWidth(2 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(Color.parseColor("#4A90E2"));
        rangePaint.setStrokeWidth(2 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    /**
     * Sets the values at the two ends of the track. The thumbs are kept inside it.
     */
    public void setRange(float min, float max) {
        // Unlike the library's setRange, which throws IllegalArgumentException when max is not
        // greater than min, this stub accepts any pair; with max at or below min, valueToX puts
        // both thumbs at the track start.
        minValue = min;
        maxValue = max;
        leftValue = clamp(leftValue, minValue, maxValue);
        rightValue = clamp(rightValue, leftValue, maxValue);
        invalidate();
    }

    /**
     * Places both thumbs and reports the change with isFromUser false.
     */
    public void setProgress(float left, float right) {
        leftValue = clamp(left, minValue, maxValue);
        rightValue = clamp(right, leftValue, maxValue);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, false);
        }
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.max(thumbHeight(leftSeekBar), thumbHeight(rightSeekBar)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float leftX = valueToX(leftValue);
        float rightX = valueToX(rightValue);
        canvas.drawLine(trackStart(), centerY, trackEnd(), centerY, trackPaint);
        canvas.drawLine(leftX, centerY, rightX, centerY, rangePaint);
        drawThumb(canvas, leftSeekBar, leftX, centerY);
        drawThumb(canvas, rightSeekBar, rightX, centerY);
    }

    private void drawThumb(Canvas canvas, SeekBar seekBar, float centerX, float centerY) {
        Drawable drawable = seekBar.thumbDrawable;
        // With no thumb drawable set, this stub draws no thumb at all, while the library draws its
        // own default thumb picture.
        if (drawable == null) {
            return;
        }
        int width = thumbWidth(seekBar);
        int height = thumbHeight(seekBar);
        int left = (int) (centerX - width / 2f);
        int top = (int) (centerY - height / 2f);
        drawable.setBounds(left, top, left + width, top + height);
        drawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The thumb nearer the touch is taken; when both sit on the same spot, the one on
                // the side of the touch.
                float toLeft = Math.abs(event.getX() - valueToX(leftValue));
                float toRight = Math.abs(event.getX() - valueToX(rightValue));
                if (toLeft < toRight || (toLeft == toRight && event.getX() < valueToX(leftValue))) {
                    touched = leftSeekBar;
                } else {
                    touched = rightSeekBar;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, touched == leftSeekBar);
                }
                moveTouched(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touched != null) {
                    moveTouched(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touched != null) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        moveTouched(event.getX());
                    }
                    boolean isLeft = touched == leftSeekBar;
                    touched = null;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, isLeft);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTouched(float x) {
        float value = xToValue(x);
        if (touched == leftSeekBar) {
            value = clamp(value, minValue, rightValue);
            if (value == leftValue) {
                return;
            }
            leftValue = value;
        } else {
            value = clamp(value, leftValue, maxValue);
            if (value == rightValue) {
                return;
            }
            rightValue = value;
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, true);
        }
    }

    private float trackStart() {
        return getPaddingLeft() + Math.max(thumbWidth(leftSeekBar), thumbWidth(rightSeekBar)) / 2f;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - Math.max(thumbWidth(leftSeekBar), thumbWidth(rightSeekBar)) / 2f;
    }

    private float valueToX(float value) {
        if (maxValue <= minValue) {
            return trackStart();
        }
        return trackStart() + (value - minValue) / (maxValue - minValue) * (trackEnd() - trackStart());
    }

    private float xToValue(float x) {
        float length = trackEnd() - trackStart();
        if (length <= 0) {
            return minValue;
        }
        return minValue + (x - trackStart()) / length * (maxValue - minValue);
    }

    private int thumbWidth(SeekBar seekBar) {
        Drawable drawable = seekBar.thumbDrawable;
        return drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : defaultThumbSize;
    }

    private int thumbHeight(SeekBar seekBar) {
        Drawable drawable = seekBar.thumbDrawable;
        return drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : defaultThumbSize;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
