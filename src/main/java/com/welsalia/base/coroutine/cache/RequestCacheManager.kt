package com.welsalia.base.coroutine.cache

/**
 * The settings of the request cache: its memory and disk sizes, version and values per entry.
 */
class RequestCacheManager private constructor() {

    companion object {
        @JvmField
        val INSTANCE = RequestCacheManager()
    }

    var memoryCacheMaxSize = 64
        private set
    var diskCacheMaxSize: Long = 0
        private set
    var cacheVersion = 1
        private set
    var valueCount = 1
        private set

    fun cacheConfig(memoryCacheMaxSize: Int, diskCacheMaxSize: Long, cacheVersion: Int, valueCount: Int) {
        this.memoryCacheMaxSize = memoryCacheMaxSize
        this.diskCacheMaxSize = diskCacheMaxSize
        this.cacheVersion = cacheVersion
        this.valueCount = valueCount
    }
}
