package app.binding

import android.view.LayoutInflater
import android.widget.TextView
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ItemTodoTabV2BindingTest {

    @Test
    fun inflatesTheTabAndBindsItsViews() {
        val binding = ItemTodoTabV2Binding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()))

        assertSame(binding.rootView, binding.root)
        assertTrue(binding.tvTabTitle is TextView)
        assertSame(binding.tvTabTitle, binding.root.findViewById(com.valmevio.notes.R.id.tvTabTitle))
    }
}
