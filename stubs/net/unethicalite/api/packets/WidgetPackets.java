// Stand-in for the game client the plug-in runs in: clicks a widget's first option, recorded on the widget.
package net.unethicalite.api.packets;

import net.runelite.api.widgets.Widget;

public class WidgetPackets
{
	public static void widgetFirstOption(Widget widget)
	{
		widget.asked.add("first option");
	}
}
