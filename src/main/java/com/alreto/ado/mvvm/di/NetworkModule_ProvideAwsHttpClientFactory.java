/*
 * Supplies an AwsOkHttpClient through NetworkModule's provideAwsHttpClient method rather than
 * through a constructor. get() takes a builder from the provider and routes it through the static
 * provideAwsHttpClient. That static method can also be called directly when a builder is already
 * at hand.
 */
package com.alreto.ado.mvvm.di;

import com.alreto.ado.mvvm.data.network.AwsOkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideAwsHttpClientFactory implements Factory<AwsOkHttpClient> {
  private final Provider<OkHttpClient.Builder> builderProvider;

  public NetworkModule_ProvideAwsHttpClientFactory(
      Provider<OkHttpClient.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public AwsOkHttpClient get() {
    return provideAwsHttpClient(builderProvider.get());
  }

  public static NetworkModule_ProvideAwsHttpClientFactory create(
      Provider<OkHttpClient.Builder> builderProvider) {
    return new NetworkModule_ProvideAwsHttpClientFactory(builderProvider);
  }

  public static AwsOkHttpClient provideAwsHttpClient(OkHttpClient.Builder builder) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null client.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAwsHttpClient(builder));
  }
}
