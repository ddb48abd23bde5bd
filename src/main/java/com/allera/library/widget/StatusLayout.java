/*
 * A FrameLayout that switches between its own child views and a built-in error panel. The
 * constructor reads the icon and message from XML attributes, builds the panel once with
 * createStatusView, adds it as a child and starts in the content state. setStatus then walks every
 * child and shows either the panel or all the other children. The panel's refresh button runs
 * whichever Action was last given to setupClickListener, so the listener can be set or replaced
 * after the panel is built.
 */
package com.allera.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allera.life.R;
import callback.Action;
import util.DensityUtil;

/**
 * page of load data or error
 *
 */
public final class StatusLayout extends FrameLayout {
    /**
     * Text and icon for the panel. They are read only in createStatusView, so changing them
     * afterwards does not update a panel that is already built.
     */
    public String message;
    public int iconRes;

    public View statusView;
    public Action listener;

    /**
     * The last applied state. It is null until the constructor's first setStatus call, so that
     * call always gets past the equality check.
     */
    public Status status;


    public StatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatusLayout);
        // When the attribute is missing, the bundled error drawable is used instead.
        iconRes = typedArray.getResourceId(R.styleable.StatusLayout_iconRes, R.drawable.ic_status_error);
        String msg = typedArray.getString(R.styleable.StatusLayout_msg);
        // getString returns null for a missing msg attribute, so a default load-failure message is
        // used.
        message = msg == null ? "页面加载失败，请检查网络状况" : msg;
        typedArray.recycle();

        // The panel must be built after iconRes and message are assigned, because createStatusView
        // reads both.
        statusView = createStatusView(context);
        addView(statusView);
        // At this point the panel is the only child, so this call just hides it.
        setStatus(Status.STATUS_CONTENT);
    }

    /**
     * create and init info page
     */
    public final View createStatusView(Context context) {
        LinearLayout ll = new LinearLayout(context);
        ll.setGravity(Gravity.CENTER);
        ll.setOrientation(LinearLayout.VERTICAL);

        //icon of error
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(iconRes);
        // The icon box has a fixed size of 150 by 130 dp, converted to pixels for the current
        // context.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                (int) DensityUtil.INSTANCE.dpToPx(150,context),
                (int) DensityUtil.INSTANCE.dpToPx(130,context)
        );
        DensityUtil densityUtil = DensityUtil.INSTANCE;
        ll.addView(imageView, iconParams);

        //show error info
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextColor(Color.parseColor("#FFCCCCCC"));
        textView.setTextSize(12);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.setMargins(0, (int)densityUtil.dpToPx(10, context), 0, 0);
        ll.addView(textView, textParams);

        //do again
        TextView button = new TextView(context);
        button.setText("刷新");
        button.setTextSize(14);
        button.setPadding((int)densityUtil.dpToPx(40,context), (int)densityUtil.dpToPx(5,context), (int)densityUtil.dpToPx(40,context), (int)densityUtil.dpToPx(5,context));
        button.setBackgroundResource(R.drawable.bg_status_refresh);
        button.setTextColor(Color.WHITE);

        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(0, (int)densityUtil.dpToPx(20f,context), 0, 0);
        // The listener field is read on each click rather than captured here, so a later
        // setupClickListener still takes effect. With no listener set, a click does nothing.
        button.setOnClickListener(view -> {
            if (listener != null) {
                listener.run();
            }
        });
        ll.addView(button, buttonParams);
        return ll;
    }

    /**
     * Passing the current status returns early without touching visibility. For the content state
     * every child except the panel is shown; for either error state only the panel is shown.
     */
    public final void setStatus(Status status) {
        if (this.status == status) {
            return;
        }

        this.status = status;
        switch (status) {
            case STATUS_CONTENT:
                int contentCount = getChildCount();
                for (int i = 0; i < contentCount; i++) {
                    View childAt = getChildAt(i);
                    // The panel is matched by reference, so only that one child is ever hidden
                    // here.
                    if (!childAt.equals(statusView)) {
                        childAt.setVisibility(VISIBLE);
                    } else {
                        childAt.setVisibility(GONE);
                    }
                }
                break;
            case STATUS_DATA_ERR:
            case STATUS_NET_ERR:
                int errCount = getChildCount();
                for (int i = 0; i < errCount; i++) {
                    View childAt = getChildAt(i);
                    if (childAt.equals(statusView)) {
                        childAt.setVisibility(VISIBLE);
                    } else {
                        childAt.setVisibility(GONE);
                    }
                }
                break;
        }
    }

    /**
     * set retry listener
     */
    public final void setupClickListener(Action listener) {
        this.listener = listener;
    }

    public enum Status {
        /** page is empty*/
        STATUS_EMPTY,
        /** network is error*/
        STATUS_NET_ERR,
        /** data is error*/
        STATUS_DATA_ERR,
        /** page is loading*/
        STATUS_LOADING,
        /** page is content*/
        STATUS_CONTENT
    }
}
