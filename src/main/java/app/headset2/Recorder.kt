/*
 * Builds an Mp3Option from its defaults, then applies the caller's configuration block.
 */
package app.headset2

@Suppress("FunctionName")
 fun recorder(block: Mp3Option.() -> Unit): Mp3Option {
    return Mp3Option().apply(block)
}
