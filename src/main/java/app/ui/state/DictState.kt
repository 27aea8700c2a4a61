package app.ui.state

import com.valmevio.notes.base.IUiState
import com.valmevio.notes.bean.DictionaryBean

/**
 * 词典UI状态
 */
sealed class DictState : IUiState {
    /** 初始状态 */
    data object Idle : DictState()
    /** 加载中 */
    data object Loading : DictState()
    /** 词典列表数据就绪 */
    data class ShowDictList(val list: List<DictionaryBean>) : DictState()
    /** 添加词典结果 */
    data class ShowAddDict(val isSuccess: Boolean, val bean: DictionaryBean?, val msg: String?) : DictState()
    /** 删除词典结果 */
    data class ShowDeleteDict(val isSuccess: Boolean, val id: Int) : DictState()
}
