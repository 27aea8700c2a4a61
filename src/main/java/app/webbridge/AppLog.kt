package app.webbridge

import timber.log.Timber

/**
 * App-wide logging facade; every call goes to Timber under the given tag.
 */
object AppLog {
    @JvmStatic
    var isLoganEnabled = true

    @JvmStatic fun v(tag: String, msg: String) = Timber.tag(tag).v(msg)
    @JvmStatic fun d(tag: String, msg: String) = Timber.tag(tag).d(msg)
    @JvmStatic fun i(tag: String, msg: String) = Timber.tag(tag).i(msg)
    @JvmStatic fun w(tag: String, msg: String) = Timber.tag(tag).w(msg)
    @JvmStatic fun e(tag: String, msg: String) = Timber.tag(tag).e(msg)
    @JvmStatic fun e(tag: String, msg: String, t: Throwable?) = Timber.tag(tag).e(t, msg)

    @JvmStatic fun verbose(tag: String, msg: String) = v(tag, msg)
    @JvmStatic fun debug(tag: String, msg: String) = d(tag, msg)
    @JvmStatic fun info(tag: String, msg: String) = i(tag, msg)
    @JvmStatic fun warn(tag: String, msg: String) = w(tag, msg)
    @JvmStatic fun error(tag: String, msg: String) = e(tag, msg)
    @JvmStatic fun errorWithException(tag: String, msg: String, t: Throwable?) = e(tag, msg, t)
}
