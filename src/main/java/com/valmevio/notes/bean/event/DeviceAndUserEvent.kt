/*
 * Empty marker class; it carries nothing beyond its own type.
 */
package com.valmevio.notes.bean.event

class DeviceAndUserEvent
