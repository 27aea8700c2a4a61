package push

/**
 * This device's push registration: the vendor strategy chosen at start and the registration id
 * the vendor's receiver or service reported.
 */
object PushTokenStore {
    var strategy: PushStrategy? = null
    private var regId: String? = null

    fun setRegId(regId: String?) {
        this.regId = regId
        strategy?.setRegId(regId)
    }

    suspend fun getToken(): String? = strategy?.getToken() ?: regId
}
