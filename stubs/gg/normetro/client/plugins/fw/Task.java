// Stand-in for the game client the plug-in runs in: one task of a plug-in; run() is true when it acted.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	public abstract boolean run();

	protected void sleep(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
