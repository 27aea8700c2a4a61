/*
 * Suspends until the push token store returns its token, which may be null.
 */
package com.valmevio.notes.ui

import push.PushTokenStore

internal suspend fun fetchPushToken(): String? {
    return PushTokenStore.getToken()
}
