// Stand-in for the game client the plug-in runs in: widgets by their ids or by WidgetInfo.
package net.unethicalite.api.widgets;

import java.util.List;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.client.Static;

public class Widgets
{
	public static Widget get(int group, int child)
	{
		return Static.getClient().widgets.get(List.of(group, child));
	}

	public static Widget get(int group, int child, int index)
	{
		return Static.getClient().widgets.get(List.of(group, child, index));
	}

	public static Widget get(WidgetInfo info)
	{
		return Static.getClient().widgets.get(info);
	}
}
