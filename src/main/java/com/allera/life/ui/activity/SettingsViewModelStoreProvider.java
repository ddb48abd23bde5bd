/*
 * Gives SettingsActivity's ViewModelLazy the activity's own ViewModelStore, so the ActionViewModel
 * lives in, and is shared through, that store. The activity is held from construction, but the
 * store is read only when invoke runs.
 */
package com.allera.life.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingsViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   public final ComponentActivity activity;

   public SettingsViewModelStoreProvider(ComponentActivity activity){
      super(0);
      this.activity = activity;
   }

   @Override
   public final ViewModelStore invoke() {
      ViewModelStore viewModelStore = this.activity.getViewModelStore();
      // A null store fails here with a named message instead of failing later in ViewModelLazy.
      Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
      return viewModelStore;
   }
}
