// Stand-in for the game client the plug-in runs in: the bank PIN window.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Bank
{
	public static boolean isPinWindowOpen()
	{
		return Static.getClient().pinWindowOpen;
	}
}
