/*
 * Supplies the VisitorViewModel for a given ViewModelStoreOwner as a zero-argument Kotlin
 * function. invoke asks KoinResolver for the view model bound to the stored owner, so the lookup
 * happens when the function is called, not when it is built.
 */
package com.lordetor.klik.ui.view.meldeVioKotlin;

import androidx.lifecycle.ViewModelStoreOwner;

import injection.KoinResolver;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.viewmodel.VisitorViewModel;

public final class VisitorReinviteActivity$ViewModelInitializer extends Lambda implements Function0 {
   public final ViewModelStoreOwner owner;

   public VisitorReinviteActivity$ViewModelInitializer(ViewModelStoreOwner owner) {
      super(0);
      this.owner = owner;
   }

   public final Object invoke() {
      return KoinResolver.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(VisitorViewModel.class), null, null);
   }
}
