/*
 * Reads and writes one Gson-serialized value of type T as a single file under a cache directory.
 * Each load or save resolves that file through savedExactFile, and all file access runs inside
 * withContext on ioDispatcher, so callers may use it from any coroutine.
 */
package com.belnevel.yuail.data.net

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kwad.sdk.core.imageloader.cache.disc.naming.Md5FileNameGenerator
import com.belnevel.yuail.util.fromFile
import com.belnevel.yuail.util.save2File
import java.io.File
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LocalDataSource<T>(
    private val fileName: String,
    private val cacheFileDir: File,
    val gson: Gson,
    // File reads and writes run on this dispatcher
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * The file name is fileName passed through Md5FileNameGenerator, so the same fileName always
     * resolves to the same file in cacheFileDir.
     */
    fun savedExactFile() = File(cacheFileDir, Md5FileNameGenerator().generate(fileName))

    suspend fun load(type: Type): T {
        return withContext(ioDispatcher) {
            // The cast to T is unchecked, and type must describe what save last wrote.
            gson.fromFile<T>(savedExactFile(), type) as T
        }
    }
    /**
     * This overload declares its own reified T, which shadows the class's T, and builds the
     * runtime Type from a TypeToken instead of taking it as an argument.
     */
    suspend inline fun <reified T> load(): T {
        return withContext(ioDispatcher) {
            val type = object :  TypeToken<T>() {}.type
            gson.fromFile<T>(savedExactFile(),type) as T
        }
    }

    suspend fun save(data: T){
        withContext(ioDispatcher){
            // Writes data to the same file that load reads.
            gson.save2File(data,savedExactFile())
        }

    }

}
