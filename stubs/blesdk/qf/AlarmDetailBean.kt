// Stand-in of the bracelet's vendor BLE SDK for this build: the bracelet's alarm list; bit 7 of repeatAndEnable switches an alarm on.
package qf

class AlarmDetailBean(var total: Int = 0, var data: MutableList<Item>? = null) {
    class Item(var repeatAndEnable: Int, var min: Int, var content: String? = null)
}
