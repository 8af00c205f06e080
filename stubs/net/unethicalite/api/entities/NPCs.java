// Stand-in for the game client the plug-in runs in: NPCs by name; the stand-in has no positions, so the nearest is the first listed.
package net.unethicalite.api.entities;

import java.util.Arrays;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(String... names)
	{
		return Static.getClient().npcs.stream()
				.filter(npc -> Arrays.asList(names).contains(npc.name))
				.findFirst().orElse(null);
	}
}
