/*
 * Builds an AwsOkHttpClient for Dagger by handing it an OkHttpClient.Builder. get() pulls a
 * builder from the stored provider and passes it to newInstance, which simply calls the
 * AwsOkHttpClient constructor.
 */
package com.alreto.ado.mvvm.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AwsOkHttpClient_Factory implements Factory<AwsOkHttpClient> {
  private final Provider<OkHttpClient.Builder> builderProvider;

  public AwsOkHttpClient_Factory(Provider<OkHttpClient.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public AwsOkHttpClient get() {
    // Nothing is cached here, so every get() call constructs a separate AwsOkHttpClient.
    return newInstance(builderProvider.get());
  }

  public static AwsOkHttpClient_Factory create(Provider<OkHttpClient.Builder> builderProvider) {
    return new AwsOkHttpClient_Factory(builderProvider);
  }

  public static AwsOkHttpClient newInstance(OkHttpClient.Builder builder) {
    return new AwsOkHttpClient(builder);
  }
}
