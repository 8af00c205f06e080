// Stand-in for the game client the plug-in runs in: posted when a config value is set.
package net.runelite.client.events;

public class ConfigChanged
{
}
