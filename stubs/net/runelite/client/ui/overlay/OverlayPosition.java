// Stand-in for the game client the plug-in runs in: where an overlay sits.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	BOTTOM_LEFT
}
