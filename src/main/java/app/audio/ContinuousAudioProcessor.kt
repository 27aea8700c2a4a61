/*
 * Turns a stream of recorded audio files into layered transcription text. Each incoming file
 * becomes an indexed AudioChunk. After each arrival, handleGroupTasks may merge the newest chunk,
 * or a trailing group of 5, 10 or 15 chunks, into one file, register it and pass it to
 * onMergedAudioReady. Recognition comes back through onTextResult, matched by merged path, and
 * lands in layeredChunks as interim text or, for FINAL, in finalChunks, which also drops the
 * covered audio chunks. Shared lists are guarded by lock, while mutex serialises merging and
 * registration.
 */
package app.audio

import com.valmevio.notes.base.MyApplication
import com.valmevio.notes.bean.AudioProcessorResultBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.util.safeTakeLast
import app.webbridge.AppLog
import app.webbridge.FileUtil
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * onTextResult accepts a result only for a path passed to onMergedAudioReady whose zone is still
 * registered.
 */
class ContinuousAudioProcessor(
    internal val onMergedAudioReady: (start: Int, filePath: String) -> Unit
) {

    internal val TAG = "ZT5-ContinuousAudioProcessor"

    /**
     * Read and incremented only inside synchronized(lock), so each chunk gets a distinct index.
     */
    private var chunkCounter = 0 // 加个全局自增序号
    /**
     * Copy-on-write lets getCurrentText, getLastFile and handleGroupTasks iterate without the
     * lock. Finalised chunks are removed, so it holds only the unfinalised tail.
     */
    private val audioChunks = CopyOnWriteArrayList<AudioChunk>()

    /**
     * SupervisorJob keeps one failing task from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Tasks sent for recognition and not yet answered. onTextResult removes an entry when its path
     * returns.
     */
    internal val correctionZones = ArrayList<CorrectionTaskMeta>()
    private val mutex = Mutex()
    /**
     * Finalised text per index range. Any range here blocks later overlapping tasks.
     */
    private val finalChunks = ArrayList<TextChunk>()
    /**
     * Interim text per index range, kept sorted by start.
     */
    private val layeredChunks = ArrayList<TextChunk>()
    private val lock = Any()

    /**
     * priority is set by each task launched over the chunk; text is filled only by a SHORT result
     * for this single index.
     */
    data class AudioChunk(
        var index: Int,
        val filePath: String,
        var text: String = "",
        var priority: Int = PRIORITY_SHORT
    )

    class TextChunk(
        val priority: Int,
        val start: Int,
        val end: Int,
        val text: String
    ) {
        override fun toString(): String =
            "TextChunk(priority=$priority, start=$start, end=$end, text='$text')"
    }

    data class FileChunk(
        val priority: Int,
        val filePath: String,
        val start: Int,
        val end: Int
    ) {
        override fun toString(): String =
            "FileChunk(priority=$priority, filePath='$filePath', start=$start, end=$end)"
    }


    /**
     * An in-flight task over indices start..end inclusive; filePath is the lookup key in
     * onTextResult.
     */
    data class CorrectionTaskMeta(
        val start: Int,
        val end: Int,
        val priority: Int,
        var filePath: String
    ) {
        override fun toString(): String =
            "CorrectionTaskMeta(start=$start, end=$end, priority=$priority, filePath='$filePath')"
    }

    /**
     * The newest chunk gets a SHORT task while it is still SHORT. Then at most one group task
     * starts, checking FINAL, LONG, MEDIUM in that order; a group qualifies when its first chunk
     * is below that level. Example: when index 4 arrives with chunks 0..4 at SHORT, SHORT 4 and
     * MEDIUM 0..4 both launch. When index 9 arrives, chunk 0 is MEDIUM, below LONG, so LONG 0..9
     * starts and MEDIUM is not checked.
     */
    private fun handleGroupTasks() {
        // 根据当前片段数量决定是否启动校正任务
        val total = audioChunks.size
        AppLog.d(TAG, "🔎 当前片段数量：$total，开始判断是否需要启动处理任务")
        if (total >= 1) {
            if (audioChunks.last().priority == PRIORITY_SHORT) {
                // 启动 SHORT 校正任务
                val shortChunks = audioChunks.lastOrNull() ?: return
                AppLog.d(TAG, "➡️ 启动短片段任务：index=${shortChunks.index}")
                val chunkList = mutableListOf<AudioChunk>()
                chunkList.add(shortChunks)
                launchCorrectionTask(
                    PRIORITY_SHORT, chunkList
                )
            }
        }

        if (total >= SIZE_FIANL) {
            val lastFinalGroup = audioChunks.safeTakeLast(SIZE_FIANL)
            if (lastFinalGroup.first().priority < PRIORITY_FINAL) {
                // 启动 FINAL 校正任务
                AppLog.d(TAG, "🚀 启动 FINAL 任务：[${lastFinalGroup.first().index}-${lastFinalGroup.last().index}]")
                launchCorrectionTask(PRIORITY_FINAL, lastFinalGroup)
                return
            }
        }
        if (total >= SIZE_LONG) {
            val lastLongGroup = audioChunks.safeTakeLast(SIZE_LONG)
            if (lastLongGroup.first().priority < PRIORITY_LONG) {
                // 启动 LONG 校正任务
                AppLog.d(TAG, "🚀 启动 LONG 任务：[${lastLongGroup.first().index}-${lastLongGroup.last().index}]")
                launchCorrectionTask(PRIORITY_LONG, lastLongGroup)
                return
            }

        }
        if (total >= SIZE_MEDIUM) {
            val lastMiddleGroup = audioChunks.safeTakeLast(SIZE_MEDIUM)
            if (lastMiddleGroup.first().priority < PRIORITY_MEDIUM) {
                // 启动 MEDIUM 校正任务
                AppLog.d(TAG, "🚀 启动 MEDIUM 任务：[${lastMiddleGroup.first().index}-${lastMiddleGroup.last().index}]")
                launchCorrectionTask(PRIORITY_MEDIUM, lastMiddleGroup)
                return
            }

        }
    }

    /**
     * A zone is overridden when a registered task overlaps its inclusive range with equal or
     * higher priority, or any finalised range overlaps it. Example: with LONG 0..9 registered,
     * MEDIUM 5..9 gives 0 <= 9 and 9 >= 5 at lower priority, so it is rejected. A repeat of a
     * registered range and priority is rejected too, which stops duplicates while priorities are
     * not yet updated.
     */
    internal fun isOverridden(zone: CorrectionTaskMeta): Boolean {
        synchronized(lock) {
        val taskMeta = correctionZones
            .firstOrNull { it.start <= zone.end && it.end >= zone.start && it.priority >= zone.priority }
        if (taskMeta != null) {
            AppLog.i(TAG, "isOverridden-overridden1存在交集:$taskMeta")
        }
        val taskchunk = finalChunks
            .firstOrNull { it.start <= zone.end && it.end >= zone.start }
        if (taskchunk != null) {
            AppLog.i(TAG, "isOverridden-overridden2存在交集:$taskchunk")
        }
        val overridden = taskMeta != null || taskchunk != null
        if (overridden)
            AppLog.d(TAG, "⚠️ 检查到当前任务被覆盖：$zone")
        return overridden
        }
    }

    /**
     * Walks start..end, preferring interim text. When a layered chunk covers i, its whole text is
     * appended and i skips past it; otherwise the chunk with index i adds its text. Example:
     * layered 0..9 plus chunks 10..14 give the layered text then five chunk texts.
     */
    private fun buildTextForRange(
        audioChunks: List<AudioChunk>,
        layeredChunks: List<TextChunk>,
        start: Int,
        end: Int
    ): String {
        return buildString {
            var i = start
            while (i <= end) {
                val layered = layeredChunks.firstOrNull { i >= it.start && i <= it.end }
                if (layered != null) {
                    append(layered.text)
                    // The i++ below then lands on the first index after the layered range.
                    i = layered.end
                } else {
                    audioChunks.firstOrNull { it.index == i }
                        ?.let {
                            append(it.text)
                        }
                }
                i++
            }
        }
    }

    /**
     * Acts only on a non-blank SHORT result whose preceding index start-1 is still present with
     * blank text, treated as a sentence break. If an earlier chunk has text, everything from the
     * head through that blank chunk is finalised. Example: indices 0, 1, 2 with texts "a", "" and
     * a result for 2: index 1 is at position 1, position 0 has "a", so FINAL runs over 0..1.
     */
    private fun handleSentenceBreak(
        zone: CorrectionTaskMeta, result: String
    ) {
        if (zone.priority != PRIORITY_SHORT) return
        if (zone.start < 0) return
        if (audioChunks.isEmpty()) {
            return
        }
        val lastChunk =
            audioChunks.lastOrNull { it.index == (zone.start - 1) }
        // A list position, not a chunk index; the two differ once head chunks are finalised.
        val startIndex = if (lastChunk != null) audioChunks.indexOf(lastChunk) else -1
        if (result.isNotBlank()) {
            if (lastChunk?.text?.isNotBlank() == true) {
                return
            }
        } else {
            return
        }
        //检测断句
        AppLog.d(
            TAG,
            "📝 收到识别结果： start $startIndex"
        )
        var text = ""
        var i = 0
        // With startIndex -1 the loop never runs and nothing is launched.
        while (text.isEmpty() && i < startIndex) {
            AppLog.d(TAG, "📝 收到识别结果： start while $i ," + audioChunks[i].text)
            if (audioChunks[i].text.isNotEmpty()) {
                text = audioChunks[i].text
            }
            i++
        }
        if (text.isNotEmpty()) {
            AppLog.d(
                TAG,
                "📏 识别到断句，重新启动 FINAL 处理：[${audioChunks.firstOrNull()?.index}-${zone.start - 1}]"
            )
            // take(startIndex + 1) ends at the blank chunk, excluding the chunk that produced the
            // result.
            launchCorrectionTask(
                PRIORITY_FINAL, audioChunks.take(startIndex + 1)
            )
        }

    }

    /**
     * Called from onTextResult inside lock. Lower-priority interim entries overlapping the zone
     * are dropped and its audio chunks removed. If a dropped entry reached past the last final
     * range, surviving chunks up to its end return as single-index SHORT entries. Example: final
     * 0..12 drops MEDIUM 10..14, so chunks 13 and 14 come back as two SHORT entries.
     */
    private fun addFinalChunk(
        textChunk: TextChunk,
        zone: CorrectionTaskMeta
    ): AudioProcessorResultBean {
        AppLog.d(TAG, "📍 加入最终文案列表（FinalChunks）：$textChunk,zone:$zone")
        var chunkss = ""
        layeredChunks.forEach {
            chunkss += "$it \n"
        }
        AppLog.d(TAG, "📍 加入最终文案列表 layeredChunks删除前：$chunkss")

        val deleteLayeredList = layeredChunks
            .filter { it.start <= zone.end && it.end >= zone.start && it.priority < zone.priority }
        deleteLayeredList.sortedBy { it.start }
        // -1 when nothing was removed, which skips the restore step below.
        val maxEnd = deleteLayeredList.lastOrNull()?.end ?: -1
        //删除中间的范围
        layeredChunks.removeAll(deleteLayeredList)
        var chunks = ""
        audioChunks.forEach {
            chunks += "${it.index},"
        }
        AppLog.d(TAG, "chunks-INDEX:$chunks")
        //删除音频里的范围
        audioChunks.removeAll { it.index in zone.start..zone.end }
        var layeredAfter = ""
        layeredChunks.forEach { layered ->
            layeredAfter += "$layered \n"
        }
        AppLog.d(TAG, "📍 加入最终文案列表 layeredChunks删除后：$layeredAfter")

        //把最终的文案加入到最终列表
        finalChunks.add(textChunk)

        if (finalChunks.size > 1) {
            finalChunks.sortBy { it.start }
        }
        if (maxEnd > finalChunks.last().end) {
            audioChunks.forEach {
                if (it.index in (finalChunks.last().end + 1)..maxEnd) {
                    layeredChunks.add(
                        TextChunk(
                            start = it.index,
                            end = it.index,
                            text = it.text,
                            priority = PRIORITY_SHORT
                        )
                    )
                }
            }
        }
        if (layeredChunks.size > 1) {
            layeredChunks.sortBy { it.start }
        }
        val resultBean = AudioProcessorResultBean()
        // 2 marks a finalisation result; onTextResult uses 1 for an interim update.
        resultBean.type = 2
        resultBean.finalChunks = finalChunks
        resultBean.layeredChunks = layeredChunks
        return resultBean
    }

    /**
     * Bounds come from the group's first and last indices, relying on consecutive indices. A
     * failed merge or overridden zone abandons the task; withLock still releases the mutex on that
     * early return. The callback runs outside the mutex, so it does not hold up the next merge.
     */
    private fun launchCorrectionTask(priority: Int, group: List<AudioChunk>) {
        if (group.isEmpty()) {
            AppLog.e(TAG, "❌ launchCorrectionTask group is null")
            return
        }

        val startIndex = group.first().index
        val endIndex = group.last().index

        // 合并该组音频并登记校正任务，识别结果经 onTextResult 返回
        scope.launch {
            val zone = mutex.withLock {
                val filePath = mergeAudioFiles(group.map { it.filePath })
                if (filePath.isNullOrEmpty()) return@launch
                val zone = CorrectionTaskMeta(startIndex, endIndex, priority, filePath)
                synchronized(lock) {
                    if (isOverridden(zone)) return@launch
                    correctionZones.add(zone)
                }
                group.forEach { it.priority = priority }
                zone
            }
            onMergedAudioReady(zone.start, zone.filePath)
        }
    }

    fun onNewAudioChunk(
        filePath: String
    ) {
        scope.launch {
            // Indices grow by one per incoming file. Range checks throughout rely on consecutive
            // indices.
            //初始化 添加文件
            val chunk = synchronized(lock) {
                AudioChunk(chunkCounter, filePath).also { chunkCounter++; audioChunks.add(it) }
            }
            AppLog.d(TAG, "📥 新录音片段加入：index=${chunk.index}, path=${filePath}")
            handleGroupTasks()
        }
    }

    /**
     * Returns null for an unknown or already answered path, or for a failed non-FINAL task; a
     * failed FINAL is finalised from known text. A SHORT result is stored on its chunk before
     * handleSentenceBreak reads it. If an interim result is not inserted, a bean is returned with
     * nothing set.
     */
    fun onTextResult(
        success: Boolean,
        filePath: String,
        text: String
    ): AudioProcessorResultBean? {
        synchronized(lock) {
            val zone = correctionZones.firstOrNull { it.filePath == filePath }
            AppLog.w(TAG, "onTextResult-$success,$zone,$filePath,$text")
            if (zone == null) return null

            if (!success) {
                correctionZones.remove(zone)
                if (zone.priority == PRIORITY_FINAL) {
                    //识别失败时，用 layeredChunks 和已有片段拼接结果
                    val rebuiltText =
                        buildTextForRange(
                            audioChunks = audioChunks.filter { it.index in zone.start..zone.end },
                            layeredChunks = layeredChunks,
                            start = zone.start,
                            end = zone.end
                        )
                    return addFinalChunk(
                        TextChunk(PRIORITY_FINAL, zone.start, zone.end, text = rebuiltText),
                        zone = zone
                    )
                }
                return null
            }
            val audioProcessorResultBean = AudioProcessorResultBean()
            correctionZones.remove(zone)
            AppLog.d(TAG, "📝 收到识别结果：filePath=${filePath}, text=$text，zone=$zone")
            //把识别结果赋值到对应的 audioChunk
            if (zone.priority == PRIORITY_SHORT) {
                audioChunks.find {
                    zone.start == it.index && zone.end == it.index
                }?.apply {
                    this.text = text
                }
            }


            handleSentenceBreak(zone, text)

            val newText = text
            val textChunk = TextChunk(
                priority = zone.priority, start = zone.start, end = zone.end, text = newText
            )

            if (zone.priority == PRIORITY_FINAL) {
                return addFinalChunk(textChunk, zone)
            } else {
                //是否已存在覆盖该范围且优先级不低的 layeredChunks
                val find = layeredChunks.find {
                    // Containment, not overlap: only an entry spanning the whole zone at equal or
                    // higher priority blocks it.
                    it.start <= zone.start && it.end >= zone.end && it.priority >= zone.priority
                }
                //该范围内仍存在的音频片段
                val chunks = audioChunks.filter { it.index in zone.start..zone.end }
                if (find == null && chunks.isNotEmpty()) {

                    // 加入结果并替换同范围内优先级较低的文案
                    AppLog.d(TAG, "📌 添加新的临时文案：$textChunk")
                    var chunkss = ""
                    layeredChunks.forEach {
                        chunkss += "$it \n"
                    }
                    AppLog.d(TAG, "📍 添加新的临时文案 layeredChunks删除前：$chunkss")
                    //删除范围内优先级较低的文案
                    val layeredList = layeredChunks.filter {
                        // Only entries wholly inside the zone are replaced; partial overlaps stay.
                        it.start >= zone.start && it.end <= zone.end && it.priority < zone.priority
                    }


                    layeredChunks.removeAll(layeredList)
                    layeredChunks.add(textChunk)
                    if (layeredChunks.size > 1) {
                        layeredChunks.sortBy { it.start }
                    }
                    var chunks = ""
                    layeredChunks.forEach {
                        chunks += "$it \n"
                    }
                    AppLog.d(TAG, "📍 添加新的临时文案 layeredChunks删除后：$chunks")


                    audioProcessorResultBean.type = 1
                    audioProcessorResultBean.finalChunks = finalChunks
                    audioProcessorResultBean.layeredChunks = layeredChunks
                } else {
                    AppLog.d(TAG, "🚫 存在更高优先级临时文案，当前结果不插入")

                }
                var str1 = ""
                finalChunks.forEach {
                    str1 += it.text + "\n"
                }
                var str2 = ""
                layeredChunks.forEach {
                    str2 += it.text
                }
                val str = str1 + "=======\n" + str2
                AppLog.e(TAG, "最终文案:$str")
                return audioProcessorResultBean
            }

        }
    }


    /**
     * Callers treat a null or empty result as a failed merge.
     */
    internal fun mergeAudioFiles(files: List<String>): String? {
        // The millisecond timestamp and a random suffix make the name unique per merge.
        // onTextResult later matches on this exact path.
        val outputPath =
            "${FileUtil.getAppRecordCacheDir(MyApplication.instance)}/merge_${System.currentTimeMillis()}_${UUID.randomUUID()}.mp3"
        AppLog.d(TAG, "🔧 开始合并音频文件，共${files.size}个，输出路径=$outputPath")
        return FileUtil.mergeMP3Files(files, outputPath)
    }

    // ======================================================================
    // 📌 外部接口封装
    // ======================================================================

    /**
     * 📄 获得当前累计的文字内容（整体拼接）
     */
    fun getCurrentText(): String {
        // Unlocked read covering only unfinalised chunks, whose text comes from SHORT results
        // alone.
        val text = audioChunks.joinToString("") { it.text }
        AppLog.d(TAG, "📖 获取当前暂存文字：$text")
        return text
    }

    /**
     * 📄 获取 finalChunks 列表（按 start 排序）
     */
    fun getDetailedTextChunks(): List<TextChunk> {
        AppLog.d(TAG, "📄 获取最终文案（FinalChunks）：共 ${finalChunks.size} 段")
        // sortedBy returns a new list, so callers get a snapshot taken under the lock.
        return synchronized(lock) { finalChunks.sortedBy { it.start } }
    }

    /**
     * 📄 获取 layeredChunks 列表（按 start 排序）
     */
    fun getPendingTextChunks(): List<TextChunk> {
        AppLog.d(TAG, "🕐 获取暂存文案（LayeredChunks）：共 ${layeredChunks.size} 段")
        return synchronized(lock) { layeredChunks.sortedBy { it.start } }
    }

    /**
     * 📤 获取当前最终合并音频文件
     */
    fun getLastFile(): FileChunk? {
        // Merges every unfinalised chunk; start and end are the first and last remaining indices.
        val fileChunks = audioChunks.map { it.filePath }
        val outputPath = mergeAudioFiles(fileChunks)
        if (outputPath.isNullOrEmpty()) {
            AppLog.w(TAG, "❌ 获取最终合并文件失败")
            return null
        }
        return FileChunk(
            PRIORITY_FINAL,
            outputPath,
            start = audioChunks.first().index,
            end = audioChunks.last().index
        ).apply {
            AppLog.d(TAG, "📤 获取当前所有片段合并文件：$this")
        }
    }


    /**
     * Comparisons depend on numeric order SHORT 0 < MEDIUM 1 < LONG 2 < FINAL 3.
     */
    companion object {
        const val PRIORITY_LONG = 2
        const val PRIORITY_MEDIUM = 1
        const val PRIORITY_SHORT = 0
        const val PRIORITY_FINAL = 3

        const val SIZE_FIANL = 15
        const val SIZE_LONG = 10
        const val SIZE_MEDIUM = 5

    }

}
