/*
 * Chooses which overlays ZoomHudRenderer draws; NONE draws nothing.
 */
package com.obsalix;

public enum OverlayStyle {
	FULL,
	SPYGLASS,
	VIGNETTE,
	NONE
}
