/*
 * Constant holding the layout resource id of the text item view.
 */
package ui;

import com.allera.life.R;

/**
 * 布局资源引用
 * 
 *
 */
public final class LayoutRes {
    public final static int layoutRes = R.layout.view_item_txt;
}
