// Stand-in for the game client the plug-in runs in: the game state, as plain fields that start empty.
package net.runelite.api;

import com.openosrs.client.util.WeaponStyle;
import gg.normetro.api.combat.CombatOption;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.runelite.api.widgets.Widget;

public class Client
{
	public boolean instanced;
	public final Map<Integer, Integer> varbits = new HashMap<>();
	public final Map<Integer, Integer> varps = new HashMap<>();
	public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	public final List<Item> inventory = new ArrayList<>();
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileObject> objects = new ArrayList<>();
	/** Widgets by List.of(group, child[, index]) or by WidgetInfo. */
	public final Map<Object, Widget> widgets = new HashMap<>();
	public final Player localPlayer = new Player();
	public final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
	public List<Prayer> flickedPrayers;
	public boolean dialogOpen;
	public boolean dialogCanContinue;
	public boolean dialogViewingOptions;
	public String dialogText;
	public final List<String> dialogOptions = new ArrayList<>();
	public final List<String> chosenOptions = new ArrayList<>();
	public boolean pinWindowOpen;
	public boolean specEnabled;
	public int specEnergy;
	public WeaponStyle weaponStyle;
	public int[] worn = new int[0];
	public boolean shouldWalk;
	public final List<CombatOption> combatOptions = new ArrayList<>();
	public CombatOption combatOption;

	public boolean isInInstancedRegion()
	{
		return instanced;
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}
}
