// Stand-in for the game client the plug-in runs in: marks a config interface.
package net.runelite.client.config;

public interface Config
{
}
