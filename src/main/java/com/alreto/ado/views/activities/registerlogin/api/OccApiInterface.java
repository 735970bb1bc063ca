/*
 * Declares the Retrofit calls against an admin REST service. Three GETs fetch locale asset bundles
 * for widgets, each sending the fixed language header value es, and Gson parses them into this
 * package's response beans. One form-encoded POST sends a grant_type field to obtain an access
 * token. The caller supplies the Authorization header on every method and gets back an unexecuted
 * Call, which it must execute or enqueue itself.
 */
package com.alreto.ado.views.activities.registerlogin.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OccApiInterface {

    @GET("ccadminui/v1/widgets/wi900001/locale")
    @Headers("x-ccasset-language: es")
    Call<LoginAssetsResponseBean> getOccLoginAssets(@Header("Authorization") String Authorization);

    @GET("ccadminui/v1/widgets/wi200085/locale")
    @Headers("x-ccasset-language: es")
    Call<RegistrationAssetsResponseBean> getOccRegistrationAssets(@Header("Authorization") String Authorization);

    @GET("ccadminui/v1/widgets/wi700001/locale")
    @Headers("x-ccasset-language: es")
    Call<TextSummaryAssetsResponseBean> getOccTextSummaryAssets(@Header("Authorization") String authorization,
                                                                @Query("x-occ-app") String appName);

    @FormUrlEncoded
    @POST("ccadmin/v1/login")
    Call<AccessTokenResponseBean> getOccAccessToken(@Header("Authorization") String Authorization,
                                                    @Field("grant_type") String grantType);


}
