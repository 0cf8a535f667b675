/*
 * Generic calls where the caller supplies the full URL, the parameters and the headers. Results
 * are wrapped in Response, so HTTP errors do not throw and the caller must close the body.
 */
package com.welsalia.common.net

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Plain requests to any URL, answered as raw bodies.
 */
interface SimpleRequestApi {

    @GET
    suspend fun get(
        @Url url: String,
        @QueryMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Response<ResponseBody>

    /**
     * The parameters are form-encoded into the body instead of the query string.
     */
    @FormUrlEncoded
    @POST
    suspend fun postFormData(
        @Url url: String,
        @FieldMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Response<ResponseBody>

    @POST
    suspend fun postBody(
        @Url url: String,
        @Body body: RequestBody,
        @HeaderMap headers: Map<String, String>
    ): Response<ResponseBody>
}
