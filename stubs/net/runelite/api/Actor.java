// Stand-in for the game client the plug-in runs in: an actor and whom it is interacting with.
package net.runelite.api;

public class Actor
{
	public Actor interacting;

	public Actor getInteracting()
	{
		return interacting;
	}
}
