// Stand-in for the game client the plug-in runs in: player variables, 0 until set.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars
{
	public static int getVarp(int varp)
	{
		return Static.getClient().varps.getOrDefault(varp, 0);
	}
}
