/*
 * A WheelPicker of Strings with the usual three View constructors, plus a padding setter that
 * takes floats.
 */
package com.prinebex.momolist.android.core.widget.scrollpicker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The wheel of text items the layouts use.
 */
public class ListPicker extends WheelPicker<String> {

    public ListPicker(Context context) {
        super(context);
    }

    public ListPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ListPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The view padding in pixels given as floats; fractions are dropped. */
    public void setPadding(float left, float top, float right, float bottom) {
        // The casts truncate toward zero, so 2.9f becomes 2 px.
        setPadding((int) left, (int) top, (int) right, (int) bottom);
    }
}
