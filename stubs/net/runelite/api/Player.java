// Stand-in for the game client the plug-in runs in: a player.
package net.runelite.api;

public class Player extends Actor
{
}
