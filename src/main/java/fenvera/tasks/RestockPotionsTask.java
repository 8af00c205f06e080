/*
 * Works out one step toward restocking potions each time run is called. It skips instanced
 * regions, turns off any active prayer, and stops once stored doses plus the counts from fenveRa
 * meet the configured targets. If the shop widget is visible, it buys overloads before
 * absorptions. Otherwise it interacts with the nearest shop object. The static initializer fills
 * the int table first and the string table second, because the string loader indexes by int-table
 * values.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Restock Potions", priority = 200, blocking = true)
public class RestockPotionsTask extends Task
{
	private final SquireFenveRa fenveRa;
	private final Client client;
	/**
	 * Holds interaction and object names, indexed through entries of ints, so it is unusable until
	 * both tables are built.
	 */
	private static String[] strings;
	private final SquireFenveRaConfig config;
	/**
	 * Every comparison, widget id, index and return value in this class reads from this shared
	 * table.
	 */
	private static int[] ints;

	public boolean run()
	{
		if (isNonZero(client.isInInstancedRegion() ? 1 : 0))
			return ints[0] != 0;

		// Prayers are disabled and the call ends there, so any purchase waits for a later run.
		if (isNonZero(Prayers.anyActive() ? 1 : 0))
		{
			Prayers.disableAll();
			return ints[1] != 0;
		}

		// The fenveRa counts are added to these varbit doses, so potions already held count toward
		// the target: with a target of 20, 12 stored plus 8 held gives 20, which is enough.
		int overloadDoses = Static.getClient().getVarbitValue(NmzConstants.OVERLOAD_DOSES_VARBIT);
		int absorptionDoses = Static.getClient().getVarbitValue(NmzConstants.ABSORPTION_DOSES_VARBIT);

		if (isAtLeast(overloadDoses + fenveRa.getOverloadCount(), config.overload()) &&
			isAtLeast(absorptionDoses + fenveRa.getAbsorptionCount(), config.absorption()))
		{
			return ints[0] != 0;
		}
		
		// Buying happens only when this widget both exists and reports itself visible.
		Widget shopWidget = Widgets.get(ints[2], ints[1], ints[1]);
		if (isNotNull(shopWidget) && !isZero(shopWidget.isVisible() ? 1 : 0))
		{
			Widget overloadWidget = Widgets.get(ints[2], NmzConstants.POTION_WIDGET_CHILD, NmzConstants.OVERLOAD_WIDGET_INDEX);
			
			// Only stored doses are compared here, not held potions, so this buys until storage
			// alone reaches the target.
			if (isLessThan(overloadDoses, config.overload()) && isNotNull(overloadWidget))
			{
				overloadWidget.interact(strings[ints[3]]);
				return ints[1] != 0;
			}

			Widget absorptionWidget = Widgets.get(ints[2], NmzConstants.POTION_WIDGET_CHILD, NmzConstants.ABSORPTION_WIDGET_INDEX);

			if (isLessThan(absorptionDoses, config.absorption()) && isNotNull(absorptionWidget))
			{
				absorptionWidget.interact(strings[ints[4]]);
				return ints[1] != 0;
			}
			
			// The shop is open but neither potion needs buying or its widget is missing.
			return ints[0] != 0;
		}

		// Looks up the nearest object whose name comes from the string table.
		TileObject shopObject = TileObjects.getNearest(strings[ints[0]]);
		if (isNull(shopObject))
		{
			return ints[0] != 0;
		}
		
		shopObject.interact(strings[ints[1]]);

		return ints[1] != 0;
	}

	@Inject
	public RestockPotionsTask(SquireFenveRa fenveRa, SquireFenveRaConfig config, Client client)
	{
		this.fenveRa = fenveRa;
		this.config = config;
		this.client = client;
	}

	// DES with a key taken from the first bytes of the digest of the passphrase
	private static String decryptDesKeyed(String encoded, String passphrase) {
		// Any failure in digesting, key setup, Base64 or decryption is printed and yields null
		// rather than an exception.
		try {
			// Arrays.copyOf cuts or zero-pads the digest to the table's key length before it
			// becomes a DES key.
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), ints[6]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			// The cipher mode constant comes from the int table.
			cipher.init(ints[3], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Compares against ints[0] rather than a literal, so it depends on the table already being
	 * built.
	 */
	private static boolean isZero(int value) {
		return value == ints[0];
	}

	private static boolean isNonZero(int value) {
		return value != ints[0];
	}

	private static boolean isLessThan(int left, int right) {
		return left < right;
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

	private static boolean isAtLeast(int left, int right) {
		return left >= right;
	}

	private static String decryptWithDigest(String encoded, String passphrase) {
		try {
			// Unlike decryptDesKeyed, the whole digest is used as the key without trimming.
			SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(ints[3], key);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String xorDecode(String encoded, String key) {
		// The decoded bytes are read as UTF-8 first, so the XOR works per character, not per byte.
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = ints[0];
		char[] charArray;
		final int length = (charArray = encoded.toCharArray()).length;
		int i = ints[0];
		while (!isAtLeast(i, length)) {
			final char c = charArray[i];
			// The key wraps by modulo: with a three-character key, characters 0 to 5 use key
			// positions 0, 1, 2, 0, 1, 2.
			sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++i;
			if (" ".length() == "  ".length()) {
				return null;
			}
		}
		return String.valueOf(sb);
	}

	private static void initStringTable() {
		// The array size and each slot index come from the int table and match the lookups in run.
		RestockPotionsTask.strings = new String[ints[5]];
		RestockPotionsTask.strings[ints[0]] = decryptDesKeyed("", "");
		RestockPotionsTask.strings[ints[1]] = xorDecode("", "");
		RestockPotionsTask.strings[ints[3]] = decryptWithDigest("", "");
		RestockPotionsTask.strings[ints[4]] = decryptDesKeyed("", "");
	}

	private static void initIntTable() {
		ints = new int[7];
		ints[0] = (0xAF ^ 0x98) & ~(0xBE ^ 0x89);
		ints[1] = " ".length();
		ints[2] = (0xC2 ^ 0x88) + (5 ^ 0x67) - (0xB8 ^ 0xAA) + (0x9E ^ 0xAA);
		ints[3] = "  ".length();
		ints[4] = "   ".length();
		ints[5] = (0x31 ^ 0x35);
		ints[6] = 0xF6 ^ 0xB7 ^ (0xE3 ^ 0xAA);
	}

	static {
		// The int table must come first because initStringTable indexes with it.
		initIntTable();
		initStringTable();
	}
}
