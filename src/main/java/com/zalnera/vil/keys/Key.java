/*
 * Names the buttons a hardware button listener is told about.
 */
package com.zalnera.vil.keys;

public enum Key {
	UP, RIGHT, DOWN, LEFT, VOLUME_UP, VOLUME_DOWN, HOME, APPS, BACK, SELECT, POWER
}
