/*
 * Installs itself as the process-wide uncaught-exception handler. Each crash goes first to an
 * optional callback, and is passed on to the handler that was installed before only when the
 * callback is null or returns false.
 */
package com.welsalia.statistics.exception

internal class ExceptionHandler : Thread.UncaughtExceptionHandler {

    private var mDefaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = null
    private var mHandler: ((t: Thread?, e: Throwable?) -> Boolean)? = null

    internal fun init(handler: ((t: Thread?, e: Throwable?) -> Boolean)? = null) {
        mHandler = handler
        // This has to be read before the next line replaces it, or the earlier handler would be
        // lost and could not be chained.
        mDefaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            if (mHandler?.invoke(t, e) == true) {
                return
            }
            mDefaultUncaughtExceptionHandler?.uncaughtException(t, e)
        } catch (e: Exception) {
            // 忽略处理过程中产生的异常
        }
    }
}
