// Stand-in for the game client the plug-in runs in: wears the given item ids; true when that changed what is worn.
package net.unethicalite.api.game;

import java.util.Arrays;
import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Gear
{
	public static boolean swapTo(int[] ids)
	{
		Client client = Static.getClient();
		if (Arrays.equals(client.worn, ids))
		{
			return false;
		}
		client.worn = ids.clone();
		return true;
	}
}
