/*
 * Reads and writes JSON files with Gson. Both readers return null for a missing file, and the
 * writer creates the file before writing.
 */
package com.belnevel.yuail.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.FileWriter
import java.lang.reflect.Type

@Throws(FileNotFoundException::class)
inline fun <reified T> Gson.fromFile(file: File): T? {
    return if (!file.exists()) null else FileReader(file).use {
        // The anonymous TypeToken keeps the reified generic type, so nested generics parse as
        // declared.
        this.fromJson<T>(it, object : TypeToken<T>() {}.type)
    }
}

fun <T> Gson.fromFile(file: File, type: Type): T? {
    return if (!file.exists()) null else FileReader(file).use {
        this.fromJson<T>(it, type)
    }
}


fun <T> Gson.save2File(data: T, file: File) {
    // If the file cannot be created, nothing is written and no error is raised.
    if (!file.exists() && !file.createNewFile()) return
    FileWriter(file).use {
        this.toJson(data, it)
    }
}
