/*
 * Merges the audio files of a list of chunks for one range and hands the result to the processor,
 * recording the range in its correctionZones. execute first checks for an override, then merges;
 * on success it tags the chunks with this priority, notifies onMergedAudioReady, records the zone
 * and, for priority 3, prunes lower-priority zones. On a failed merge, only priority 3 still
 * records a zone and fires onTextResult(false, ...).
 */
package app.audio

import app.audio.ContinuousAudioProcessor.AudioChunk
import app.audio.ContinuousAudioProcessor.CorrectionTaskMeta
import com.valmevio.notes.base.MyApplication
import app.webbridge.AppLog
import app.webbridge.FileUtil

/**
 * 合并音频片段并提交纠错任务，按优先级记录矫正区间
 */
private class CorrectionTaskJob(
    private val processor: ContinuousAudioProcessor,
    private val priority: Int,
    private val start: Int,
    private val end: Int,
    private val segments: List<AudioChunk>
) {
    fun execute() {
        AppLog.d(processor.TAG, "📦 准备合并音频并发送请求：优先级=$priority，范围=[$start-$end]")

        // The file path starts empty and is filled only once a merged or fallback path exists.
        val meta = CorrectionTaskMeta(start, end, priority, "")

        // 🧪 版本覆盖检测
        if (priority != 0 && processor.isOverridden(meta)) { // priority==0即使被覆盖也要走兜底合并
            AppLog.d(processor.TAG, "🗑️ 任务被更高优先级覆盖，放弃处理：[$start-$end], 优先级=$priority")
            return
        }

        val filePaths = segments.map { it.filePath }
        val mergedFile = processor.mergeAudioFiles(filePaths)

        if (mergedFile != null && mergedFile.length > 0) {
            meta.filePath = mergedFile!!
            segments.forEach { it.priority = priority }
            AppLog.d(processor.TAG, "✅ 合并音频完成：$mergedFile，发送回调通知")
            processor.onMergedAudioReady(priority, mergedFile)

            processor.correctionZones.add(meta);
            AppLog.d(processor.TAG, "📌 添加矫正任务记录：$meta")

            // ✅ 如果是最后矫正（priority = 3），清除同区间低优先级矫正任务
            if (meta.priority == 3) {
                // Only exact range matches go: with zones [10-20] at priorities 1 and 3, the
                // priority-1 entry is removed, while [10-25] stays.
                val toRemove = processor.correctionZones.filter {
                    it.priority < meta.priority && it.start == meta.start && it.end == meta.end
                }
                if (toRemove.isNotEmpty()) {
                    processor.correctionZones.removeAll(toRemove)
                }
            }
        } else {
            AppLog.w(processor.TAG, "❌ 合并音频失败，文件为空或异常")

            // ✅ 当前请求已失败，但仍应触发一次兜底文本回调
            if (priority == 3) {
                // The timestamped cache path is not written here; it only keys the failure
                // callback with empty text.
                val failPath = FileUtil.getAppRecordCacheDir(MyApplication.getInstance()) + "/merge_${System.currentTimeMillis()}.mp3"
                meta.filePath = failPath
                segments.forEach { it.priority = 3 }
                processor.correctionZones.add(meta);
                AppLog.w(processor.TAG, "合成失败,走网络回调流程!!!!!!!" + meta)
                processor.onTextResult(false, failPath, "")
            }
        }
    }
}
