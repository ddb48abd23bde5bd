package config;

import com.allera.life.R;

public final class AttrIds {

    /**
     * The index of each attribute is its position here, so reordering changes any index-based
     * reads.
     */
    public final static int[] attrIdsBase = new int[]{R.attr.layoutManager,
            R.attr.spanCount,
            R.attr.reverseLayout,
            R.attr.stackFromEnd,
            R.attr.garlandWidth,
            R.attr.garlandSpace};

    public final static int[] attrIdsExtended = new int[]{
            R.attr.stickyGravity,
            R.attr.endPadding,
            R.attr.overlayMode,
            R.attr.headerLayout,
            R.attr.contentLayout,
            R.attr.inactiveAlpha,
            R.attr.activeAlpha,
            R.attr.staticAlpha,
            R.attr.loadingAlpha
    };

}
