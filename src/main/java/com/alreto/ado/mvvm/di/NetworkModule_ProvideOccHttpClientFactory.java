/*
 * Supplies an OccOkHttpClient through NetworkModule's provideOccHttpClient method rather than
 * through a constructor. get() takes a builder from the provider and routes it through the static
 * provideOccHttpClient. That static method can also be called directly when a builder is already
 * at hand.
 */
package com.alreto.ado.mvvm.di;

import com.alreto.ado.mvvm.data.network.OccOkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOccHttpClientFactory implements Factory<OccOkHttpClient> {
  private final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_ProvideOccHttpClientFactory(Provider<OkHttpClient.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public OccOkHttpClient get() {
    return provideOccHttpClient(builderProvider.get());
  }

  public static NetworkModule_ProvideOccHttpClientFactory create(
      Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvideOccHttpClientFactory(builderProvider);
  }

  public static OccOkHttpClient provideOccHttpClient(OkHttpClient.Builder builder) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null client.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOccHttpClient(builder));
  }
}
