package ui;

import com.allera.life.R;

/**
 * Constants that alias drawable ids from the app's R class.
 */
public final class ImageRes {
    public final static int drawableOne = R.drawable.common1;
    public final static int drawableTwo = R.drawable.common2;
    public final static int drawableThree = R.drawable.gift;
    public final static int flyIcon = R.drawable.ic_fly_goods;
}
