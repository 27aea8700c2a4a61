/*
 * Minimal ObjectBox entity with an id that defaults to 0, plus a name and an age.
 */
package com.valmevio.notes.bean

import io.objectbox.annotation.Entity

@Entity
data class User(var id : Long = 0,var name : String,var age : Int)
