// Stand-in of the bracelet's vendor BLE SDK for this build: one alarm slot; the top bit of enable switches it on.
package model

data class Alarm(
    val alarmIndex: Int,
    val enable: Byte,
    val hour: Int,
    val minute: Int,
    val repeat: Byte = 0,
)
