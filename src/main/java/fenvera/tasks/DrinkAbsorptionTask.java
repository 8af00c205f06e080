/*
 * Framework task that keeps absorption points up inside an instanced region by drinking the first
 * inventory item whose name starts with a stored prefix. Each call it reads two varbits: one gates
 * drinking on overload when the config asks for it, and the other gives the current absorption
 * points. A flag kept across calls starts drinking once points fall below a low mark and stops
 * once they rise above a high mark. run reports true only on the call that issues the drink
 * action.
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
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Drink Absorption", priority = 19, blocking = true)
public class DrinkAbsorptionTask extends Task {
    /**
     * Filled by the first static block. The field initializers below and initStrings read it, so
     * that block must stay ahead of them.
     */
    private static int[] intConstants;

    static
    {
        initIntConstants();
    }

    /**
     * This is the upper mark: 0x67fe with the bits of 0x660a cleared gives 0x01f4, which is 500.
     * Once points exceed it, the flag is cleared.
     */
    private int minAbsorption = DrinkAbsorptionTask.intConstants[0];

    private static String[] strings;

    static
    {
        initStrings();
    }

    private static boolean isLessThan(int i, int j) {
        return i < j;
    }

    private final SquireFenveRaConfig config;
    private final SquireFenveRa zone;
    /**
     * This is the lower mark, 100 (0x7c XOR 0x18). It is only assigned here, so every call
     * compares against 100.
     */
    private int previousAbsorption = intConstants[1];
    /**
     * Despite its name, a drink happens only while this flag is true; it starts false, since
     * intConstants[2] is 0.
     */
    private boolean skipDrink = intConstants[2] != 0;
    private final Client client;

    @Override
    public boolean run() {
        if (isZero(config.absorption())) {
            return intConstants[2] != 0;
        }
        if (!client.isInInstancedRegion()) {
            return intConstants[2] != 0;
        }
        final int overloadValue = Static.getClient().getVarbitValue(intConstants[3]);
        // When the config enables overload, no drink happens until the overload varbit reads
        // non-zero.
        if (isNonZero(config.overload()) && isZero(overloadValue))
        {
            return intConstants[2] != 0;
        }

        final int absorptionPoints = Static.getClient().getVarbitValue(intConstants[4]);

        // For example, points at 80 set the flag and a dose is drunk. At 300 neither test fires,
        // so drinking continues. At 520 the flag is cleared, and calls return false until points
        // fall under 100 again.
        if (isGreaterThan(previousAbsorption, absorptionPoints)) {
            skipDrink = intConstants[5] != 0;
        }

        if (isLessThan(minAbsorption, absorptionPoints)) { skipDrink = intConstants[2] != 0; }
        if (!skipDrink) { return intConstants[2] != 0; }

        // strings[2] is the name prefix matched against each inventory item.
        Item absorptionPotionItem = Inventory.getFirst(item -> item.getName().startsWith(strings[intConstants[6]]));
        if (isNull(absorptionPotionItem)) {
            // Slot 0 holds the message printed when no matching item is carried.
            System.out.println(strings[intConstants[2]]);
            return intConstants[2] != 0;
        }

        absorptionPotionItem.interact(strings[intConstants[5]]);
        return intConstants[5] != 0;
    }

    private static String decryptDes(String src, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]),
                    "DES"
            );
            Cipher cipher = Cipher.getInstance("DES");
            // intConstants[6] is 2, the value of Cipher.DECRYPT_MODE; a failure prints the trace
            // and leaves the slot null.
            cipher.init(intConstants[6], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static String decryptBlowfish(String src, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "Blowfish"
            );
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[6], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static void initStrings()
    {
        // The table has three slots: 0 is the not-found message, 1 is the action passed to
        // interact, and 2 is the item-name prefix.
        String[] temp = new String[intConstants[7]];
        temp[intConstants[2]] = decryptBlowfish("v2b0L17GPMWknvwOvROYRS00oNEMejeY+69jdBUP1is=", "nRtBa");
        temp[intConstants[5]] = decryptDes("k5mLx+voQWg=", "HOyWb");
        temp[intConstants[6]] = decryptDes("mVSp2d3y5BsOrbvSYeAhQw==", "PXmfy");
        strings = temp;
    }

    private static boolean isGreaterThan(int i, int j) {
        return i > j;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static void initIntConstants()
{
    int[] temp = new int[9];
    temp[0] = ~0x660a & 0x67fe;
    temp[1] = (0xf1 ^ 0x8d) ^ (0x38 ^ 0x20);
    temp[2] = (0x4f ^ 0x6a) & ~(0x1 ^ 0x24);
    temp[3] = -(0x26 ^ 0x23) & (~0x7008 & 0x7f7f);
    temp[4] = ~0x2003 & 0x2f77;
    temp[5] = " ".length();
    temp[6] = "  ".length();
    temp[7] = "   ".length();
    temp[8] = (0xea ^ 0x8d) ^ (0x36 ^ 0x59);
    intConstants = temp;
}

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    @Inject
    public DrinkAbsorptionTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {


        this.zone = zone;
        this.config = config;
        this.client = client;
    }
}
