/*
 * Supplies an OkHttpClient from NetworkModule.INSTANCE.provideOkHttpClientWithBasicAuth, passing
 * it only an AuthenticationInterceptor taken from the injected provider; unlike the token-auth
 * client factory, no LoggingInterceptor is handed in.
 */
package com.example.profileadomodule.di;

import com.example.profileadomodule.utils.AuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientWithBasicAuthFactory implements Factory<OkHttpClient> {
  private final Provider<AuthenticationInterceptor> authInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientWithBasicAuthFactory(
      Provider<AuthenticationInterceptor> authInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The provider is queried on each get, so each call asks the module for a client built around
    // whatever interceptor the provider yields then.
    return provideOkHttpClientWithBasicAuth(authInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientWithBasicAuthFactory create(
      Provider<AuthenticationInterceptor> authInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientWithBasicAuthFactory(authInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClientWithBasicAuth(
      AuthenticationInterceptor authInterceptor) {
    // A null client from the module becomes an exception through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClientWithBasicAuth(authInterceptor));
  }
}
