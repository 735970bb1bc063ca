/*
 * Supplies an OccOkHttpClientLogin through NetworkModule's provideOccHttpLoginClient method rather
 * than through a constructor. get() takes a builder from the provider and routes it through the
 * static provideOccHttpLoginClient. That static method can also be called directly when a builder
 * is already at hand.
 */
package com.alreto.ado.mvvm.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOccHttpLoginClientFactory implements Factory<OccOkHttpClientLogin> {
  private final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_ProvideOccHttpLoginClientFactory(
      Provider<OkHttpClient.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public OccOkHttpClientLogin get() {
    return provideOccHttpLoginClient(builderProvider.get());
  }

  public static NetworkModule_ProvideOccHttpLoginClientFactory create(
      Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvideOccHttpLoginClientFactory(builderProvider);
  }

  public static OccOkHttpClientLogin provideOccHttpLoginClient(OkHttpClient.Builder builder) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null login client.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOccHttpLoginClient(builder));
  }
}
