package com.welsalia.common.plugin

/**
 * Keeps method-trace logs in files and uploads them.
 */
interface IAsmLogPlugin {

    fun init(bufferSize: Int, fileMaxStorage: Int)

    suspend fun uploadAsmLogFile()
}
