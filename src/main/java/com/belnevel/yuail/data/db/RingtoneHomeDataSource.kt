/*
 * Builds a cache-backed loader for the video tab type list. The returned CacheBoundResource gets
 * two hooks: one loads a saved copy under the VideoTab file name, and the other calls the VideoApi
 * typeList request. When and in what order the two run is left to the base resource.
 */
package com.belnevel.yuail.data.db

import com.belnevel.yuail.data.bean.IBaseBean
import com.belnevel.yuail.data.bean.RingPageBean
import com.belnevel.yuail.data.bean.TypeListBean
import com.belnevel.yuail.data.net.NetworkBoundResource
import com.belnevel.yuail.data.net.VideoApi
import com.google.gson.reflect.TypeToken

class RingtoneHomeDataSource(
    val videoApi: VideoApi
) {

    /**
     * Each call creates a new anonymous resource, so no state is shared between calls other than
     * what the file name points to.
     */
    fun videoTabList(): NetworkBoundResource.CacheBoundResource<RingPageBean<RingPageBean.PageDataBean<TypeListBean>>> {
        return object : NetworkBoundResource.CacheBoundResource<RingPageBean<RingPageBean.PageDataBean<TypeListBean>>>(
            fileName = "VideoTab"
        ) {
            /**
             * The anonymous TypeToken subclass keeps the full nested generic type, which erasure
             * would otherwise lose, so the load gets the page bean with its TypeListBean items
             * instead of just a raw class.
             */
            override suspend fun loadFromLocal(): RingPageBean<RingPageBean.PageDataBean<TypeListBean>> {
                // Before the first save there is no cache file, and this gives null, as the
                // unchecked load by type lets through.
                return localDataSource.load(object : TypeToken<RingPageBean<RingPageBean.PageDataBean<TypeListBean>>>() {}.type)
            }

            /**
             * The network result comes wrapped in IBaseBean, while the local load returns the bare
             * page bean.
             */
            override suspend fun createCall(): IBaseBean<RingPageBean<RingPageBean.PageDataBean<TypeListBean>>>  = videoApi.typeList()

        }
    }
}
