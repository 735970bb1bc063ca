/*
 * Supplies the OkHttpClient built by NetworkModule.INSTANCE.provideOkHttpClientTokenAuth from two
 * dependencies, an AuthenticationInterceptor and a LoggingInterceptor, each taken from its own
 * provider. The static method can also be called directly with ready-made interceptors, bypassing
 * the providers.
 */
package com.example.profileadomodule.di;

import com.example.profileadomodule.utils.AuthenticationInterceptor;
import com.ihsanbal.logging.LoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientTokenAuthFactory implements Factory<OkHttpClient> {
  private final Provider<AuthenticationInterceptor> authInterceptorProvider;

  private final Provider<LoggingInterceptor> loggingInterceptorProvider;

  public NetworkModule_ProvideOkHttpClientTokenAuthFactory(
      Provider<AuthenticationInterceptor> authInterceptorProvider,
      Provider<LoggingInterceptor> loggingInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so on every call the authentication provider is
    // queried before the logging provider.
    return provideOkHttpClientTokenAuth(authInterceptorProvider.get(), loggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientTokenAuthFactory create(
      Provider<AuthenticationInterceptor> authInterceptorProvider,
      Provider<LoggingInterceptor> loggingInterceptorProvider) {
    return new NetworkModule_ProvideOkHttpClientTokenAuthFactory(authInterceptorProvider, loggingInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClientTokenAuth(AuthenticationInterceptor authInterceptor,
      LoggingInterceptor loggingInterceptor) {
    // A null client from the module raises an exception here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClientTokenAuth(authInterceptor, loggingInterceptor));
  }
}
