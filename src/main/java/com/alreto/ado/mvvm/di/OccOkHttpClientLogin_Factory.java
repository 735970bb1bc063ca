/*
 * Builds an OccOkHttpClientLogin for Dagger by handing it an OkHttpClient.Builder. get() pulls a
 * builder from the stored provider and passes it to newInstance, which simply calls the
 * OccOkHttpClientLogin constructor.
 */
package com.alreto.ado.mvvm.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OccOkHttpClientLogin_Factory implements Factory<OccOkHttpClientLogin> {
  private final Provider<OkHttpClient.Builder> builderProvider;

  public OccOkHttpClientLogin_Factory(Provider<OkHttpClient.Builder> builderProvider) {
    this.builderProvider = builderProvider;
  }

  @Override
  public OccOkHttpClientLogin get() {
    // Nothing is cached here, so every get() call constructs a separate OccOkHttpClientLogin.
    return newInstance(builderProvider.get());
  }

  public static OccOkHttpClientLogin_Factory create(
      Provider<OkHttpClient.Builder> builderProvider) {
    return new OccOkHttpClientLogin_Factory(builderProvider);
  }

  public static OccOkHttpClientLogin newInstance(OkHttpClient.Builder builder) {
    return new OccOkHttpClientLogin(builder);
  }
}
