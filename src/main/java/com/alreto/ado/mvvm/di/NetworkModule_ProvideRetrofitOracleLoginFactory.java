/*
 * Turns an OccOkHttpClientLogin into an OccApiLoginServices by way of
 * NetworkModule.provideRetrofitOracleLogin. get() first resolves the login client from its
 * provider, so building the service always triggers creation of that client before the module
 * method runs.
 */
package com.alreto.ado.mvvm.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideRetrofitOracleLoginFactory implements Factory<OccApiLoginServices> {
  private final Provider<OccOkHttpClientLogin> httpClientProvider;

  public NetworkModule_ProvideRetrofitOracleLoginFactory(
      Provider<OccOkHttpClientLogin> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public OccApiLoginServices get() {
    return provideRetrofitOracleLogin(httpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitOracleLoginFactory create(
      Provider<OccOkHttpClientLogin> httpClientProvider) {
    return new NetworkModule_ProvideRetrofitOracleLoginFactory(httpClientProvider);
  }

  public static OccApiLoginServices provideRetrofitOracleLogin(OccOkHttpClientLogin httpClient) {
    // The module's single INSTANCE does the actual construction. checkNotNullFromProvides rejects
    // a null result with a NullPointerException rather than injecting it.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofitOracleLogin(httpClient));
  }
}
