/*
 * Supplies ApiServices to the dependency graph: each get call takes a Retrofit from the injected
 * provider and hands it to NetworkModule.INSTANCE.provideApiServicesWithBasicAuth.
 */
package com.example.profileadomodule.di;

import com.example.profileadomodule.data.api.ApiServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApiServicesWithBasicAuthFactory implements Factory<ApiServices> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiServicesWithBasicAuthFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiServices get() {
    return provideApiServicesWithBasicAuth(retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiServicesWithBasicAuthFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApiServicesWithBasicAuthFactory(retrofitProvider);
  }

  public static ApiServices provideApiServicesWithBasicAuth(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null, so callers of get or of this
    // static method never receive a null ApiServices.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiServicesWithBasicAuth(retrofit));
  }
}
