/*
 * Returns applicationContext, or throws IllegalStateException while it is still null.
 */
package io.nekohasekai.sfa.zooot.runtime

import android.content.Context

internal fun Context.requireApplicationContext(): Context =
    checkNotNull(applicationContext) { "Application context is not available yet" }
