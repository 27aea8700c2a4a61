package app.webbridge

import android.content.Context
import com.valmevio.notes.R
import kotlin.random.Random

/**
 * 名人名言提供器
 * 用于获取名人名言数据
 */
object QuoteProvider {

    /**
     * 获取所有名人名言
     * @param context Context 用于访问资源
     * @return 名人名言数组
     */
    fun getAllQuotes(context: Context): Array<String> {
        // The resource array is read on every call, including each index and count lookup.
        return context.resources.getStringArray(R.array.inspirational_quotes)
    }

    /**
     * 获取指定索引的名人名言
     * @param context Context 用于访问资源
     * @param index 名言索引
     * @return 指定索引的名人名言，如果索引超出范围则返回空字符串
     */
    fun getQuoteAtIndex(context: Context, index: Int): String {
        val quotes = getAllQuotes(context)
        // An out-of-range index returns an empty string instead of throwing.
        return if (index >= 0 && index < quotes.size) {
            quotes[index]
        } else {
            ""
        }
    }

    /**
     * 获取名人名言总数
     * @param context Context 用于访问资源
     * @return 名言总数
     */
    fun getQuotesCount(context: Context): Int {
        return getAllQuotes(context).size
    }

    /**
     * 获取随机名人名言
     * @param context Context 用于访问资源
     * @return 随机选择的名人名言
     */
    fun getRandomQuote(context: Context): String {
        val quotes = context.resources.getStringArray(R.array.inspirational_quotes)
        // An empty array makes nextInt(0) throw IllegalArgumentException.
        return quotes[Random.nextInt(quotes.size)]
    }
}
