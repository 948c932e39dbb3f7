/*
 * Declares Retrofit calls to the authorization server: two form-encoded POSTs to oauth2/token get
 * a TokenResponse by password or by refresh token. The GETs validate an activation key, fetch the
 * current user's id with a cookie and activate a license key. Each method returns a Call that the
 * caller must execute or enqueue.
 */
package com.bridabex.personal.data.remote

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

public interface AuthorizationApiService {
    @FormUrlEncoded
    @POST("oauth2/token")
    @Headers("Accept: application/json", "Content-name: application/x-www-form-urlencoded")
    public fun getTokenWithPassword(
        @Field("username") email: String,
        @Field("password") password: String,
        @Field("grant_type") grant_type: String = "password"
    ): Call<TokenResponse>

    @FormUrlEncoded
    @POST("oauth2/token")
    @Headers("Accept: application/json", "Content-name: application/x-www-form-urlencoded")
    public fun refreshToken(
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grant_type: String = "refresh_token"
    ): Call<TokenResponse>

    @GET("api/user/AuthenticateWithActivationKey")
    public fun validateActivationKey(
        @Query("activationKey") activationKey: String,
        @Query("device") device: String?
    ): Call<Void>

    @GET("api/user/UserCurrentGuid")
    public fun authorizedUserId(@Header("Cookie") authenticationCookie: String): Call<String>

    @GET("api/LicenseKey/Activate")
    public fun activateLicenseKey(@Query("activationKey") activationKey: String): Call<License>
}
