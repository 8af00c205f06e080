// Stand-in for the game client the plug-in runs in: weapon styles.
package com.openosrs.client.util;

public enum WeaponStyle
{
	MELEE, RANGE, MAGIC
}
