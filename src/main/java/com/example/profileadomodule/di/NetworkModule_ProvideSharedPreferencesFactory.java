/*
 * Supplies a SingletonSharedPreferences built by NetworkModule.INSTANCE.provideSharedPreferences
 * from a Context taken from the injected provider on each get call; it is the type the interceptor
 * factories consume.
 */
package com.example.profileadomodule.di;

import android.content.Context;

import com.example.profileadomodule.data.Helpers.SingletonSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideSharedPreferencesFactory implements Factory<SingletonSharedPreferences> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SingletonSharedPreferences get() {
    return provideSharedPreferences(contextProvider.get());
  }

  public static NetworkModule_ProvideSharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvideSharedPreferencesFactory(contextProvider);
  }

  public static SingletonSharedPreferences provideSharedPreferences(Context context) {
    // checkNotNullFromProvides throws if the module returns null, so the interceptor factories
    // never receive a null preferences object.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSharedPreferences(context));
  }
}
