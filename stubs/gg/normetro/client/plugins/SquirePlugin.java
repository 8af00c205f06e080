// Stand-in for the game client the plug-in runs in: the bot framework's plug-in. startUp makes each task
// class of tasks() with the plug-in's injector, hands it to the TaskManager, then calls onStart.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;
import java.time.Instant;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin
{
	private final TaskManager manager = new TaskManager();
	private Instant started;
	private boolean paintDisabled;

	@Inject
	private Injector injector;

	protected abstract void onStart();

	protected abstract void onStop();

	protected abstract Class<?>[] tasks();

	@Override
	public void startUp()
	{
		started = Instant.now();
		for (Class<?> type : tasks())
		{
			manager.add((Task) injector.getInstance(type));
		}
		onStart();
	}

	@Override
	public void shutDown()
	{
		onStop();
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public Instant getStarted()
	{
		return started;
	}

	public boolean isPaintDisabled()
	{
		return paintDisabled;
	}

	public void setPaintDisabled(boolean paintDisabled)
	{
		this.paintDisabled = paintDisabled;
	}
}
