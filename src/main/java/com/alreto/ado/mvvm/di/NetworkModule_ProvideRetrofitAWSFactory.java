/*
 * Turns an AwsOkHttpClient into an AWSApiServices by way of NetworkModule.provideRetrofitAWS.
 * get() first resolves the client from its provider, so building the service always triggers
 * creation of the client before the module method runs.
 */
package com.alreto.ado.mvvm.di;

import com.alreto.ado.mvvm.data.network.AwsOkHttpClient;
import com.alreto.ado.mvvm.data.network.api.AWSApiServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideRetrofitAWSFactory implements Factory<AWSApiServices> {
  private final Provider<AwsOkHttpClient> httpClientProvider;

  public NetworkModule_ProvideRetrofitAWSFactory(Provider<AwsOkHttpClient> httpClientProvider) {
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public AWSApiServices get() {
    return provideRetrofitAWS(httpClientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitAWSFactory create(
      Provider<AwsOkHttpClient> httpClientProvider) {
    return new NetworkModule_ProvideRetrofitAWSFactory(httpClientProvider);
  }

  public static AWSApiServices provideRetrofitAWS(AwsOkHttpClient httpClient) {
    // The module's single INSTANCE does the actual construction. checkNotNullFromProvides rejects
    // a null result with a NullPointerException instead of passing it on to injection sites.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofitAWS(httpClient));
  }
}
