// Stand-in for the game client the plug-in runs in: whether the player may walk now.
package net.unethicalite.api.movement;

import net.unethicalite.client.Static;

public class Movement
{
	public static boolean shouldWalk()
	{
		return Static.getClient().shouldWalk;
	}
}
