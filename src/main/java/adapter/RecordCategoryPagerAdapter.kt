/*
 * Pages through record category groups, with one TemplatePreviewFragment per bean built by
 * newInstance from that bean. The page count is the size of the list given at construction. With
 * the resume-only-current behaviour, only the visible page's fragment reaches the resumed state.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.valmevio.notes.bean.RecordCategoryBean
import com.valmevio.notes.ui.TemplatePreviewFragment

class RecordCategoryPagerAdapter(fm: FragmentManager, private val recordCategoryGroups: List<RecordCategoryBean>) :
    FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return recordCategoryGroups.size
    }

    /**
     * The state adapter may call this again for a page whose fragment it destroyed earlier, so
     * each call builds a new fragment.
     */
    override fun getItem(position: Int): Fragment {
        val bean = recordCategoryGroups[position]
        return TemplatePreviewFragment.newInstance(bean)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }
}
