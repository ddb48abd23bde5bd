/*
 * Title bar view that inflates widget_app_bar and reads its title, back-icon visibility, back icon
 * and function text from the AppBar XML attributes. Taps on the back icon and on the function text
 * are forwarded to a single OnAppBarClickListener set through setupClickListener. Each tap is
 * ignored while no listener is set. The setters look up their child views each time they are
 * called rather than caching them.
 */
package com.allera.life.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.allera.life.R;
import config.AttrIds;

public final class AppBar extends FrameLayout {
    public OnAppBarClickListener clickListener;

    public interface OnAppBarClickListener {
        void onBackClick();

        void onFuncClick();
    }

    public AppBar(Context context) {
        this(context, null);
    }

    public AppBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come before the attribute handling, because the following steps find their
     * child views in the inflated layout.
     */
    public AppBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_app_bar, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppBar);
        String title = typedArray.getString(R.styleable.AppBar_barTitle);
        // When an attribute is absent, the back icon is shown with ic_back_arrow_black by default.
        boolean naviVisible = typedArray.getBoolean(R.styleable.AppBar_naviVisible, true);
        int naviIcon = typedArray.getResourceId(R.styleable.AppBar_naviIcon, R.drawable.ic_back_arrow_black);
        String funcText = typedArray.getString(R.styleable.AppBar_funcText);
        // All values are copied into locals before recycle, because the TypedArray must not be
        // read after it is recycled.
        typedArray.recycle();
        // A missing barTitle attribute clears the title instead of leaving the layout's text.
        setTitle(title != null ? title : "");
        final ImageView imageView = (ImageView) findViewById(R.id.iv_navi);
        final TextView funcTextView = getFuncTextView();
        if (naviVisible) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(naviIcon);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // The listener is attached even when the icon is GONE; a GONE view receives no taps, so
        // setNaviVisible(true) later makes it work without rewiring.
        imageView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppBar.onNaviClick(AppBar.this, view);
            }
        });
        // Only a funcText attribute wires the function click; without one, tv_func keeps its
        // layout text and taps on it never reach onFuncClick.
        if (funcText != null) {
            funcTextView.setText(funcText);
            funcTextView.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    AppBar.onFuncClick(AppBar.this, view);
                }
            });
        }
    }

    public static final void onFuncClick(AppBar appBar, View view) {
        OnAppBarClickListener onAppBarClickListener = appBar.clickListener;
        if (onAppBarClickListener != null) {
            onAppBarClickListener.onFuncClick();
        }
    }

    public static final void onNaviClick(AppBar appBar, View view) {
        OnAppBarClickListener onAppBarClickListener = appBar.clickListener;
        if (onAppBarClickListener != null) {
            onAppBarClickListener.onBackClick();
        }
    }

    public final TextView getFuncTextView() {
        View findViewById = findViewById(R.id.tv_func);
        return (TextView) findViewById;
    }

    /**
     * GONE also removes the icon's space from the layout, unlike INVISIBLE.
     */
    public final void setNaviVisible(boolean visible) {
        ((ImageView) findViewById(R.id.iv_navi)).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    public final void setupClickListener(OnAppBarClickListener onAppBarClickListener) {
        this.clickListener = onAppBarClickListener;
    }


}
