package app.headset2

/**
 * Listener slot of Mp3Option for the recorder's own callbacks; nothing in the app implements it.
 */
interface RecorderListener
