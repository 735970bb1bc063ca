/*
 * OkHttp interceptor that rewrites each request's headers before sending. For every request, the
 * constructor flag chooses the Authorization value: either a basic credential built from fixed
 * client values or the stored access token.
 */
package com.example.profileadomodule.utils

import com.example.profileadomodule.data.Helpers.SingletonSharedPreferences
import java.io.IOException
import javax.inject.Inject
import okhttp3.Credentials
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

class AuthenticationInterceptor @Inject constructor(private val basicAuth: Boolean, private val sharedPreferences: SingletonSharedPreferences) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val authToken = if (basicAuth) {
            Credentials.basic("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET")
        } else {
            // The token is read on every call, so a newly saved token applies to the next request.
            sharedPreferences.preferences.accessToken
        }
        // Replaces all headers of the original request
        val requestBuilder = original.newBuilder()
            .headers(Headers.Builder()
                .add("Authorization", authToken)
                .add("Content-Type", "application/json; charset=UTF-8")
                .add("Accept-Language", "es-MX")
                .build())
        // Sends the rebuilt request on; the method, URL and body are kept from the original.
        return chain.proceed(requestBuilder.build())
    }
}
