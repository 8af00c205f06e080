// Stand-in for the game client the plug-in runs in: the open dialog; chooseOption records the options asked,
// continueSpace moves past the continue screen.
package net.unethicalite.api.widgets;

import java.util.Arrays;
import java.util.function.Predicate;
import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean canContinue()
	{
		return Static.getClient().dialogCanContinue;
	}

	public static boolean isOpen()
	{
		return Static.getClient().dialogOpen;
	}

	public static boolean isViewingOptions()
	{
		return Static.getClient().dialogViewingOptions;
	}

	public static boolean hasOption(String option)
	{
		return option != null && Static.getClient().dialogOptions.contains(option);
	}

	public static boolean hasOption(Predicate<String> filter)
	{
		return Static.getClient().dialogOptions.stream().anyMatch(filter);
	}

	public static String getText()
	{
		return Static.getClient().dialogText;
	}

	public static void chooseOption(String... options)
	{
		Static.getClient().chosenOptions.addAll(Arrays.asList(options));
	}

	public static void continueSpace()
	{
		Static.getClient().dialogCanContinue = false;
	}
}
