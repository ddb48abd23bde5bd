/*
 * Section row that inflates widget_section and fills its title, content and "more" icon from the
 * SectionView XML attributes. It draws its own rounded background in the sectionBgColor, which
 * defaults to white. sectionRadius sets every corner at once, and a per-corner attribute takes
 * effect only where it is larger. The three getters look up their child views on each call.
 */
package com.allera.life.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allera.life.R;
import config.AttrIds;

public final class SectionView extends FrameLayout {
    public SectionView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public SectionView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_section, this, true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SectionView);

        // A missing title or content attribute becomes an empty string, which clears the layout's
        // text.
        String sectionTitle = a.getString(R.styleable.SectionView_sectionTitle); sectionTitle = sectionTitle == null ? "" : sectionTitle;
        String sectionContent = a.getString(R.styleable.SectionView_sectionContent); sectionContent = sectionContent == null ? "" : sectionContent;
        // With no sectionMoreSrc the id is 0, and setImageResource(0) leaves the icon without a
        // drawable.
        int sectionMoreSrc = a.getResourceId(R.styleable.SectionView_sectionMoreSrc, 0);
        int sectionBgColor = a.getColor(R.styleable.SectionView_sectionBgColor, Color.WHITE);
        int sectionRadius = a.getDimensionPixelSize(R.styleable.SectionView_sectionRadius, 0);
        int sectionRadiusLeftTop = a.getDimensionPixelSize(R.styleable.SectionView_sectionRadiusLeftTop, 0);
        int sectionRadiusRightTop = a.getDimensionPixelSize(R.styleable.SectionView_sectionRadiusRightTop, 0);
        int sectionRadiusRightBottom = a.getDimensionPixelSize(R.styleable.SectionView_sectionRadiusRightBottom, 0);
        int sectionRadiusLeftBottom = a.getDimensionPixelSize(R.styleable.SectionView_sectionRadiusLeftBottom, 0);

        getSectionTextView().setText(sectionTitle);
        getSectionContentText().setText(sectionContent);
        getSectionIvMore().setImageResource(sectionMoreSrc);

        // Every attribute has already been copied into locals, so recycling here is before any
        // remaining use of them.
        a.recycle();

        // Each corner takes the larger of the shared and specific radius: with sectionRadius 8, a
        // left-top of 4 stays 8 and a left-top of 12 gives 12.
        sectionRadiusLeftTop = Math.max(sectionRadius, sectionRadiusLeftTop);
        sectionRadiusRightTop = Math.max(sectionRadius, sectionRadiusRightTop);
        sectionRadiusRightBottom = Math.max(sectionRadius, sectionRadiusRightBottom);
        sectionRadiusLeftBottom = Math.max(sectionRadius, sectionRadiusLeftBottom);

        // RoundRectShape expects x and y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so each value appears twice.
        float[] outerRadius = {
                (float) sectionRadiusLeftTop, (float) sectionRadiusLeftTop,
                (float) sectionRadiusRightTop, (float) sectionRadiusRightTop,
                (float) sectionRadiusRightBottom, (float) sectionRadiusRightBottom,
                (float) sectionRadiusLeftBottom, (float) sectionRadiusLeftBottom
        };

        // Null inset and inner radii give a solid filled shape with no hole.
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerRadius, null, null));
        // setBackground replaces any background set on the view in XML.
        drawable.getPaint().setColor(sectionBgColor); setBackground(drawable);
    }

    public final TextView getSectionTextView() {
        View findViewById = findViewById(R.id.tv_section);
        return (TextView) findViewById;
    }

    public final TextView getSectionContentText() {
        View findViewById = findViewById(R.id.tv_content);
        return (TextView) findViewById;
    }

    public final ImageView getSectionIvMore() {
        View findViewById = findViewById(R.id.iv_more);
        return (ImageView) findViewById;
    }
}
