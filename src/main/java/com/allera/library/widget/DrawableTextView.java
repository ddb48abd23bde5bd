package com.allera.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Size;

import androidx.appcompat.widget.AppCompatTextView;

import com.allera.life.R;

/**
 * 把左、上、右 drawable 缩放至指定像素
 */
public final class DrawableTextView extends AppCompatTextView {
    public Size topSize;
    public Size leftSize;
    public Size rightSize;

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);

        // A square size of 0 or more takes precedence over a separate width and height. A width or
        // height that is not set stays -1, and that side's drawable keeps its own bounds.
        int edge = ta.getDimensionPixelSize(R.styleable.DrawableTextView_topDrawableSize, -1);
        topSize = (edge > -1) ? new Size(edge, edge) : new Size(
                ta.getDimensionPixelSize(R.styleable.DrawableTextView_topDrawableWidth, -1),
                ta.getDimensionPixelSize(R.styleable.DrawableTextView_topDrawableHeight, -1));

        edge = ta.getDimensionPixelSize(R.styleable.DrawableTextView_leftDrawableSize, -1);
        leftSize = (edge > -1) ? new Size(edge, edge) : new Size(
                ta.getDimensionPixelSize(R.styleable.DrawableTextView_leftDrawableWidth, -1),
                ta.getDimensionPixelSize(R.styleable.DrawableTextView_leftDrawableHeight, -1));

        edge = ta.getDimensionPixelSize(R.styleable.DrawableTextView_rightDrawableSize, -1);
        rightSize = (edge > -1) ? new Size(edge, edge) : new Size(
                ta.getDimensionPixelSize(R.styleable.DrawableTextView_rightDrawableWidth, -1),
                ta.getDimensionPixelSize(R.styleable.DrawableTextView_rightDrawableHeight, -1));

        // Re-apply the current drawables (left, top, right, bottom) so the override below sizes
        // them now that the sizes are known. While the size fields were still null, the override
        // left bounds untouched.
        ta.recycle();
        //noinspection ConstantConditions
        setCompoundDrawables(
                getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                getCompoundDrawables()[2],
                getCompoundDrawables()[3]);
    }

    /**
     * Only the left, top and right drawables get fixed bounds at origin 0,0, and only when both
     * sides of their size are set. The bottom drawable is never resized.
     */
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (left != null && leftSize != null && leftSize.getWidth() > -1 && leftSize.getHeight() > -1) {
            left.setBounds(0, 0, leftSize.getWidth(), leftSize.getHeight());
        }
        if (top != null && topSize != null && topSize.getWidth() > -1 && topSize.getHeight() > -1) {
            top.setBounds(0, 0, topSize.getWidth(), topSize.getHeight());
        }
        if (right != null && rightSize != null && rightSize.getWidth() > -1 && rightSize.getHeight() > -1) {
            right.setBounds(0, 0, rightSize.getWidth(), rightSize.getHeight());
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }
}
