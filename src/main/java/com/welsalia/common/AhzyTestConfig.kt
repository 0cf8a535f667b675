/*
 * Holds an optional channel and app state, each possibly null.
 */
package com.welsalia.common

data class AhzyTestConfig(
    val channel: String?,
    val appState: String?
)
