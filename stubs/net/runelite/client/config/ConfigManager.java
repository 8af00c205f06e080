// Stand-in for the game client the plug-in runs in: config values in memory; a config interface reads a stored value, else its default.
package net.runelite.client.config;

import com.google.inject.Inject;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;

public class ConfigManager
{
	private final Map<String, Object> values = new HashMap<>();
	private final EventBus eventBus;

	@Inject
	public ConfigManager(EventBus eventBus)
	{
		this.eventBus = eventBus;
	}

	public <T extends Config> T getConfig(Class<T> type)
	{
		String group = type.getAnnotation(ConfigGroup.class).value();
		InvocationHandler handler = (proxy, method, args) ->
		{
			String key = group + "." + method.getAnnotation(ConfigItem.class).keyName();
			return values.containsKey(key) ? values.get(key) : InvocationHandler.invokeDefault(proxy, method, args);
		};
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
	}

	public void setConfiguration(String group, String key, Object value)
	{
		values.put(group + "." + key, value);
		eventBus.post(new ConfigChanged());
	}
}
