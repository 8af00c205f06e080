// Stand-in for the game client the plug-in runs in: an attack style option and the skills it trains.
package gg.normetro.api.combat;

import java.util.List;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class CombatOption
{
	private final List<Skill> combatXP;

	public CombatOption(Skill... combatXP)
	{
		this.combatXP = List.of(combatXP);
	}

	public List<Skill> getCombatXP()
	{
		return combatXP;
	}

	public void select()
	{
		Static.getClient().combatOption = this;
	}
}
