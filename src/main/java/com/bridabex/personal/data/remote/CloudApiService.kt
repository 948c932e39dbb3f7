/*
 * Declares the Retrofit endpoints of the cloud API as suspend functions, each asking for JSON.
 * Every path but one is relative and resolves against the client's base URL.
 * getCalculationEngineSettings instead takes a full @Url and carries the AbsoluteUrlRequest tag,
 * which ChangeableBaseUrlInterceptor checks so that it leaves such requests unrewritten.
 */
package com.bridabex.personal.data.remote

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag
import retrofit2.http.Url

/**
 * Retrofit builds the implementation, substituting path ids into the templates and appending query
 * values URL-encoded.
 */
interface CloudApiService {

    /**
     * Fetches the calculation engine settings from the given URL.
     */
    @Headers("Accept: application/json; charset=utf-8")
    @GET
    suspend fun getCalculationEngineSettings(@Url fileUrl: String, @Tag tag: AbsoluteUrlRequest): CalculationEngineSettings

    @Headers("Accept: application/json; charset=utf-8")
    @GET("api/user/{userId}/Subscriptions")
    suspend fun getAllSubscriptionsForUser(
        @Path("userId") userId: String
    ): List<Subscription>

    @Headers("Accept: application/json; charset=utf-8")
    @GET("api/user/{userId}/ShowDetails")
    suspend fun getUser(
        @Path("userId") userId: String
    ): UserDetails

    /**
     * With a Unit return, Retrofit discards the response body and signals a non-2xx status by
     * throwing HttpException.
     */
    @Headers("Accept: application/json; charset=utf-8")
    @POST("api/user/POSTUser")
    suspend fun updateUser(
        @Body userDetails: UserDetailsPost
    )

    /**
     * The wanted trial type goes out as the wantedSubscriptionType query parameter, and the
     * granted license comes back in the body.
     */
    @Headers("Accept: application/json; charset=utf-8")
    @GET("api/User/{userId}/StartTrialByType")
    suspend fun startTrial(
        @Path("userId") userId: String,
        @Query("wantedSubscriptionType") subscriptionTypeId: String
    ): License

    @Headers("Accept: application/json; charset=utf-8")
    @GET("api/User/{userId}/ModifiedStaticData")
    suspend fun getModifiedStaticData(
        @Path("userId") userId: String
    ): List<ModifiedStaticData>

    /**
     * Posts the whole batch in one body and receives the matching activities as a single list.
     */
    @Headers("Accept: application/json; charset=utf-8")
    @POST("api/User/ModifiedActivitiesForMultipleUsers")
    suspend fun getModifiedActivitiesForMultipleUsers(
        @Body modifiedActivities: List<ModifiedActivitiesPost>
    ): List<Activities>

    @Headers("Accept: application/json; charset=utf-8")
    @POST("api/Assessment/CombinedPOSTForDataCollectors")
    suspend fun uploadMeasurement(
        @Body measurementUpload: MeasurementUpload,
    )

    /**
     * Changes data through a GET with the comment as a query value; Retrofit leaves out a query
     * parameter whose value is null.
     */
    @Headers("Accept: application/json; charset=utf-8")
    @GET("api/Assessment/{assessmentId}/AddTagComment")
    suspend fun addComment(
        @Path("assessmentId") assessmentId: String,
        @Query("value") comment: String?,
    )

    @Headers("Accept: application/json; charset=utf-8")
    @GET("api/Assessment/{assessmentId}/UpdateTagComment")
    suspend fun updateComment(
        @Path("assessmentId") assessmentId: String,
        @Query("value") comment: String?,
    )

    /**
     * As with the other Unit calls, success shows only as the absence of an exception.
     */
    @Headers("Accept: application/json; charset=utf-8")
    @GET("api/Assessment/{assessmentId}/Disable")
    suspend fun disableAssessment(
        @Path("assessmentId") assessmentId: String
    )

}

/**
 * Tags a request to an absolute URL of its own, which goes out without the API base URL and
 * authorization.
 */
object AbsoluteUrlRequest
