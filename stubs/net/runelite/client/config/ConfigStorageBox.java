// Stand-in for the game client the plug-in runs in: saved values by name and the name selected; plain state.
package net.runelite.client.config;

import java.util.HashMap;
import java.util.Map;

public class ConfigStorageBox<T>
{
	public String selected = "";
	public final Map<String, T> saved = new HashMap<>();

	public String getSelected()
	{
		return selected;
	}

	public T selected(Class<T> type)
	{
		return saved.get(selected);
	}
}
