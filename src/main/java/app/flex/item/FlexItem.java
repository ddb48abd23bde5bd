/*
 * Declares accessors for an item's size limits, grow and shrink factors, order, alignment and wrap
 * settings; only order and alignSelf have setters, and implementations must also be Parcelable.
 */
package app.flex.item;

import android.os.Parcelable;

public interface FlexItem extends Parcelable {

    void setAlignSelf(int alignSelf);

    float getFlexGrow();

    float getFlexShrink();

    int getMinWidth();

    int getMinHeight();

    boolean isWrapBefore();

    int getMaxWidth();

    int getMaxHeight();

    int getHeight();

    int getOrder();

    int getWidth();

    int getFlexDirection();

    float getFlexBasisPercent();

    int getAlignSelf();

    void setOrder(int order);

    int getFlexWrap();

    int getAlignContent();

    int getBoxSizing();

}
