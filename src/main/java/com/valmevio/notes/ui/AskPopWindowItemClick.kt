/*
 * Forwards a tapped popup menu item to the chat activity, passing true, the item's type and the
 * chat item.
 */
package com.valmevio.notes.ui

import com.valmevio.notes.bean.H5ChatItemBean
import com.valmevio.notes.bean.MenuBean

internal class AskPopWindowItemClick(
    private val itemBean: H5ChatItemBean?,
    private val activity: ChatWebActivity
): Function2<MenuBean, Int, Unit> {
    override fun invoke(item: MenuBean, i: Int) {
        // Nothing happens when the bean or its question is null.
        itemBean?.question?.let {
            activity.popwindowItemClick(true, item.type, itemBean)
        }
    }
}
