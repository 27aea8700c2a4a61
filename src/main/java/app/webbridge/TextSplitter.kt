/*
 * Splits or shortens text at word or punctuation boundaries. splitString makes chunks of about
 * size characters, extended to the next non-alphanumeric character. truncateString cuts to
 * maxLength, then backs off to the last sentence mark or comma.
 */
package app.webbridge

object TextSplitter {

    fun splitString(input: String, size: Int): ArrayList<String> {
        if (size <= 0) {
            throw IllegalArgumentException("Size must be greater than 0")
        }
        if (input.isBlank()) {
            return arrayListOf()
        }
        val result = arrayListOf<String>()
        var start = 0
        while (start < input.length) {
            var end = minOf(start + size, input.length)
            // 找到下一个非字母数字字符的位置
            if (end < input.length && input[end - 1].isLetterOrDigit()) {
                for (i in end until input.length) {
                    if (!input[i].isLetterOrDigit()) {
                        end = i + 1
                        break
                    }
                }
            }
            result.add(input.substring(start, end))
            start = end
        }
        return result
    }

    fun truncateString(input: String, maxLength: Int): String {
        if (maxLength <= 0) {
            throw IllegalArgumentException("maxLength must be greater than 0")
        }
        if (input.isBlank()) {
            return ""
        }
        // 如果最大截取长度小于字符串长度，则重设最高可截取位置
        var text = if (input.length > maxLength) {
            input.substring(0, maxLength)
        } else {
            input
        }
        //优先查问号和句号
        val questionMarkIndex = text.lastIndexOfAny(charArrayOf('。','？','?'))
        if (questionMarkIndex != -1) {
            return text.substring(0, questionMarkIndex + 1)
        }
        //找不到的话再找逗号
        val dunIndex = text.lastIndexOf(',')
        if (dunIndex != -1) {
            return text.substring(0, dunIndex + 1)
        }
        return text
    }
}
