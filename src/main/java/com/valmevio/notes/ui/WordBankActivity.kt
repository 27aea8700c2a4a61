/*
 * Runs a word-bank screen where the user views, adds and deletes words shown as chips in a
 * ChipGroup. Each user action becomes a DictIntent sent to DictViewModel, and the results come
 * back as DictState values on uiShareFlow, where observeState routes them to showDictList,
 * showAddDict or showDeleteDict. dicList and the chip tags hold the same DictionaryBean objects,
 * and the counter label is recomputed from the size of dicList after every change. Deleting greys
 * out and disables the chip at once, then removes it on success or restores it on failure. A
 * keyboard listener resizes nsvRoot to the screen height minus the keyboard and a fixed 160 dp
 * margin.
 */
package com.valmevio.notes.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import com.valmevio.notes.R
import com.valmevio.notes.base.BaseActivity
import com.valmevio.notes.bean.DictionaryBean
import com.valmevio.notes.bean.LoginInfo
import app.binding.WordBankBinding
import app.intent.DictIntent
import app.ui.state.DictState
import app.util.ContextViewUtils
import app.viewmodel.DictViewModel
import app.webbridge.AppLog
import app.webbridge.KeyBoardStateHelper
import app.webbridge.ScreenUtils
import kotlinx.coroutines.launch

class WordBankActivity : BaseActivity() {
    private lateinit var binding: WordBankBinding

    override fun barColor(): Int = R.color.white

    private val viewmodel = DictViewModel()
    //字典列表
    private val dicList = ArrayList<DictionaryBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WordBankBinding.inflate(layoutInflater)
        setContentView(binding.root)
        customCloseIcon = ContextCompat.getDrawable(this, R.drawable.icon_delete_cricle_14_ct2)!!
        initListener()
        // The collector is launched before the list request below, so it is in place to receive
        // the list result.
        observeState()

