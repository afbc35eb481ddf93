/*
 * Retries by calling the activity's startService again, adding no other state.
 */
package io.nekohasekai.sfa.compose

internal fun MainActivity.retryZoootCandidateService() {
    startService()
}
