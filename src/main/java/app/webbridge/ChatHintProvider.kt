/*
 * Supplies chat hint suggestions: one method returns an empty list of beans, and the other returns
 * fixed prompt strings.
 */
package app.webbridge

import com.valmevio.notes.bean.RecommendBean

object ChatHintProvider {
    fun getChatHintList(): List<RecommendBean> {
        return ArrayList()
    }

    fun getChatHintList2(): List<String> {
        // Returns a new mutable list on each call, so callers can change it freely.
        return mutableListOf("\uD83D\uDCA1你能介绍一些常见的彩票种类吗？", "\uD83D\uDCA1不同彩票的中奖概率有多大？？", "\uD83D\uDCA1如何查询最新的彩票开奖结果？？"
        )
    }
}
