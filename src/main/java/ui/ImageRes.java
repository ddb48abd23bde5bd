/*
 * Constant drawable resource ids for shared images, gift and fly-goods icons.
 */
package ui;

import com.allera.life.R;

public final class ImageRes {
    public final static int common1 = R.drawable.common1;
    public final static int common2 = R.drawable.common2;
    public final static int gift = R.drawable.gift;
    public final static int flyIcon = R.drawable.ic_fly_goods;
}
