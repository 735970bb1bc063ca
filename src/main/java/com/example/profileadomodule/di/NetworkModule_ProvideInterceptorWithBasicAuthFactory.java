/*
 * Supplies an AuthenticationInterceptor built by
 * NetworkModule.INSTANCE.provideInterceptorWithBasicAuth from a SingletonSharedPreferences that
 * get takes from the injected provider on each call.
 */
package com.example.profileadomodule.di;

import com.example.profileadomodule.data.Helpers.SingletonSharedPreferences;
import com.example.profileadomodule.utils.AuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideInterceptorWithBasicAuthFactory implements Factory<AuthenticationInterceptor> {
  /**
   * Source of the preferences handed to the module; it is read once per get call, so the
   * interceptor is built around whatever instance the provider returns at that moment.
   */
  private final Provider<SingletonSharedPreferences> preferencesProvider;

  public NetworkModule_ProvideInterceptorWithBasicAuthFactory(
      Provider<SingletonSharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AuthenticationInterceptor get() {
    return provideInterceptorWithBasicAuth(preferencesProvider.get());
  }

  public static NetworkModule_ProvideInterceptorWithBasicAuthFactory create(
      Provider<SingletonSharedPreferences> preferencesProvider) {
    return new NetworkModule_ProvideInterceptorWithBasicAuthFactory(preferencesProvider);
  }

  public static AuthenticationInterceptor provideInterceptorWithBasicAuth(
      SingletonSharedPreferences preferences) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // interceptor.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideInterceptorWithBasicAuth(preferences));
  }
}
