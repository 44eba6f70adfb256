/*
 * Draws items as text rows stacked around a centre row, with scrollOffsetY as the only scroll
 * state. During a drag, touch moves the offset directly; on release it hands the offset to a
 * Scroller. computeScroll copies the Scroller's position every frame. Once the Scroller stops,
 * computeScroll snaps the offset to a whole row and calls select, which notifies only on a real
 * change. setCurrentPosition and setDataList set the same offset from code, and all offset math is
 * in multiples of itemHeight.
 */
package com.prinebex.momolist.android.core.widget.scrollpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.prinebex.momolist.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical scroll wheel: the item at the centre row is the selected one. Dragging and flinging
 * scroll the wheel, which always comes to rest on a whole item; the listener hears of each newly
 * selected item.
 */
public class WheelPicker<T> extends View {

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }

    private List<T> dataList = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    @Nullable
    private VelocityTracker velocityTracker;
    @Nullable
    private OnWheelChangeListener<T> onWheelChangeListener;

    /**
     * These are the rows shown above and below the centre; the default of 2 makes onMeasure ask
     * for 5 rows.
     */
    private int halfVisibleItemCount;
    private int itemHeightSpace;
    /**
     * itemHeight is the row pitch in px. A value of 0 turns off drawing, snapping and smooth
     * scrolling.
     */
    private int itemHeight;
    private int currentPosition;
    /** 0 shows item 0 at the centre; item n sits at -n * itemHeight. */
    private int scrollOffsetY;
    private float lastY;
    private float downY;
    /**
     * dragging becomes true past the touch slop. While it is true, computeScroll does not settle
     * the wheel.
     */
    private boolean dragging;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float defaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelPicker);
        textPaint.setTextSize(a.getDimension(R.styleable.WheelPicker_itemTextSize, defaultTextSize));
        textPaint.setColor(a.getColor(R.styleable.WheelPicker_itemTextColor, Color.GRAY));
        selectedPaint.setTextSize(a.getDimension(R.styleable.WheelPicker_selectedTextSize,
                textPaint.getTextSize()));
        selectedPaint.setColor(a.getColor(R.styleable.WheelPicker_selectedTextColor, Color.BLACK));
        halfVisibleItemCount = a.getInt(R.styleable.WheelPicker_halfVisibleItemCount, 2);
        itemHeightSpace = a.getDimensionPixelSize(R.styleable.WheelPicker_itemHeightSpace,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                        getResources().getDisplayMetrics()));
        currentPosition = a.getInt(R.styleable.WheelPicker_currentItemPosition, 0);
        a.recycle();
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // This must run after the paints are set up, since it measures selectedPaint. It also
        // turns the XML start position into the first offset.
        computeItemHeight();
    }

    public List<T> getDataList() {
        return dataList;
    }

    /** Replaces the items; the selection is kept where possible and clamped otherwise. */
    public void setDataList(List<T> dataList) {
        // The list is copied, so later changes to the caller's list do not change what is drawn.
        this.dataList = new ArrayList<>(dataList);
        if (currentPosition > this.dataList.size() - 1) {
            currentPosition = Math.max(0, this.dataList.size() - 1);
        }
        // The offset jumps with no animation, and the listener is not told, even when the position
        // was clamped.
        scrollOffsetY = -currentPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Selects position (clamped to the items). With smoothScroll the wheel rolls there and the
     * listener hears when it stops; otherwise it jumps and the listener hears at once. Selecting
     * the position already shown does nothing.
     */
    public void setCurrentPosition(int position, boolean smoothScroll) {
        if (dataList.isEmpty()) return;
        position = Math.max(0, Math.min(position, dataList.size() - 1));
        // Because the offset is also checked, a wheel resting between rows at this same position
        // is still moved onto it.
        if (position == currentPosition && scrollOffsetY == -position * itemHeight) return;
        if (!scroller.isFinished()) scroller.abortAnimation();
        if (smoothScroll && itemHeight > 0) {
            // The distance is the target minus the current offset. From offset -37 to position 3
            // with 37 px rows, the wheel rolls -74 px.
            scroller.startScroll(0, scrollOffsetY, 0, -position * itemHeight - scrollOffsetY, 300);
            postInvalidateOnAnimation();
        } else {
            scrollOffsetY = -position * itemHeight;
            invalidate();
            select(position);
        }
    }

    public void setOnWheelChangeListener(@Nullable OnWheelChangeListener<T> listener) {
        this.onWheelChangeListener = listener;
    }

    private void computeItemHeight() {
        Paint.FontMetrics metrics = selectedPaint.getFontMetrics();
        // bottom - top spans the whole glyph box. For example, top -20, bottom 5 and 12 px of
        // space give itemHeight 37.
        itemHeight = (int) (metrics.bottom - metrics.top) + itemHeightSpace;
        scrollOffsetY = -currentPosition * itemHeight;
    }

    private void select(int position) {
        // The listener is told only on a change, so a snap that lands on the same row stays
        // silent.
        boolean changed = position != currentPosition;
        currentPosition = position;
        if (changed && onWheelChangeListener != null && position < dataList.size()) {
            onWheelChangeListener.onWheelSelected(dataList.get(position), position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textWidth = 0;
        for (T item : dataList) {
            textWidth = Math.max(textWidth, (int) selectedPaint.measureText(String.valueOf(item)));
        }
        int width = textWidth + getPaddingLeft() + getPaddingRight();
        // The height holds halfVisibleItemCount rows on each side of the centre row: 2 gives 5
        // rows, 185 px at itemHeight 37, plus padding.
        int height = itemHeight * (halfVisibleItemCount * 2 + 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList.isEmpty() || itemHeight == 0) return;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // first is the row at the centre, rounded toward item 0. Offset -80 with itemHeight 37
        // gives 80/37 = 2.
        int first = -scrollOffsetY / itemHeight;
        // One extra row is drawn on each side, so rows partly scrolled in at the edges still show.
        for (int i = first - halfVisibleItemCount - 1; i <= first + halfVisibleItemCount + 1; i++) {
            if (i < 0 || i >= dataList.size()) continue;
            float itemCenterY = centerY + i * itemHeight + scrollOffsetY;
            // Whichever row lies within half a row of the centre gets the selected style, so the
            // style moves as the wheel passes, not only when it settles.
            boolean selected = Math.abs(itemCenterY - centerY) < itemHeight / 2f;
            Paint paint = selected ? selectedPaint : textPaint;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // This centres the text vertically. Ascent is negative, so subtracting half of ascent
            // plus descent puts the baseline below itemCenterY.
            float baseline = itemCenterY - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(String.valueOf(dataList.get(i)), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || dataList.isEmpty()) return false;
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) scroller.abortAnimation();
                downY = lastY = event.getY();
                dragging = false;
                // This keeps a scrolling parent from taking the gesture while the wheel is being
                // touched.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Movement within the touch slop is not a drag. Once past it, dragging stays true
                // until up or cancel.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) dragging = true;
                if (dragging) {
                    scrollOffsetY = clampOffset(scrollOffsetY + (int) (event.getY() - lastY));
                    invalidate();
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                if (dragging && Math.abs(velocity) > minFlingVelocity) {
                    // The fling bounds match clampOffset. The end point is then snapped, so a
                    // fling stops on a whole row.
                    scroller.fling(0, scrollOffsetY, 0, velocity, 0, 0,
                            -(dataList.size() - 1) * itemHeight, 0);
                    scroller.setFinalY(snap(scroller.getFinalY()));
                } else if (!dragging) {
                    // A tap on a row above or below the centre rolls that row into the centre.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    // This counts rows from the centre to the tap. With itemHeight 37, a tap 80 px
                    // below centre rounds to 2, so the offset moves two rows up and brings the
                    // item two below the centre into it.
                    int rows = Math.round((event.getY() - centerY) / itemHeight);
                    int target = clampOffset(snap(scrollOffsetY) - rows * itemHeight);
                    scroller.startScroll(0, scrollOffsetY, 0, target - scrollOffsetY, 300);
                } else {
                    scroller.startScroll(0, scrollOffsetY, 0, snap(scrollOffsetY) - scrollOffsetY, 200);
                }
                postInvalidateOnAnimation();
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Only a cancel snaps here; an up that fell through has already started its scroll
                // above.
                if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    scroller.startScroll(0, scrollOffsetY, 0, snap(scrollOffsetY) - scrollOffsetY, 200);
                    postInvalidateOnAnimation();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffsetY = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (!dragging && itemHeight > 0 && !dataList.isEmpty()) {
            // The resting offset is snapped and turned into a clamped index: offset -80 with 37 px
            // rows snaps to -74, which is index 2.
            int settled = Math.max(0, Math.min(-snap(scrollOffsetY) / itemHeight, dataList.size() - 1));
            // computeScroll runs on every draw, so only a real change reassigns the offset and
            // calls select; this keeps it from notifying every frame.
            if (settled != currentPosition) {
                scrollOffsetY = -settled * itemHeight;
                select(settled);
            }
        }
    }

    private int clampOffset(int offset) {
        // Valid offsets run from -(size-1)*itemHeight, the last row, to 0, the first row. With one
        // item both limits are 0.
        return Math.max(-(dataList.size() - 1) * itemHeight, Math.min(0, offset));
    }

    private int snap(int offset) {
        if (itemHeight == 0) return offset;
        // The offset rounds to the nearest row, then clamps: -55 with 37 px rows is -1.49, which
        // rounds to -1, giving -37.
        return clampOffset(Math.round(offset / (float) itemHeight) * itemHeight);
    }
}
