// Stand-in for the game client the plug-in runs in: an inventory item; interact records the action asked.
package net.runelite.api;

import java.util.ArrayList;
import java.util.List;

/**
 * RuneLite's Item holds an id and quantity, not a name.
 */
public class Item
{
	private final String name;
	public final List<String> asked = new ArrayList<>();

	public Item(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void interact(String action)
	{
		asked.add(action);
	}
}
