// Stand-in for the game client the plug-in runs in: objects in the world; the stand-in has no positions, so the nearest is the first listed.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return Static.getClient().objects.stream().filter(filter).findFirst().orElse(null);
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(object -> Arrays.asList(names).contains(object.getName()));
	}
}
