/*
 * Keeps an ordered list of detection strategies filled through registerStrategy and consulted in
 * that order by detect. With nothing registered, detect returns its fallback at once.
 */
package detect.strategy

import android.content.Context
import android.content.Intent
import detection.DetectionStrategy

class StrategyChain {

    /**
     * 已注册的检测策略列表
     */
    private val strategies = mutableListOf<DetectionStrategy>()

    /**
     * 依次执行已注册的策略，返回第一个非空结果；若全部为空，返回 3
     */
    fun detect(context: Context, intent: Intent): Int {
        for (strategy in strategies) {
            val source = strategy.detect(context, intent)
            if (source != null) {
                return source.toInt()
            }
        }
        return 3
    }

    /**
     * 注册检测策略
     */
    fun registerStrategy(strategy: DetectionStrategy) {
        // There is no duplicate check, so a strategy added twice is stored and consulted twice.
        strategies.add(strategy)
    }
}
