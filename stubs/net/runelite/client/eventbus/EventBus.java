// Stand-in for the game client the plug-in runs in: hands each posted event to the registered @Subscribe methods whose parameter fits;
// what a subscriber throws is logged, not rethrown.
package net.runelite.client.eventbus;

import gg.normetro.client.util.Log;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
	private final List<Object> subscribers = new ArrayList<>();

	public void register(Object subscriber)
	{
		subscribers.add(subscriber);
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	public void post(Object event)
	{
		for (Object subscriber : List.copyOf(subscribers))
		{
			for (Method method : subscriber.getClass().getDeclaredMethods())
			{
				if (!method.isAnnotationPresent(Subscribe.class) || method.getParameterCount() != 1
						|| !method.getParameterTypes()[0].isInstance(event))
				{
					continue;
				}
				try
				{
					method.setAccessible(true);
					method.invoke(subscriber, event);
				}
				catch (InvocationTargetException | IllegalAccessException e)
				{
					Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
					Log.error(method.getName() + " threw " + cause);
				}
			}
		}
	}
}
