/*
 * Supplies the ViewModelProvider.Factory that ShoppingCartActivity's ViewModelLazy uses to build
 * the CartViewModel. The held activity's default factory is fetched each time invoke runs, which
 * ViewModelLazy does when the value is first needed.
 */
package com.allera.life.ui.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShoppingCartFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
   public final ComponentActivity activity;

   public ShoppingCartFactoryProvider(ComponentActivity activity){
      super(0);
      this.activity = activity;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
      // A null factory fails here with a named message instead of failing deeper in ViewModelLazy.
      Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
      return factory;
   }
}
