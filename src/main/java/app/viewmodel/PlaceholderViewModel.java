/*
 * A ViewModel with no state or behaviour beyond the AndroidX base class.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

public final class PlaceholderViewModel extends ViewModel {
    
    public PlaceholderViewModel() {
        super();
    }
}
