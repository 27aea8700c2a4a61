/*
 * Formats messages and writes them through AppLog. All eight prefix-and-value methods reach log
 * and write a warning. Every error method reaches logError, most after appending the exception's
 * message to a StringBuilder the caller supplies.
 */
package logging

import app.webbridge.AppLog

/**
 * Shared shapes of log lines: a prefix and a value, or a message and the exception that ended it.
 */
object ErrorLogger {
    /**
     * A null value is written as "null", e.g. ("id=", null) logs "id=null".
     */
    fun log(prefix: String, value: Any?, tag: String) = AppLog.w(tag, prefix + value)
    fun logTagged(prefix: String, value: Any?, tag: String) = log(prefix, value, tag)
    fun logWithTag(prefix: String, value: Any?, tag: String) = log(prefix, value, tag)
    fun logMessage(prefix: String, value: Any?, tag: String) = log(prefix, value, tag)
    fun logWithPrefix(prefix: String, value: Any?, tag: String) = log(prefix, value, tag)
    fun logJoined(prefix: String, value: Any?, tag: String) = log(prefix, value, tag)
    fun logConcat(prefix: String, value: Any?, tag: String) = log(prefix, value, tag)
    fun logPrefixed(prefix: String, value: Any?, tag: String) = log(prefix, value, tag)
    /**
     * Appending changes the caller's builder in place.
     */
    fun appendAndLog(message: StringBuilder, value: Any?, tag: String) = AppLog.w(tag, message.append(value).toString())

    fun logError(e: Throwable, message: CharSequence?, tag: String) = AppLog.e(tag, message.toString(), e)
    /**
     * The builder is changed in place; a null exception message is appended as "null".
     */
    fun logErrorAppendingMessage(e: Throwable, message: StringBuilder, tag: String) = logError(e, message.append(e.message), tag)
    fun logException(e: Throwable, message: StringBuilder, tag: String) = logErrorAppendingMessage(e, message, tag)
    fun logFailure(e: Throwable, message: StringBuilder, tag: String) = logErrorAppendingMessage(e, message, tag)
    fun logExceptionWithBuilder(e: Throwable, message: StringBuilder, tag: String) = logErrorAppendingMessage(e, message, tag)

    /**
     * E.g. ("size ", 2048, " B") gives "size 2048 B".
     */
    fun sizeMessage(prefix: String, size: Long, suffix: String): StringBuilder =
        StringBuilder(prefix).append(size).append(suffix)
    fun concat(prefix: String, value: Any?) = prefix + value
    /**
     * Like logErrorAppendingMessage, this changes the builder it is passed.
     */
    fun appendMessage(e: Throwable, message: StringBuilder) = message.append(e.message).toString()
}
