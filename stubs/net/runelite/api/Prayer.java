// Stand-in for the game client the plug-in runs in: the prayers the plug-in uses, each with its widget.
package net.runelite.api;

import net.runelite.api.widgets.WidgetInfo;

public enum Prayer
{
	BURST_OF_STRENGTH(WidgetInfo.PRAYER_BURST_OF_STRENGTH),
	CLARITY_OF_THOUGHT(WidgetInfo.PRAYER_CLARITY_OF_THOUGHT),
	SUPERHUMAN_STRENGTH(WidgetInfo.PRAYER_SUPERHUMAN_STRENGTH),
	IMPROVED_REFLEXES(WidgetInfo.PRAYER_IMPROVED_REFLEXES),
	RAPID_HEAL(WidgetInfo.PRAYER_RAPID_HEAL),
	ULTIMATE_STRENGTH(WidgetInfo.PRAYER_ULTIMATE_STRENGTH),
	INCREDIBLE_REFLEXES(WidgetInfo.PRAYER_INCREDIBLE_REFLEXES),
	PROTECT_FROM_MELEE(WidgetInfo.PRAYER_PROTECT_FROM_MELEE),
	CHIVALRY(WidgetInfo.PRAYER_CHIVALRY),
	PIETY(WidgetInfo.PRAYER_PIETY);

	private final WidgetInfo widgetInfo;

	Prayer(WidgetInfo widgetInfo)
	{
		this.widgetInfo = widgetInfo;
	}

	public WidgetInfo getWidgetInfo()
	{
		return widgetInfo;
	}
}
