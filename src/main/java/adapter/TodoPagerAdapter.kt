package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.valmevio.notes.ui.TodoListV2Fragment

/**
 * One page per title. Each fragment receives only its index, never the title text.
 */
class TodoPagerAdapter(activity: FragmentActivity,private val titles: Array<String>) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return titles.size
    }

    override fun createFragment(position: Int): Fragment {
        return TodoListV2Fragment.newInstance(position)
    }

}
