// Stand-in for the game client the plug-in runs in: an object in the world with the actions it offers; interact records the action asked.
package net.runelite.api;

import java.util.ArrayList;
import java.util.List;

public class TileObject
{
	private final String name;
	private final List<String> actions;
	public final List<String> asked = new ArrayList<>();

	public TileObject(String name, String... actions)
	{
		this.name = name;
		this.actions = List.of(actions);
	}

	public String getName()
	{
		return name;
	}

	public boolean hasAction(String... wanted)
	{
		for (String action : wanted)
		{
			if (action != null && actions.contains(action))
			{
				return true;
			}
		}
		return false;
	}

	public void interact(String action)
	{
		asked.add(action);
	}
}
