// Stand-in for the game client the plug-in runs in: the inventory, read from the client's items; name look-ups match whole names.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	private static final int SIZE = 28;

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().inventory.stream().filter(filter).collect(Collectors.toList());
	}

	public static List<Item> getAll(String... names)
	{
		return getAll(item -> Arrays.asList(names).contains(item.getName()));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return getAll(filter).stream().findFirst().orElse(null);
	}

	public static Item getFirst(String... names)
	{
		return getAll(names).stream().findFirst().orElse(null);
	}

	public static int getFreeSlots()
	{
		return SIZE - Static.getClient().inventory.size();
	}

	public static void doActions(Predicate<Item> filter, String... actions)
	{
		for (Item item : getAll(filter))
		{
			for (String action : actions)
			{
				item.interact(action);
			}
		}
	}
}
