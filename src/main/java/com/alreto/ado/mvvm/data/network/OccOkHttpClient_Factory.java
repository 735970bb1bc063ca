/*
 * Builds an OccOkHttpClient for Dagger by handing it an OkHttpClient.Builder. get() pulls a
 * builder from the stored provider and passes it to newInstance, which simply calls the
 * OccOkHttpClient constructor.
 */
package com.alreto.ado.mvvm.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OccOkHttpClient_Factory implements Factory<OccOkHttpClient> {
  private final Provider<OkHttpClient.Builder> builderProvider;

  public OccOkHttpClient_Factory(Provider<OkHttpClient.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public OccOkHttpClient get() {
    // Nothing is cached here, so every get() call constructs a separate OccOkHttpClient.
    return newInstance(builderProvider.get());
  }

  public static OccOkHttpClient_Factory create(Provider<OkHttpClient.Builder> builderProvider) {
    return new OccOkHttpClient_Factory(builderProvider);
  }

  public static OccOkHttpClient newInstance(OkHttpClient.Builder builder) {
    return new OccOkHttpClient(builder);
  }
}
