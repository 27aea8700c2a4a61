/*
 * Holds the app's popup and picker menu lists as shared, mutable singleton fields, filled by init
 * from a Context's localized strings and drawables. Every list starts empty, so anything read
 * before init sees no items. Each call to init clears and rebuilds every list, re-reading labels
 * from the given context without duplicating entries. Item ids are strings that repeat across
 * lists, so an id identifies an item only within its own list.
 */
package app.notes.config

import android.content.Context
import com.valmevio.notes.R
import com.valmevio.notes.bean.MenuBean

/**
 * 菜单列表数据源统一管理。
 */
object MenuRegistry {
    //提问菜单的数据源 应该定义在这里
    val askMenuList = arrayListOf<MenuBean>()

    //回答菜单的数据源
    val answerMenuList = arrayListOf<MenuBean>()

    /**
     * Answer menu variant without the retry item, filled in init alongside answerMenuList.
     */
    val answerNotRetryMenuList = arrayListOf<MenuBean>()

    //配色方案
    val colorSchemeList = arrayListOf<MenuBean>()
    //上传菜单
    val uploadMenuList = arrayListOf<MenuBean>()
    //语言
    val languageMenulist = arrayListOf<MenuBean>()
    //待办颜色选择
    val todoColorList = arrayListOf<MenuBean>()
    val sexMenuList = arrayListOf<MenuBean>()
    /**
     * Each list is cleared before its items are added, so repeated calls give the same counts,
     * e.g. askMenuList ends with three items every time.
     */
    fun init(context: Context) {
        //提问菜单的数据源 应该定义在这里
        askMenuList.clear()
        askMenuList.add (MenuBean("1", context.getString(R.string.menu_copy), R.drawable.icon_chat_copy))
        askMenuList.add (MenuBean("2",  context.getString(R.string.menu_select_text), R.drawable.icon_chat_select_text))
        askMenuList.add( MenuBean("3",  context.getString(R.string.menu_edit), R.drawable.icon_chat_edit))
        // Both answer lists are cleared up front, and the not-retry list is filled after
        // answerMenuList.
        answerMenuList.clear()
        answerNotRetryMenuList.clear()
        answerMenuList.add( MenuBean("1",  context.getString(R.string.menu_copy), R.drawable.icon_chat_copy))
        answerMenuList.add( MenuBean("2",  context.getString(R.string.menu_select_text), R.drawable.icon_chat_select_text))
        // The retry item, id "4", is the only entry answerNotRetryMenuList lacks; otherwise the
        // two lists match in content and order.
        answerMenuList.add( MenuBean("4",  context.getString(R.string.menu_retry), R.drawable.icon_chat_retry))
        answerMenuList.add( MenuBean("9",  context.getString(R.string.menu_feedback), R.drawable.icon_feedback))

        answerNotRetryMenuList.add(MenuBean("1",  context.getString(R.string.menu_copy), R.drawable.icon_chat_copy))
        answerNotRetryMenuList.add(MenuBean("2",  context.getString(R.string.menu_select_text), R.drawable.icon_chat_select_text))
        answerNotRetryMenuList.add(MenuBean("9",  context.getString(R.string.menu_feedback), R.drawable.icon_feedback))

        colorSchemeList.clear()
        // All three scheme entries share the tick icon; ids "11" and "12" reappear in
        // languageMenulist, so an id alone does not tell which list it came from.
        colorSchemeList.add( MenuBean("10",  context.getString(R.string.color_scheme_system), R.drawable.icon_chat_record_tick))
        colorSchemeList.add( MenuBean("11",  context.getString(R.string.color_scheme_light), R.drawable.icon_chat_record_tick))
        colorSchemeList.add( MenuBean("12",  context.getString(R.string.color_scheme_dark), R.drawable.icon_chat_record_tick))

        uploadMenuList.clear()
        // Entries are added in id order 23, 22, 21, so list position and id order run opposite.
        uploadMenuList.add(MenuBean("23", context.getString(R.string.file), R.drawable.icon_chat_menu_folder ))
        uploadMenuList.add(MenuBean("22", context.getString(R.string.upload_take_photo), R.drawable.icon_chat_menu_camera ))
        uploadMenuList.add(MenuBean("21", context.getString(R.string.photo), R.drawable.icon_chat_menu_image ))
        //语言选择
        languageMenulist.clear()
        languageMenulist.add(MenuBean("11", context.getString(R.string.setting_language_chinese), R.drawable.icon_chat_record_tick))
        languageMenulist.add(MenuBean("12", context.getString(R.string.setting_language_english), R.drawable.icon_chat_record_tick))
        //待办颜色
        todoColorList.clear()
        // Colour entries use dot drawables instead of the tick, and their ids "1" to "3" repeat
        // those of askMenuList.
        todoColorList.add( MenuBean("1",  context.getString(R.string.blue), R.drawable.bg_dot_8dp_theme_01))
        todoColorList.add( MenuBean("2",  context.getString(R.string.yellow), R.drawable.bg_dot_8dp_yellow))
        todoColorList.add( MenuBean("3",  context.getString(R.string.pink), R.drawable.bg_dot_8dp_pink))
        //性别
        sexMenuList.clear()
        // Ids start at "0" here, while the other lists start at "1" or higher.
        sexMenuList.add( MenuBean("0",  context.getString(R.string.male), R.drawable.icon_chat_record_tick))
        sexMenuList.add( MenuBean("1",  context.getString(R.string.female), R.drawable.icon_chat_record_tick))
    }
}
