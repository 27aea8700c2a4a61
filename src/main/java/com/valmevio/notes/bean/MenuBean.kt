/*
 * Holds one menu entry: a type string taken from the companion keys, a display name, an Int icon
 * and an optional ModelBean subtitle that can be set after construction.
 */
package com.valmevio.notes.bean

data class MenuBean(
    val type: String,
    val name: String,
    val icon: Int,
    var subtitle: ModelBean? = null
) {
    /**
     * Key values repeat across groups ("1" is both a background colour and the copy action), so a
     * type only identifies an entry within its own menu and must be compared against that menu's
     * group.
     */
    companion object {
        //背景颜色
        const val KEY_MENU_BLUE = "1"
        const val KEY_MENU_YELLOW = "2"
        const val KEY_MENU_PINK = "3"

        //AI对话 //////////////////////////////////////////////////////////
        //我的提问
        const val KEY_MENU_ASK_COPY = "1"
        const val KEY_MENU_ASK_SELECT_TEXT = "2"
        const val KEY_MENU_ASK_EDIT = "3"
        const val KEY_MENU_ASK_RETRY = "4"
        const val KEY_MENU_ASK_ERROR_REPLY = "5"

        const val KEY_MENU_ASK_READ_ALOUD = "6"
        const val KEY_MENU_ASK_MODEL = "7"

        //大模型回复
        const val KEY_MENU_ASK_BAST_REPLY = "8"
        const val KEY_MENU_ASK_FEEDBACK = "9"

        //AI对话 //////////////////////////////////////////////////////////

        //系统主题
        const val KEY_MENU_SYSTEM = "10"
        //浅色
        const val KEY_MENU_LIGHT = "11"
        //深色
        const val KEY_MENU_DRAK = "12"

        //新增图片
        const val KEY_ADD_PHOTO = "21"
        //新增拍照
        const val KEY_CAMERA = "22"
        //新增文件
        const val KEY_ADD_FILE = "23"

    }

}
