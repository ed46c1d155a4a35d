// Stub: replaces the range seek bar library's listener (com.jaygoo.widget), with the members
// TailorFileActivity uses. Called by RangeSeekBar on the main thread.
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    /**
     * The thumbs moved. Values are in the units given to setRange; isFromUser is true for a drag
     * and false for setProgress.
     */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
