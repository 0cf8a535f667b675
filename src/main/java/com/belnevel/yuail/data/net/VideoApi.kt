/*
 * Declares suspend Retrofit calls for paged video types and for the videos of one type, both under
 * one shared path prefix.
 */
package com.belnevel.yuail.data.net

import com.belnevel.yuail.data.bean.BaseBean
import com.belnevel.yuail.data.bean.RingPageBean
import com.belnevel.yuail.data.bean.TypeListBean
import com.belnevel.yuail.data.bean.VideoBean
import retrofit2.http.GET
import retrofit2.http.Query

interface VideoApi {
    /**
     * "px" carries the page and "ps" the page size; typeList defaults to page 0 with 20 items.
     */
    @GET(PATH + "/type-list")
    suspend fun typeList(
        @Query("px") page: Int = 0,
        @Query("ps") pageSize: Int = 20
    ): BaseBean<RingPageBean<RingPageBean.PageDataBean<TypeListBean>>>

    @GET(PATH + "/list")
    suspend fun videoList(
        @Query("typeId") typeId: String,
        @Query("px") page: Int,
        @Query("ps") pageSize: Int = 20
    ): BaseBean<RingPageBean<List<VideoBean>>>

    companion object {
        private const val PATH = "/resourceManage/app/resource/free-ring/vedio"
    }
}
