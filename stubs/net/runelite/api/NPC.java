// Stand-in for the game client the plug-in runs in: an NPC; interact records the action asked.
package net.runelite.api;

import java.util.ArrayList;
import java.util.List;

public class NPC extends Actor
{
	public final String name;
	public boolean dead;
	public final List<String> asked = new ArrayList<>();

	public NPC(String name)
	{
		this.name = name;
	}

	public boolean isDead()
	{
		return dead;
	}

	public void interact(String action)
	{
		asked.add(action);
	}
}
