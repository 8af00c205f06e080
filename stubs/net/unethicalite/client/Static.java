// Stand-in for the game client the plug-in runs in: hands out the one game client.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static
{
	private static Client client;

	public static Client getClient()
	{
		return client;
	}

	public static void setClient(Client client)
	{
		Static.client = client;
	}
}
