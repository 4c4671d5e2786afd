package com.obsalix;

/**
 * HOLD reads ZOOM.method_1434 directly; TOGGLE flips a stored flag.
 */
public enum ZoomMode {
	HOLD,
	TOGGLE
}
