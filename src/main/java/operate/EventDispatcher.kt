package operate

import org.greenrobot.eventbus.EventBus

/**
 * Sends operate events to whoever listens for them, through the app's event bus.
 */
class EventDispatcher private constructor() {
    fun dispatch(event: OperateEvent) {
        EventBus.getDefault().post(event)
    }

    companion object {
        private val instance = EventDispatcher()

        @JvmStatic
        fun getInstance() = instance
    }
}
