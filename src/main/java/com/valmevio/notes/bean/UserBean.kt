/*
 * Holds a user's avatar, phone, session id, uid, name, encryption key, guest flag and note
 * membership info as one Serializable bean. Java serialization of a bean with noteMemberInfo set
 * also needs MemberInfoBean to be serializable.
 */
package com.valmevio.notes.bean

import com.valmevio.notes.bean.notes.MemberInfoBean
import java.io.Serializable

data class UserBean(
        var avatar: String? = null,
        var phone: String? = null,
        var session_id: String? = null,
        var uid: String? = null,
        var username: String? = null,
        var encryptKey: String? = null,
        var isGuess: Boolean = false,
        var noteMemberInfo: MemberInfoBean? = null
) : Serializable {
    /**
     * All eight fields are compared, so two beans with the same uid but different session_id
     * values are unequal. noteMemberInfo is compared through its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserBean) return false

        if (avatar != other.avatar) return false
        if (phone != other.phone) return false
        if (session_id != other.session_id) return false
        if (uid != other.uid) return false
        if (username != other.username) return false
        if (encryptKey != other.encryptKey) return false
        if (isGuess != other.isGuess) return false
        if (noteMemberInfo != other.noteMemberInfo) return false

        return true
    }

    /**
     * Combines the same eight fields with 31 as the multiplier, counting null as 0 and isGuess as
     * 1 or 0.
     */
    override fun hashCode(): Int {
        var result = avatar?.hashCode() ?: 0
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (session_id?.hashCode() ?: 0)
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (username?.hashCode() ?: 0)
        result = 31 * result + (encryptKey?.hashCode() ?: 0)
        result = 31 * result + (if (isGuess) 1 else 0)
        result = 31 * result + (noteMemberInfo?.hashCode() ?: 0)
        return result
    }
}
