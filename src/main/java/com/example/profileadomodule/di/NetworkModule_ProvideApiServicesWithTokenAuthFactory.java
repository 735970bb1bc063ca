/*
 * Supplies ApiServices to the dependency graph: each get call takes a Retrofit from the injected
 * provider and hands it to NetworkModule.INSTANCE.provideApiServicesWithTokenAuth.
 */
package com.example.profileadomodule.di;

import com.example.profileadomodule.data.api.ApiServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideApiServicesWithTokenAuthFactory implements Factory<ApiServices> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideApiServicesWithTokenAuthFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiServices get() {
    return provideApiServicesWithTokenAuth(retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiServicesWithTokenAuthFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideApiServicesWithTokenAuthFactory(retrofitProvider);
  }

  public static ApiServices provideApiServicesWithTokenAuth(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null, so callers of get or of this
    // static method never receive a null ApiServices.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiServicesWithTokenAuth(retrofit));
  }
}
