// Stand-in for the game client the plug-in runs in: the client's start. It makes the client's
// injector, starts the plug-in named by its argument as the client's plug-in manager does, then
// runs the plug-in's tasks once a game tick until Squire.stop() shuts it down.
package gg.normetro.client;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Scopes;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.fw.TaskManager;
import java.util.Objects;
import net.runelite.api.Client;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class Squire
{
	private static final long TICK_MS = 600;
	private static SquirePlugin running;

	public static void main(String[] args) throws Exception
	{
		start(args[0], new Client());
		TaskManager manager = running.getManager();
		String shown = null;
		while (running != null)
		{
			tick();
			String current = Objects.requireNonNullElse(manager.getCurrentTask(), "none");
			if (!current.equals(shown))
			{
				System.out.println("Current task: " + current);
				shown = current;
			}
			Thread.sleep(TICK_MS);
		}
	}

	/** Starts the plug-in class in the given game; returns the plug-in's injector. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static Injector start(String pluginClass, Client client) throws Exception
	{
		Static.setClient(client);
		Injector clientInjector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).in(Scopes.SINGLETON);
			binder.bind(ConfigManager.class).in(Scopes.SINGLETON);
			binder.bind(OverlayManager.class).in(Scopes.SINGLETON);
		});
		Class type = Class.forName(pluginClass);
		SquirePlugin plugin = (SquirePlugin) type.getDeclaredConstructor().newInstance();
		Injector injector = clientInjector.createChildInjector(binder ->
		{
			binder.bind(type).toInstance(plugin);
			binder.install(plugin);
		});
		clientInjector.getInstance(EventBus.class).register(plugin);
		running = plugin;
		plugin.startUp();
		return injector;
	}

	/** One game tick of the running plug-in. */
	public static void tick()
	{
		if (running != null)
		{
			running.getManager().tick();
		}
	}

	public static void stop()
	{
		if (running != null)
		{
			running.shutDown();
			running = null;
		}
	}
}
