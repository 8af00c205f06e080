/*
 * Holds other tasks back while the bank PIN window is open, returning one table value while it is
 * open and another once it closes.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Waiting for pin", blocking = true, priority = Integer.MAX_VALUE)
public class WaitForPinTask extends Task
{
	public boolean run()
	{
		if (Bank.isPinWindowOpen())
		{
			return ints[0] != 0;
		}
		return ints[1] != 0;
	}

	private static void initIntTable() {
		ints = new int[2];
		ints[0] = " ".length();
		ints[1] = (0xE1 ^ 0x9C ^ (0x1C ^ 0x4F)) & (9 + 62 - -47 + 35 ^ 16 + 39 - 22 + 150 ^ -" ".length());
	}

	private static int[] ints;


	static {
		// Builds the table before run can read it.
		initIntTable();
	}
}
