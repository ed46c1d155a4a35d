// Stub: replaces the range seek bar library's thumb (com.jaygoo.widget), with the members
// TailorFileActivity uses. Real work: holds the thumb drawable RangeSeekBar draws.
package com.jaygoo.widget;

import android.graphics.drawable.Drawable;

public class SeekBar {

    private final RangeSeekBar rangeSeekBar;
    Drawable thumbDrawable;

    SeekBar(RangeSeekBar rangeSeekBar) {
        this.rangeSeekBar = rangeSeekBar;
    }

    /**
     * Sets the picture drawn for this thumb.
     */
    public void setThumbDrawableId(int thumbDrawableId) {
        thumbDrawable = rangeSeekBar.getContext().getResources().getDrawable(thumbDrawableId, rangeSeekBar.getContext().getTheme());
        rangeSeekBar.requestLayout();
        rangeSeekBar.invalidate();
    }
}
