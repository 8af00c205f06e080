// Stand-in for the game client the plug-in runs in: chat message types.
package net.runelite.api;

public enum ChatMessageType
{
	GAMEMESSAGE, SPAM, WELCOME, PUBLICCHAT
}
