/*
 * Keeps the selected chat model and the server-supplied model list in one process-wide singleton.
 * On first access the selected model is restored from a JSON string in MMKV, falling back to a
 * fixed default when nothing usable is stored. setModelList later replaces the list and takes its
 * first entry if no model is named yet. changeCurrentModel and isDeepSeek both compare modelType
 * with the REASON marker.
 */
package app.notes.config

import app.webbridge.AppLog
import app.webbridge.PrefKeys
import com.google.gson.Gson
import com.valmevio.notes.bean.ModelBean
import com.valmevio.notes.util.MMKVUtil
import java.util.Locale

/**
 * 当前模型与可用模型列表的管理。
 */
object ModelManager {
    var currentModel: ModelBean = ModelBean()
    var modelList: ArrayList<ModelBean> = arrayListOf<ModelBean>()

    /**
     * Parse failures are only printed, leaving the empty ModelBean so the default below applies.
     */
    init {
        //读取缓存的当前模型
        val strJson= MMKVUtil.get(PrefKeys.currentModelJsonKey,"")
        if (strJson!=null && strJson.isNotEmpty()) {
            try {
                currentModel = Gson().fromJson(strJson, ModelBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //设置默认模型
        if (currentModel.modelName.isNullOrEmpty()) {
            currentModel = ModelBean("deepseek-v3", "DeepSeek-V3")
        }
    }

    //切换模型接口返回的 模型列表
    val modelMenuList: List<ModelBean>
        //模型列表
        get() = modelList

    val REASON: String = "reason"

    /**
     * 在与当前模型同系列（模型名 "-" 之前部分）的模型中，切换到推理或非推理模型。
     *
     * isReasonModel：`true` 表示切换到推理模型；切换成功返回 `true`
     */
    fun changeCurrentModel(isReasonModel: Boolean): Boolean {
        var flag = false
        if (currentModel.model== null) return flag
        if (currentModel.model!!.contains("-")) {
            // The series prefix is the text before the first "-", lowercased; e.g. "deepseek-v3"
            // gives "deepseek", which is then matched as a substring of each listed model.
            val modeName = currentModel.model!!.substring(0, currentModel.model!!.indexOf("-")).lowercase(Locale.getDefault())
            if (modeName.isNotEmpty()) {
                // The first entry in the series whose type matches the request wins; with no
                // match, currentModel is unchanged and false is returned.
                for (model in modelList) {
                    if (model.model?.lowercase(Locale.getDefault())?.contains(modeName) == true) {
                        if (isReasonModel && model.modelType == REASON) {
                            currentModel = model
                            flag = true
                            break
                        }
                        if (!isReasonModel && model.modelType != REASON) {
                            currentModel = model
                            flag = true
                            break
                        }
                    }
                }
            }
        }
        return flag
    }

    /**
     * 当前模型的 modelType == "reason"
     */
    fun isDeepSeek(): Boolean {
        AppLog.error("TextViewSelection", "isDeepSeek----:${currentModel.modelType}")
        return currentModel.modelType==REASON
    }

    //后台返回的模型列表
    fun setModelList(models: List<ModelBean?>?) {
        // A null or empty argument leaves the previous list intact, and null items are dropped.
        if (models!=null && models.isNotEmpty()) {
            modelList.clear()
            for (model in models) {
                if (model != null) {
                    modelList.add(model)
                }
            }
            if (currentModel.modelName == null || currentModel.modelName!!.isEmpty()) {
                if (modelList.isNotEmpty())
                currentModel = modelList[0]
            }
        }
        if (currentModel.modelName.isNullOrEmpty()) {
            currentModel = ModelBean("deepseek-v3", "DeepSeek-V3")
        }
    }
}
