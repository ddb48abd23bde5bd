package config;

import com.allera.life.R;

public final class AttrIds {

    /**
     * The index of each attribute is its position in the styleable (sorted by attribute id), as
     * AppBar and SectionView read them.
     */
    public final static int[] appBarAttrs = R.styleable.AppBar;

    public final static int[] sectionViewAttrs = R.styleable.SectionView;

}