        // 初始化计数器
        binding.tvCount.text = getString(R.string.word_bank_count, "0")
        viewmodel.sendUiIntent(DictIntent.GetDictList(LoginInfo.authToken ?: ""))
    }

    /**
     * Kept as a field so onDestroy can detach the keyboard listener.
     */
    private var keybord: KeyBoardStateHelper? = null

    //Chip 自定义关闭图标
    private lateinit var customCloseIcon: Drawable

    private fun initListener() {
        //1、键盘监听
        val helper = KeyBoardStateHelper(this)
        keybord = helper
        helper.addOnKeyBordStateListener(object : KeyBoardStateHelper.KeyBoardStateListener {
            override fun onSoftKeyBoardHide() {
                AppLog.w(TAG, "onSoftKeyBoardHide")
                //键盘隐藏时，只减去底部固定偏移 160dp
                val height = calculateNsvHeight(false, 0)
                setNsvRootHeight(height)
            }

            override fun onSoftKeyBoardShow(keyboardHeight: Int) {
                AppLog.w(TAG, "onSoftKeyBoardShow:" + keyboardHeight)
                val height = calculateNsvHeight(true, keyboardHeight)
                setNsvRootHeight(height)
            }
        })
        //2关闭当前页面
        ContextViewUtils.setOnSingleClickListener(binding.ivBack) {
            finish()
        }
        //3添加字典
        ContextViewUtils.setOnSingleClickListener(binding.tvAdd) {
            addDict()
        }

    }

    /**
     * 计算 NSV 高度
     */
    private fun calculateNsvHeight(isKeyboardShow: Boolean, keyboardHeight: Int): Int {
        val screenHeight = ScreenUtils.getScreenHeight(this) // 屏幕高度
        // 底部固定偏移 160dp
        val bottomMargin = ContextViewUtils.dpToPx(160)
        // The bottom margin is 160 dp in pixels; if it came to 480 px on a 2400 px screen, a 900
        // px keyboard gives 2400 - 900 - 480 = 1020, and a hidden keyboard gives 1920.
        return if (isKeyboardShow) {
            // 键盘显示时：NSV高度 = 屏幕高度 - 键盘高度 - 底部固定边距
            screenHeight - keyboardHeight - bottomMargin
        } else {
            // 键盘隐藏时：NSV高度 = 屏幕高度 - 底部固定边距
            screenHeight - bottomMargin
        }
    }

    /**
     * 添加字典值
     */
    private fun addDict() {
        // Surrounding whitespace is trimmed, so an input of only spaces counts as empty and is
        // rejected with a toast.
        val word = binding.etInput.text.toString().trim()
        if (word.isEmpty()) {
            val txt = getString(R.string.please_input_word)
            showToast(txt)
            return
        }
        // Sends the token, or an empty token when none is stored; the chip is added only later,
        // when showAddDict receives the result.
        viewmodel.sendUiIntent(DictIntent.AddDict(LoginInfo.authToken ?: "", word))
    }


    private fun observeState() {
        coroutineScope.launch {
            viewmodel.uiShareFlow.collect { state ->
                when (state) {
                    is DictState.ShowAddDict -> {
                        showAddDict(state.isSuccess, state.bean, state.msg)
                    }

                    is DictState.ShowDeleteDict -> {
                        showDeleteDict(state.isSuccess, state.id)
                    }
                    is DictState.ShowDictList -> {
                        showDictList(state.list)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun showDictList(list: List<DictionaryBean>) {
        dicList.clear()
        dicList.addAll(list)
        // 显示字典标签
        displayDictionaryTags(binding.chipGroup, list)
        // 更新词库数量显示
        binding.tvCount.text = getString(R.string.word_bank_count, dicList.size.toString())
    }

    /**
     * 设置 nsvRoot 的高度（像素）
     */
    private fun setNsvRootHeight(targetHeight: Int) {
        // 1. 获取 nsvRoot 当前的布局参数（LinearLayout 类型）
        val mainRoot = binding.nsvRoot
        // The cast assumes nsvRoot sits directly inside a LinearLayout. In a LinearLayout a
        // positive weight shares out the leftover space, so the weight is set to 0 for the fixed
        // height to take effect.
        val mainParams = mainRoot.layoutParams as LinearLayout.LayoutParams
        // 2. 重置 weight，让 height 生效
        mainParams.weight = 0f
        // 3. 赋值高度
        mainParams.height = targetHeight
        // 4. 重新设置回去
        mainRoot.layoutParams = mainParams

        // 5. 强制刷新布局（确保立即生效）
        mainRoot.requestLayout()
    }


    private fun showAddDict(isSuccess: Boolean, bean: DictionaryBean?, msg: String?) {
        // A false flag, a missing bean or an id of 0 all count as failure; the server message is
        // shown if there is one, otherwise a default text.
        if (!isSuccess || bean==null || bean?.id==0) {
            showToast(msg ?: getString(R.string.add_fail_please_retry))
            return
        }
        // 清空输入框
        binding.etInput.setText("")


        // 添加字典标签到显示区域
        addDictionaryTag(binding.chipGroup, bean)


        //添加数据
        dicList.add(bean)

        // 更新词库数量显示
        binding.tvCount.text = getString(R.string.word_bank_count, dicList.size.toString())
    }


    private fun showDeleteDict(isSuccess: Boolean, id: Int) {
        if (!isSuccess) {
            val txt=getString(R.string.delete_fail_please_retry)
            showToast(txt)
            // Re-enables the chip that deleteDictionaryById greyed out, so the user can try again.
            restoreChipState(id)
            return
        }
        // 从显示区域移除对应的字典标签
        val chipCount =binding.chipGroup.childCount
        // Reading childCount once is fine because at most one chip is removed and the loop breaks
        // right after.
        for (i in 0 until chipCount) {
            val child =binding.chipGroup.getChildAt(i)
            if (child is Chip) {
                val chipData = child.tag as? DictionaryBean
                if (chipData != null && chipData.id == id) {
                    binding.chipGroup.removeView(child)
                    AppLog.w(TAG, "dicList:${dicList.size},$id,:${Gson().toJson(dicList)}")
                    // 从 dicList 中移除（使用 id 查找）
                    val indexToRemove = dicList.indexOfFirst { it.id == id }
                    if (indexToRemove != -1) {
                        dicList.removeAt(indexToRemove)
                    }
                    AppLog.w(TAG, "dicList:${dicList.size}")
                    // 更新词库数量显示
                    binding.tvCount.text = getString(R.string.word_bank_count, dicList.size.toString())
                    break
                }
            }
        }
    }




    /**
     * 添加字典标签
     */
    private fun addDictionaryTag(chipGroup: ChipGroup, dictionary: DictionaryBean) {
        // The chip is inflated with attachToRoot false so that its layout params come from
        // chipGroup, and it is attached explicitly by addView below.
        val chip = LayoutInflater.from(this).inflate(R.layout.custom_chip_layout, chipGroup, false) as Chip

        // 设置基本属性
        chip.isCheckable = false
        chip.isClickable = false
        chip.isCloseIconVisible = true
        chip.text = dictionary.word
        chip.tag = dictionary // 用 tag 存储字典数据

        // 点击关闭图标删除字典
        chip.setOnCloseIconClickListener {
            // The bean is read from the tag when the icon is clicked, not when the chip is built.
            deleteDictionaryById(chipGroup, chip, chip.tag as DictionaryBean)
        }


        chipGroup.addView(chip)
    }

    /**
     * 批量显示字典标签
     */
    private fun displayDictionaryTags(chipGroup: ChipGroup, dictionaries: List<DictionaryBean>) {
        // The group is cleared first, so a repeated list result replaces the chips instead of
        // adding duplicates.
        chipGroup.removeAllViews()
        dictionaries.forEach { dict ->
            addDictionaryTag(chipGroup, dict)
        }
    }

    /**
     * 通过字典ID删除字典（立即禁用并变灰）
     */
    private fun deleteDictionaryById(chipGroup: ChipGroup, chipView: Chip, dictionary: DictionaryBean) {
        // 立即禁用并变灰
        chipView.isEnabled = false
        // The chip stays disabled until showDeleteDict either removes it or calls
        // restoreChipState, which stops a second delete request for the same word.
        chipView.alpha = 0.6f

        // 发送删除请求
        viewmodel.sendUiIntent(DictIntent.DeleteDict(LoginInfo.authToken ?: "", dictionary.id))
    }

    /**
     * 删除失败时恢复 Chip 可点击 + 透明度
     */
    private fun restoreChipState(id: Int) {
        // 遍历找到对应的 Chip，恢复状态
        val chipCount = binding.chipGroup.childCount
        for (i in 0 until chipCount) {
            val child = binding.chipGroup.getChildAt(i)
            if (child is Chip) {
                val chipData = child.tag as? DictionaryBean
                // A chip without a DictionaryBean tag gives a null id, which never equals an Int,
                // so it is skipped.
                if (chipData?.id == id) {
                    child.isEnabled = true  // 恢复可点击
                    child.alpha = 1.0f      // 恢复透明度
                    break
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the keyboard listener when the activity is destroyed, so later keyboard events
        // no longer try to resize this activity's views.
        keybord?.removeOnKeyBordStateListener()
    }
}
