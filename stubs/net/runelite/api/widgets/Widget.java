// Stand-in for the game client the plug-in runs in: an interface widget; each interaction records what was asked.
package net.runelite.api.widgets;

import java.util.ArrayList;
import java.util.List;

public class Widget
{
	private final int id;
	public boolean visible = true;
	public final List<String> asked = new ArrayList<>();

	public Widget(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void interact(String action)
	{
		asked.add(action);
	}

	public void interact(int identifier, int opcode, int param0, int param1)
	{
		asked.add(identifier + "," + opcode + "," + param0 + "," + param1);
	}
}
