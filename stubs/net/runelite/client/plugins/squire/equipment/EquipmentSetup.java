// Stand-in for the game client the plug-in runs in: a set of equipment item ids; get() is what is worn now.
package net.runelite.client.plugins.squire.equipment;

import net.unethicalite.client.Static;

public class EquipmentSetup
{
	private final int[] ids;

	public EquipmentSetup(int[] ids)
	{
		this.ids = ids;
	}

	public static EquipmentSetup get()
	{
		return new EquipmentSetup(Static.getClient().worn.clone());
	}

	public int[] getIds()
	{
		return ids;
	}
}
