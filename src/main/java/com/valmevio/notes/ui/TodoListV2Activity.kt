package com.valmevio.notes.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import adapter.TodoPagerAdapter
import app.binding.ActivityTodoListV2Binding
import app.binding.ItemTodoTabV2Binding
import app.util.setOnSingleClickListener
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import tracking.TodoTracker

/**
 * Todo 列表 v2 页面
 *
 * 功能说明：
 * 1. Tab 样式：激活时文字黑色，下方显示圆角rect；未激活时文字灰色，无rect
 * 2. 使用 ViewPager2 + TodoPagerAdapter 承载列表页面
 * 3. Tab 切换时同步更新文字颜色和 rect 显示
 */
class TodoListV2Activity : BaseActivity() {

    /** 页面 Binding */
    private lateinit var binding: ActivityTodoListV2Binding

    /** Tab 标题列表 */
    private lateinit var titles: Array<String>

    /** ViewPager2 适配器 */
    private lateinit var adapter: TodoPagerAdapter

    /** 状态栏颜色设置 */
    override fun barColor(): Int = R.color.color_grey_05

    /**
     * 页面创建
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1. 初始化 Binding
        binding = ActivityTodoListV2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        // 2. 加载 Tab 标题（从资源读取）
        titles = resources.getStringArray(R.array.todo_tabs)

        // 3. 返回按钮
        binding.ivBack.setOnSingleClickListener {
            finish()
        }

        // 4. 动态创建 Tab，设置默认指示器
        initTabs()

        // 5. 初始化 ViewPager2
        initViewPager()

        // 6. 埋点：页面展示
        TodoTracker.trackShowTodoPage()
    }

    /**
     * 初始化 Tab（动态创建，默认显示指示器）
     */
    private fun initTabs() {
        // 清空已有 Tab
        binding.tabContainer.removeAllViews()

        val inflater = LayoutInflater.from(this)
        // The loop index is both the tab position and the page number, so tab order matches the
        // adapter's page order because both come from titles.
        titles.forEachIndexed { index, title ->
            val tabBinding = ItemTodoTabV2Binding.inflate(inflater, binding.tabContainer, false)
            tabBinding.tvTabTitle.text = title
            // Uses whatever indicatorDrawableRes holds now, so a drawable set through
            // setIndicatorDrawable also applies to tabs rebuilt later.
            tabBinding.ivIndicator.setImageResource(indicatorDrawableRes)
            // Styling is not done here; changing currentItem fires onPageSelected, which calls
            // updateTabState.
            tabBinding.root.setOnClickListener { binding.viewPager.currentItem = index }
            binding.tabContainer.addView(tabBinding.root)
        }

        // 默认选中第一个 tab
        updateTabState(0)
    }

    /**
     * 初始化 ViewPager2
     */
    private fun initViewPager() {
        adapter = TodoPagerAdapter(this, titles)
        binding.viewPager.adapter = adapter
        // With swiping off, page changes and the matching tab restyle come only from tab clicks or
        // code.
        binding.viewPager.isUserInputEnabled = false

        // Tab 切换监听
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabState(position)
            }
        })
    }

    /**
     * 更新 Tab 选中态显示
     *
     * 激活 Tab：文字黑色，rect 显示
     * 未激活 Tab：文字灰色，rect 隐藏
     *
     * @param selectedIndex 当前选中的 Tab 索引
     */
    private fun updateTabState(selectedIndex: Int) {
        // Assumes every child of tabContainer was inflated from ItemTodoTabV2Binding, since bind
        // looks up the title and indicator views inside each child.
        val childCount = binding.tabContainer.childCount
        for (i in 0 until childCount) {
            val tabView = binding.tabContainer.getChildAt(i)
            val tabBinding = ItemTodoTabV2Binding.bind(tabView)

            // With three tabs and selectedIndex 1, tab 1 gets black text and a visible indicator,
            // while tabs 0 and 2 turn grey; an out-of-range index leaves all tabs grey.
            if (i == selectedIndex) {
                // 选中态：黑色文字 + 显示 rect
                tabBinding.tvTabTitle.setTextColor(ContextCompat.getColor(this, R.color.color_black_01))
                tabBinding.ivIndicator.visibility = View.VISIBLE
            } else {
                // 未选中态：灰色文字 + 隐藏 rect
                tabBinding.tvTabTitle.setTextColor(ContextCompat.getColor(this, R.color.color_grey_01))
                // INVISIBLE keeps the indicator's space, so a tab's height does not change when it
                // loses selection.
                tabBinding.ivIndicator.visibility = View.INVISIBLE
            }
        }
    }
    /**
     * 动态设置指示器 drawable
     *
     * @param drawableRes 指示器 drawable 资源 ID
     */
    fun setIndicatorDrawable(drawableRes: Int) {
        // The value is stored first so that tabs created by a later initTabs call use it; the loop
        // then updates the tabs that already exist.
        indicatorDrawableRes = drawableRes
        val childCount = binding.tabContainer.childCount
        for (i in 0 until childCount) {
            val tabView = binding.tabContainer.getChildAt(i)
            val tabBinding = ItemTodoTabV2Binding.bind(tabView)
            tabBinding.ivIndicator.setImageResource(drawableRes)
        }
    }

    /** 指示器 drawable 资源 ID */
    private var indicatorDrawableRes: Int = R.drawable.bg_rounded_3dp_theme_01


}
