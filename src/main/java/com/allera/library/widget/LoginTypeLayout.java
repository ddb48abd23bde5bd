/*
 * Holds four login options (quick, WeChat, code and password) and a bottom reminder, all inflated
 * from a layout. XML booleans decide at build time which of them show. Every option click goes to
 * onClick, which sends it to the one listener set by setupTypeClickListener. Until a listener is
 * set, clicks do nothing. A WeChat click first asks AccountManager whether WeChat is installed,
 * and if it is not, shows a toast and does not call the listener.
 */
package com.allera.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allera.life.R;
import util.AccountManager;

public final class LoginTypeLayout extends FrameLayout implements View.OnClickListener {
    public DrawableTextView quickLoginView;
    public DrawableTextView wxLoginView;
    public DrawableTextView codeLoginView;
    public DrawableTextView pwdLoginView;
    public TextView bottomRemindView;
    public OnLoginTypeClickListener listener;

    public LoginTypeLayout(Context context) {
        this(context, null);
    }

    public LoginTypeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginTypeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public LoginTypeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // Attaching to this layout must happen before the findViewById calls, which search the
        // inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_login_type, this, true);

        quickLoginView = findViewById(R.id.c_tv_login_quick);
        wxLoginView = findViewById(R.id.c_tv_login_wx);
        codeLoginView = findViewById(R.id.c_tv_login_code);
        pwdLoginView = findViewById(R.id.c_tv_login_pwd);

        bottomRemindView = findViewById(R.id.tv_bottom_remind);

        quickLoginView.setOnClickListener(this);
        wxLoginView.setOnClickListener(this);
        codeLoginView.setOnClickListener(this);
        pwdLoginView.setOnClickListener(this);


        // If an attribute is absent, the defaults show quick, code and password login and hide
        // WeChat and the reminder.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoginTypeLayout);

        // 快速登录
        boolean quickEnable = ta.getBoolean(R.styleable.LoginTypeLayout_quickEnable, true);
        // 微信登录
        boolean wxEnable = ta.getBoolean(R.styleable.LoginTypeLayout_wxEnable, false);
        // 验证码登录
        boolean codeEnable = ta.getBoolean(R.styleable.LoginTypeLayout_codeEnable, true);
        // 密码登录
        boolean pswdEnable = ta.getBoolean(R.styleable.LoginTypeLayout_pwdEnable, true);
        // 底部温馨提示
        boolean bottomRemindEnable = ta.getBoolean(R.styleable.LoginTypeLayout_bottomRemindEnable, false);

        ta.recycle();


        // Disabled options become GONE and take no space. Enabled ones keep whatever visibility
        // the layout gives them.
        if (!quickEnable) {
            quickLoginView.setVisibility(GONE);
        }

        if (!wxEnable) {
            wxLoginView.setVisibility(GONE);
        }

        if (!codeEnable) {
            codeLoginView.setVisibility(GONE);
        }

        if (!pswdEnable) {
            pwdLoginView.setVisibility(GONE);
        }

        // Both constructors and callers go through the same setter, so the reminder uses one rule
        // for visibility.
        setBottomRemindVisible(bottomRemindEnable);
    }

    /**
     * @param visible 底部温馨提示是否可见
     */
    public final void setBottomRemindVisible(boolean visible) {
        // The reminder becomes INVISIBLE, not GONE, so it keeps its space in the layout even when
        // hidden.
        bottomRemindView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * @param visible 快捷登录是否可见
     */
    public final void setQuickLoginVisible(boolean visible) {
        // The quick option can be toggled at runtime. The other three have no such setter in this
        // class.
        quickLoginView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the stored references, so a click from any other
        // view is ignored.
        if (view == quickLoginView) {
            if (listener != null) {
                listener.onQuickLoginClick();
            }
        } else if (view == wxLoginView) {
            // The install check comes before the listener check, so the toast appears even when no
            // listener is set.
            if (!AccountManager.INSTANCE.isWeChatInstalled(getContext())) {
                Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_SHORT).show();
            } else {
                if (listener != null) {
                    listener.onWxLoginClick();
                }
            }
        } else if (view == codeLoginView) {
            if (listener != null) {
                listener.onCodeLoginClick();
            }
        } else if (view == pwdLoginView) {
            if (listener != null) {
                listener.onPwdLoginClick();
            }
        }
    }

    /**
     * This replaces any earlier listener, and passing null turns off all option callbacks.
     */
    public final void setupTypeClickListener(OnLoginTypeClickListener onLoginTypeClickListener) {
        listener = onLoginTypeClickListener;
    }

    /**
     * onClick calls each method when its matching option view is clicked.
     */
    public interface OnLoginTypeClickListener {
        void onQuickLoginClick();

        void onWxLoginClick();

        void onCodeLoginClick();

        void onPwdLoginClick();
    }
}
