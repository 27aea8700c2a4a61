/*
 * Holds an optional UserBean, which is null by default when no argument is given.
 */
package com.valmevio.notes.bean.event

import com.valmevio.notes.bean.UserBean

class UpdateUserInfoEvent(val userInfo: UserBean? = null)
