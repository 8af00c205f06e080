// Stand-in for the game client the plug-in runs in: skill levels, 0 until set.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Skills
{
	public static int getLevel(Skill skill)
	{
		return Static.getClient().levels.getOrDefault(skill, 0);
	}

	public static int getBoostedLevel(Skill skill)
	{
		return Static.getClient().boostedLevels.getOrDefault(skill, 0);
	}
}
