package com.valmevio.notes.bean.event

/**
 * 设备相关 - 连接状态变化
 *
 */
class DeviceConnectEvent
