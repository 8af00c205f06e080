// Stand-in for the game client the plug-in runs in: runs the tasks once a tick, highest priority first
// (ties keep the order they were added in). A task that acts becomes the current task; a blocking
// one ends the tick. An exception is logged and ends the tick.
package gg.normetro.client.plugins.fw;

import gg.normetro.client.util.Log;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private String currentTask;

	public void add(Task task)
	{
		tasks.add(task);
		tasks.sort(Comparator.comparingInt((Task t) -> t.getClass().getAnnotation(TaskDesc.class).priority()).reversed());
	}

	public void tick()
	{
		for (Task task : tasks)
		{
			TaskDesc desc = task.getClass().getAnnotation(TaskDesc.class);
			try
			{
				if (!task.run())
				{
					continue;
				}
			}
			catch (RuntimeException e)
			{
				Log.error(desc.name() + " threw " + e);
				return;
			}
			currentTask = desc.name();
			if (desc.blocking())
			{
				return;
			}
		}
	}

	public String getCurrentTask()
	{
		return currentTask;
	}
}
