package app.webbridge

object StringUtils {
    /**
     * Any match starting with "\n" or " \n" becomes "  \n".
     */
    object NewLineSpacer : (MatchResult) -> CharSequence {
        // 处理匹配逻辑：判断匹配开头是否是需要空格补全的换行符
        override fun invoke(match: MatchResult): CharSequence {
            // 被匹配的一段字符
            val matchedText = match.value
            // 如果匹配内容以换行符开头则返回拼接了两个空格的换行符，否则返回原内容
            return if (matchedText.startsWith("\n")
                || matchedText.startsWith(" \n")
            ) {
                "  \n"
            } else {
                matchedText
            }
        }
    }

    // 移除所有 emoji 表情符号
    fun filterEmoji(
        text: String,
        replacement: String = ""
    ): String {
        // 覆盖所有主流 emoji（包括表情、符号、交通工具等）
        val emojiRanges = listOf(
            "\uD83D\uDE00-\uD83D\uDE4F",  // 表情符号
            "\uD83C\uDF00-\uD83C\uDFFF",  // 杂项符号和象形文字
            "\uD83D\uDE80-\uD83D\uDEFF",  // 交通工具和地图
            "\u2600-\u26FF",              // 杂项符号
            "\u2700-\u27BF",              // 装饰符号
            "\uD83E\uDD00-\uD83E\uDDFF",  // 补充符号和象形文字
            "\uD83C\uDDE6-\uD83C\uDDFF"   // 国旗 (Regional Indicator Symbols)
        )

        // 构建正则表达式字符类
        val regex = "[${emojiRanges.joinToString("")}]".toRegex()
        // Each surrogate-pair range is read as a code point range, for example U+1F600 to U+1F64F.
        return text.replace(regex, replacement)
    }

    // 只保留中文、日文、韩文、英文、数字和常用标点符号
    fun filterAllowedCharactersPrecise(input: String): String {
        val allowed = StringBuilder()

        // The filter checks single UTF-16 chars, so characters outside the BMP and accented Latin
        // letters are dropped.
        return input.filterTo(allowed) { char ->
            when {
                char in '\u4E00'..'\u9FFF' || // CJK Unified Ideographs
                        char in '\u3040'..'\u30FF' || // Hiragana and Katakana
                        char in '\uAC00'..'\uD7AF' || // Hangul Syllables
                        char in 'a'..'z' || // Lowercase alphabet
                        char in 'A'..'Z' || // Uppercase alphabet
                        char in '0'..'9' || // Digits
                        char in " ,.!?;:'\"()[]{}-–—、。！？；：「」『』（）【】・…‥々〆" -> true
                else -> false
            }
        }.toString() // 移除所有可疑字符
    }

    /**
     * Extracts the URL from a string that may contain a title and a URL.
     *
     * @param input The input string containing both a title and a URL.
     * @return The extracted URL, or an empty string if no URL is found.
     */
    fun extractUrlFromString(input: String): String {
        val urlPattern = "(https?://\\S+)".toRegex() // 匹配以 http 或 https 开头的链接
        // Only the first link is returned. \S+ runs to the next whitespace, so trailing
        // punctuation stays attached.
        return urlPattern.find(input)?.groups?.get(1)?.value ?: ""
    }

    // 移除换行符、回车符和制表符，空字符串或 null 返回 ""
    fun removeWhitespaceChars(str: String?): String {
        return if (str == null || str.count() <= 0) {
            ""
        } else {
            // Spaces are kept.
            str.replace("[\n\r\t]".toRegex(), "")
        }
    }

    /**
     * The literal "\\f" must be removed before single backslashes. Otherwise the backslash goes
     * first and a stray 'f' remains.
     */
    fun removeEscapeCharacters(input: String): String {
        return input
            .replace("\n", "")    // 换行符 (ASCII 10)
            .replace("\t", "")    // 制表符 (ASCII 9)
            .replace("\r", "")    // 回车符 (ASCII 13)
            .replace("\b", "")   // 退格符 (ASCII 8)
            .replace("\\f", "")   // 字面量 \f（反斜杠加 f）
            .replace("\\", "")   // 反斜杠
            .replace("\"", "")   // 双引号
    }

    // 检查字符串是否为数字
    fun isNumeric(input: String): Boolean {
        // 使用正则表达式检查字符串是否只包含数字
        val regex = "^\\d+$".toRegex()
        // An empty string does not match.
        return regex.matches(input)
    }

    // 检查字符串是否为UUID
    fun isUUID(input: String): Boolean {
        // 使用正则表达式检查字符串是否是有效的 UUID 格式
        val regex = "^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$".toRegex()
        return regex.matches(input)
    }

    fun removeAllWhitespace(input: String): String {
        // 使用正则表达式匹配所有类型的空格字符
        val whitespaceRegex = "\\s".toRegex() // `\s` 匹配所有空白字符
        return input.replace(whitespaceRegex, "")
    }

    /**
     * 手机号脱敏：保留前3位和后4位，中间用*替换
     * @param phoneNumber 原始手机号（需符合中国大陆11位格式）
     * @return 脱敏后字符串，非11位原样返回
     */
    fun maskPhoneNumber(phoneNumber: String?): String? {
        return if (phoneNumber?.length == 11) {
            // If any of the 11 characters is not a digit, the regex finds no match and the value
            // comes back unchanged. Null returns null.
            phoneNumber.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        } else {
            phoneNumber // 非标准长度返回原值
        }
    }

    /**
     * Together the alternatives match every \n, so each one gets two spaces in front. Spaces
     * already before it stay, so " \n" becomes "   \n".
     */
    fun replaceNewLineWithSpaces(input: String): String {
        // 通过 NewLineSpacer 在换行符前补两个空格，以触发 Markdown 换行
        return input.replace(
            "(?<! )\n|(?<= )\n|(?<=  )\n".toRegex(),
            StringUtils.NewLineSpacer
        )
    }

    /**
     * 将所有换行符 \n 替换为 空格 + 换行符（即 "  \n"），强制触发 Markdown 的换行识别
     */
    fun replaceNewLineWithSpaces2(input: String): String {
        // "\n\n" becomes "  \n  \n".
        return input.replace("\n", "  \n") // 所有换行符前添加两个空格
    }
}
