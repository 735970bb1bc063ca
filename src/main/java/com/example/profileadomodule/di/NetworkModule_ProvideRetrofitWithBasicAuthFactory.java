/*
 * Supplies a Retrofit built by NetworkModule.INSTANCE.provideRetrofitWithBasicAuth around an
 * OkHttpClient taken from the injected provider. By type, these factories form a chain:
 * preferences feed the interceptor, the interceptor feeds the client, the client feeds this
 * Retrofit, and the Retrofit feeds ApiServices.
 */
package com.example.profileadomodule.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitWithBasicAuthFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRetrofitWithBasicAuthFactory(
      Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitWithBasicAuth(okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitWithBasicAuthFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitWithBasicAuthFactory(okHttpClientProvider);
  }

  public static Retrofit provideRetrofitWithBasicAuth(OkHttpClient okHttpClient) {
    // Throws instead of returning null if the module yields no Retrofit.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofitWithBasicAuth(okHttpClient));
  }
}
