// Stand-in for the game client the plug-in runs in: the bot framework's log; errors are printed and kept.
package gg.normetro.client.util;

import java.util.ArrayList;
import java.util.List;

public class Log
{
	public static final List<String> errors = new ArrayList<>();

	public static void error(String message)
	{
		errors.add(message);
		System.err.println("[error] " + message);
	}
}
