/*
 * Event kinds, each with a fixed integer code read through getValue.
 */
package com.tencent.wxop.stat.event;

public enum EventType {
	SESSION_ENV(1), NETWORK_DETECTOR(2);

	private final int value;

	EventType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
