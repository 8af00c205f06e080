// Stand-in for the game client the plug-in runs in: the skills the plug-in reads.
package net.runelite.api;

public enum Skill
{
	HITPOINTS, PRAYER, ATTACK, STRENGTH, DEFENCE
}
