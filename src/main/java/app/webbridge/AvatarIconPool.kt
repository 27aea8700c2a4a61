/*
 * Hands out drawable ids from a fixed ring of twelve icons. Each new name gets the next icon in
 * turn, and that choice is remembered, so a name keeps its icon until clear resets the cursor and
 * the map.
 */
package app.webbridge

import com.valmevio.notes.R

object AvatarIconPool {
    private val iconResIds = ArrayList<Int>()
    private val resIdByName = HashMap<String, Int>()
    private var nextIndex = 0

    init {
        iconResIds.add(R.drawable.icon_red_a)
        iconResIds.add(R.drawable.icon_orange_b)
        iconResIds.add(R.drawable.icon_yellow_c)
        iconResIds.add(R.drawable.icon_green_d)
        iconResIds.add(R.drawable.icon_green_blue_e)
        iconResIds.add(R.drawable.icon_green_blue_f)
        iconResIds.add(R.drawable.icon_wathet_g)
        iconResIds.add(R.drawable.icon_blue_h)
        iconResIds.add(R.drawable.icon_bluish_violet_i)
        iconResIds.add(R.drawable.icon_purple_j)
        iconResIds.add(R.drawable.icon_brown_k)
        iconResIds.add(R.drawable.icon_purple_brown_l)
    }

    fun getResId(name: String): Int {
        if (resIdByName[name] == null) {
            resIdByName[name] = iconResIds[nextIndex++]
            // The cursor wraps after the last icon, so the thirteenth distinct name shares the
            // first name's icon.
            nextIndex %= iconResIds.size
        }
        return resIdByName[name]!!
    }

    fun clear() {
        nextIndex = 0
        resIdByName.clear()
    }
}
