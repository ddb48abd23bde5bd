/*
 * Sets a child view's alpha by id and returns the same holder, so calls can be chained.
 */
package app.util;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 基础扩展功能封装
 */
public final class BaseViewHolderKt {
    public static final BaseViewHolder setViewAlpha(BaseViewHolder baseViewHolder, int viewId, float alpha) {
        baseViewHolder.getView(viewId).setAlpha(alpha);
        return baseViewHolder;
    }
}
