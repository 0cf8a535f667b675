/*
 * Emits Resource states by reading a local value, optionally fetching from the network, saving and
 * reading back. Each collect runs the whole sequence again: a loading state with null data, then
 * loadFromLocal, then either success with the local value or fetchFromNetwork. Subclasses supply
 * loadFromLocal, createCall and saveCallResult. The two nested bases keep the saved result either
 * in memory or in a cache file.
 */
package com.belnevel.yuail.data.net

import com.belnevel.yuail.data.bean.IBaseBean
import com.belnevel.yuail.di.AppModule
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext
import timber.log.Timber
import com.google.gson.Gson

/**
 * A generic class that can provide a resource backed from both a local cache and the network.
 */
abstract class NetworkBoundResource<ResultType, RequestType> :
    Flow<Resource<ResultType>> {
    override suspend fun collect(collector: FlowCollector<Resource<ResultType>>) {

        // Casting null is unchecked, so collectors must accept null data in this first loading
        // state.
        @Suppress("UNCHECKED_CAST")
        collector.emit((Resource.loading(null as ResultType)))

        val result = loadFromLocal()
        // shouldFetch defaults to true, so unless a subclass overrides it, every collect goes to
        // the network.
        if (shouldFetch(result)) {
            fetchFromNetwork(collector, result)
        } else {

            collector.emit((Resource.success(result)))
        }
    }

    private suspend fun fetchFromNetwork(
        collector: FlowCollector<Resource<ResultType>>,
        dbSource: ResultType
    ) {
        // This second loading state carries the local value, so cached data can be shown while the
        // request runs.
        collector.emit(Resource.loading(dbSource) )


        try {
            val response = createCall()
            // A response that reports failure emits an error with the local value and never calls
            // saveCallResult.
            if (!response.isSuccess()) {//请求错误
                collector.emit((Resource.error(dbSource, response.message() ?: "请求错误")))
            } else {
                val data = processResponse(response)
                // Only remote data that differs from the local value under equals is saved and
                // read back. The emitted value is whatever loadFromLocal returns after the save.
                if (shouldSaveAndReload(data,dbSource)) {
                    saveCallResult(data)
                    val newData = loadFromLocal()
                    collector.emit(Resource.success(newData, response.message()))

                } else collector.emit((Resource.success(dbSource)))
            }

        } catch (e: Exception) {
            // Any exception from createCall, processResponse, saving or reloading ends up here,
            // and the error keeps the local value as its data.
            onFetchFailed(e)
            collector.emit(Resource.error(dbSource, e.message ?: "未知错误"))
        }
    }

    protected open fun onFetchFailed(e: Exception) {
        Timber.e(e)
    }

    /**
     * The !! throws when the body has no data, and the catch in fetchFromNetwork turns that into
     * an error emission.
     */
    protected open fun processResponse(response: IBaseBean<RequestType>): RequestType = response.data()!!

    protected open fun shouldSaveAndReload(
        fromRemote: RequestType,
        fromLocal: ResultType
    ) = fromRemote != fromLocal


    /**
     * 查询缓存的方法
     */
    protected abstract suspend fun loadFromLocal(): ResultType

    /**
     * 是否需要请求网络的判断方法
     */
    protected open fun shouldFetch(data: ResultType?) = true

    /**
     * 创建请求数据的方法
     */
    protected abstract suspend fun createCall(): IBaseBean<RequestType>

    /**
     * 保存网络请求结果的方法
     */
    protected abstract suspend fun saveCallResult(data: RequestType)

    /**
     * Keeps the last saved result in memory only, so it lasts as long as this instance. The first
     * loadFromLocal returns null, which always differs from non-null remote data.
     */
    abstract class NoCacheBoundResource<RequestType> : NetworkBoundResource<RequestType, RequestType>() {
        private var holdData:RequestType?=null
        @Suppress("UNCHECKED_CAST")
        override suspend fun loadFromLocal(): RequestType {
            return holdData as RequestType
        }

        override suspend fun saveCallResult(data: RequestType) {
            holdData=data
        }


    }


    /**
     * 不包括数据库缓存逻辑，只保存网络请求一个文件缓存，另外封装
     */
    @OptIn(org.koin.core.annotation.KoinInternal::class)
    abstract class CacheBoundResource<RequestType>(fileName:String): NetworkBoundResource<RequestType, RequestType>() {

        protected val localDataSource: LocalDataSource<RequestType>

        init {
            // The cache directory and the Gson instance both come from the Koin root scope, so
            // Koin must be started before any subclass is constructed.
            val file = GlobalContext.get().scopeRegistry.rootScope.get<File>(qualifier =  AppModule.DATA_CACHE_DIR, parameters = null)
            val gson = GlobalContext.get().scopeRegistry.rootScope.get<Gson>()
            localDataSource= LocalDataSource(fileName, file, gson = gson)


        }

        /**
         * loadFromLocal is not overridden here, so subclasses must supply it.
         */
        override suspend fun saveCallResult(data: RequestType) {
            this.localDataSource.save(data)
        }






    }
}
