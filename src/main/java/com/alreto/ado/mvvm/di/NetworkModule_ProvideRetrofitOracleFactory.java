/*
 * Turns an OccOkHttpClient into an OccApiServices by way of NetworkModule.provideRetrofitOracle.
 * get() first resolves the client from its provider, so building the service always triggers
 * creation of the client before the module method runs.
 */
package com.alreto.ado.mvvm.di;

import com.alreto.ado.mvvm.data.network.OccOkHttpClient;
import com.alreto.ado.mvvm.data.network.api.OccApiServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideRetrofitOracleFactory implements Factory<OccApiServices> {
  private final Provider<OccOkHttpClient> httpClientProvider;

  public NetworkModule_ProvideRetrofitOracleFactory(
      Provider<OccOkHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public OccApiServices get() {
    return provideRetrofitOracle(httpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitOracleFactory create(
      Provider<OccOkHttpClient> httpClientProvider) {
    return new NetworkModule_ProvideRetrofitOracleFactory(httpClientProvider);
  }

  public static OccApiServices provideRetrofitOracle(OccOkHttpClient httpClient) {
    // The module's single INSTANCE does the actual construction. checkNotNullFromProvides rejects
    // a null result with a NullPointerException instead of passing it on to injection sites.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofitOracle(httpClient));
  }
}
