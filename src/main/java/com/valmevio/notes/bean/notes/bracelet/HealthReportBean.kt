/*
 * Holds one health report record with ids, text, score, statuses and timestamps.
 */
package com.valmevio.notes.bean.notes.bracelet

data class HealthReportBean(
    var id :Int? =null,         // 数据ID
    var uid :String? =null,         // 用户ID
    var title :String? =null,         // 标题
    var content :String? =null,         // 内容
    var backgroundImage :String? =null,         // 背景图片链接
    var score :Int? =null,         // 分数
    var type :Int? =null,         // 类型
    var dataStatus :Int? =null,         // 数据状态
    var generateStatus :Int? =null,        // 生成状态
    var showTime :Int? =null,        // 日期
    var createTime :Long? =null,         // 创建时间
    var updateTime :Long? =null,         // 更新时间
) {
    /**
     * Passes background image, score and content by position, so their order must match that
     * constructor; canGenerate comes from the caller.
     */
    fun toH5Bean(canGenerate: Boolean): HealthReportH5Bean {
        // 第四个参数使用默认值
        return HealthReportH5Bean(backgroundImage,score,content,title = title,canGenerate = canGenerate)
    }

}
