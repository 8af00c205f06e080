// Stand-in for the game client the plug-in runs in: the current attack style option and the options on offer.
package gg.normetro.api.combat;

import java.util.List;
import java.util.stream.Collectors;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class CombatOptions
{
	public static CombatOption getCurrent()
	{
		return Static.getClient().combatOption;
	}

	public static List<CombatOption> getByCombatXP(Skill skill)
	{
		return Static.getClient().combatOptions.stream()
				.filter(option -> option.getCombatXP().contains(skill))
				.collect(Collectors.toList());
	}
}
