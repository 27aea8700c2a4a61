/*
 * Stores the chosen UI language code, "zh" or "en", in the default MMKV instance and applies it to
 * resources. setLanguage stores the code and then calls applyLocale. applyLocale changes the
 * process default Locale, updates the context's Resources in place and recreates an Activity.
 * updateContextLocale instead returns a new configuration context built from a copied
 * Configuration. applySavedLanguage applies the stored code only when it differs from the default
 * Locale's language. Reads fall back to "zh" when nothing is stored.
 */
package app.webbridge

import app.webbridge.AppLog as LogUtils
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration

import com.tencent.mmkv.MMKV
import com.valmevio.notes.R

import java.util.Locale

object LanguageManager {
    /**
     * Evaluated when the object is first used, so MMKV must be initialized before then.
     */
    private val mmkv: MMKV = MMKV.defaultMMKV()
    
    private const val languageKey = "language_key"
    const val LANGUAG_ZH = "zh"
    const val LANGUAG_EN = "en"

    /**
     * The list order defines the selection positions, with 0 for zh and 1 for en.
     * getSelectPosition and setLanguage(index) both rely on it.
     */
    private val languageKeys = arrayListOf(LANGUAG_ZH, LANGUAG_EN)


    @SuppressLint("NewApi")
    private fun applyLocale(context: Context, language: String) {
        val locale = Locale(language)
        // Changes the default Locale for the whole process. getCurrentLanguage and
        // applySavedLanguage read it afterwards.
        Locale.setDefault(locale)

        val config = context.resources.configuration
        // This mutates the context's own Configuration object. An Activity context is then
        // recreated so its views reload with the new strings.
        config.setLocale(locale)

        // 更新 Resources
        context.resources.updateConfiguration(config, context.resources.displayMetrics)

        // 触发 UI 刷新
        if (context is Activity) {
            // 强制 Activity 重建以生效
            context.recreate()
        }
    }


    /**
     * 获取选中的下标
     */
    fun getSelectPosition(context: Context): Int {
        // A stored code outside the list gives indexOf -1, which maps to position 0. For example,
        // "fr" becomes 0.
        val  localLanguageKey = getSavedLanguage()
        return languageKeys.indexOf(localLanguageKey).let {
            if (it == -1) {
                0
            } else {
                it
            }
        }
    }



    fun setLanguage(context: Context, index: Int) {
        // An out-of-range index falls back to zh. Index 5 makes getOrNull return null, so "zh" is
        // stored.
        val key =   languageKeys.getOrNull(index)?: LANGUAG_ZH
        mmkv.encode(languageKey, key)
        applyLocale(context, key)
    }

    /**
     * 保存并应用指定语言
     */
    fun setLanguage(context: Context, language: String) {
        // Any string is stored as given without checking it against languageKeys.
        // getSelectPosition later shows an unknown code as position 0.
        mmkv.encode(languageKey, language)
        applyLocale(context, language)
    }

    /**
     * 获取保存的语言
     */
    fun getSavedLanguage(): String {
        // The elvis operator covers a null return even though a default is passed.
        return mmkv.decodeString(languageKey, LANGUAG_ZH) ?: LANGUAG_ZH
    }

    /**
     * 获取保存的语言显示文本
     */
    fun getSavedLanguageShowText(context: Context): String {
        val languageKey = getSavedLanguage()
        // Every code other than "en" shows the Chinese label.
        return if (languageKey == LANGUAG_EN) {
            context.getString(R.string.setting_language_english)
        } else {
            context.getString(R.string.setting_language_chinese)
        }
    }
   
    /**
     * 获取选择语言key列表
     */
    fun getLanguageKeyList(): ArrayList<String> {
        // Returns the backing list itself, so a caller that modifies it changes the positions used
        // by the index methods.
        return languageKeys
    }

    /**
     * 通过Context和语言代码创建装饰后的上下文
     */
    @SuppressLint("NewApi")
    fun updateContextLocale(context: Context, language: String): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)

        // Copies the configuration so the source context's resources are not changed by setLocale
        // here.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)

        LogUtils.d("$TAG", "应用语言设置: $language / ${locale.language}")
        
        // 使用 createConfigurationContext 将配置应用到新的Context
        val updatedContext = context.createConfigurationContext(configuration)
        // A Resources that applyLocale switched in place may be handed out again for this locale: set it back.
        updatedContext.resources.updateConfiguration(configuration, updatedContext.resources.displayMetrics)

        // 判断资源文件是否更新，通过读取当前语言资源
        val currentTestString = updatedContext.resources.configuration.locales[0]
        LogUtils.d("$TAG", "使用 createConfigurationContext，Locale: $currentTestString")
        return updatedContext
    }





    private const val TAG = "ZT5-LanguageManager"

    /** 获取当前系统语言 */
    fun getCurrentLanguage(): String {
        // This reads the process default, which applyLocale and updateContextLocale overwrite.
        // After either has run, it returns the applied language rather than the device setting.
        return Locale.getDefault().language
    }

    /** 获取应用支持的语言 */
    fun getLocale(): Locale {
        val localLanguageKey = getSavedLanguage()
        // Every stored code except "zh" maps to Locale.ENGLISH.
        return if (localLanguageKey == LANGUAG_ZH) {
            Locale.CHINA
        } else {
            Locale.ENGLISH
        }
    }
 

    /**
     * 应用保存的语言设置
     */
    fun applySavedLanguage(context: Context): Context {
        val savedLanguage = getSavedLanguage()
        val currentLanguage = getCurrentLanguage()
        
        // Because applyLocale sets the default Locale, calls after the first successful apply find
        // the languages equal and skip it. That avoids recreating an Activity again.
        if (savedLanguage != currentLanguage) {
            applyLocale(context, savedLanguage)
        }
        
        // Returns the same context it was given, changed in place or left untouched.
        return context
    }
    
}
