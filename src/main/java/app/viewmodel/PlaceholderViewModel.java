package app.viewmodel;

import c.r.w;

/**
 * Has no state or requests of its own.
 */
public final class PlaceholderViewModel extends w {
    
    public PlaceholderViewModel() {
        super();
    }
}
