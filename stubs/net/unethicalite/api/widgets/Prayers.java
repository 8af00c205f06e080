// Stand-in for the game client the plug-in runs in: active prayers; flick records the prayers asked.
package net.unethicalite.api.widgets;

import java.util.List;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers
{
	public static boolean isEnabled(Prayer prayer)
	{
		return Static.getClient().activePrayers.contains(prayer);
	}

	public static boolean anyActive()
	{
		return !Static.getClient().activePrayers.isEmpty();
	}

	public static void disableAll()
	{
		Static.getClient().activePrayers.clear();
	}

	public static void flick(List<Prayer> prayers, boolean perfect)
	{
		Static.getClient().flickedPrayers = prayers;
	}
}
