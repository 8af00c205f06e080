/*
 * Drinks from the first inventory item whose name starts with a stored prefix. It does so only
 * when the config's overload setting is nonzero, the client is in an instanced region, varbit 3955
 * is not positive and boosted hitpoints are at least 51. The static block fills the integer table
 * before the string table, because the string setup and both decrypt helpers index into that
 * table; run then reads both tables. Every skip path returns false and only the interact path
 * returns true.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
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
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Drink Overload", priority = 20, blocking = true)
public class DrinkOverloadTask extends Task {

    private final SquireFenveRa zone;
    private final SquireFenveRaConfig config;
    private final Client client;

    /**
     * Text table filled once in the static initializer; run reads entries 0, 1 and 2, which are
     * exactly the three slots initStrings fills.
     */
    private static String[] strings;
    /**
     * Must be filled before initStrings or either decrypt helper runs, since all of them index
     * into it.
     */
    private static int[] constants;

    @Inject
    public DrinkOverloadTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
        this.zone = zone;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (isZero(config.overload())) {
            // constants[0] evaluates to 0, because the two halves of the AND are a value and its
            // complement (89 & ~89), so this and every other early exit return false.
            return constants[0] != 0;
        }

        if (!client.isInInstancedRegion()) {
            return constants[0] != 0;
        }

        // Any positive value of varbit 3955 skips the drink; zero or a negative value lets the
        // remaining checks run.
        if (isPositive(Static.getClient().getVarbitValue(3955))) {
            return constants[0] != 0;
        }

        int hp = Skills.getBoostedLevel(Skill.HITPOINTS);
        // Boosted hitpoints must be at least 51: at 50 the task logs the first string entry and
        // returns false, while at 51 it carries on.
        if (isLessThan(hp, 51)) {
            Log.error(strings[0]);
            return constants[0] != 0;
        }

        // Matches on the start of the name only, so items whose names differ only after the third
        // string entry all qualify, and the first one found is used.
        Item item = Inventory.getFirst(e -> e.getName().startsWith(strings[2]));
        if (isNull(item)) {
            return constants[0] != 0;
        }

        // The second string entry is the action; constants[3] is 1, so this path returns true.
        item.interact(strings[1]);
        return constants[3] != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static void initStrings() {
        // Length is constants[5] = 3, and the indices used are constants[0] = 0, constants[3] = 1
        // and constants[4] = 2, so every slot is assigned.
        strings = new String[constants[5]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[3]] = decryptBlowfish("", "iFpsZ");
        strings[constants[4]] = decryptDes("", "");
    }

    // Integer table used both as array indices and as values
    private static void initConstants() {
        constants = new int[7];
        constants[0] = (82 + 174 + -208 + 144 ^ 118 + 106 + -95 + 24) &
                (0x1e ^ 0 ^ (0x12 ^ 0x55) ^ -" ".length()) &
                ((0x64 ^ 0x24 ^ " ".length()) &
                        (0x25 ^ 0x76 ^ (0 ^ 0x12) ^ -" ".length()) ^ -" ".length());
        constants[1] = -(~0x4fa0 & 0x6fa9) & (~0x1080 & 0x3ffb);
        constants[2] = 0xc3 ^ 0x83 ^ (0x21 ^ 0x52);
        constants[3] = " ".length();
        constants[4] = "  ".length();
        constants[5] = "   ".length();
        constants[6] = 132 + 46 + -141 + 121 ^ 136 + 81 + -210 + 143;
    }


    private static String decryptBlowfish(String str, String secret) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(secret.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(digestOfPassword, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            // constants[4] is 2, the value of Cipher.DECRYPT_MODE, so the Base64-decoded input is
            // decrypted with a key built from the whole digest of the secret.
            cipher.init(constants[4], key);
            byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode((str
                    .getBytes(StandardCharsets.UTF_8))));
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure, from the digest lookup through padding, is printed, and the method
            // falls through to return null, leaving that string slot null.
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String str, String secret) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(secret.getBytes(StandardCharsets.UTF_8));
            // The digest is cut to constants[6] bytes (158 ^ 150 = 8), which is the key length DES
            // takes.
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, constants[6]);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], key);
            byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode((str
                    .getBytes(StandardCharsets.UTF_8))));
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static {
        // initConstants must run first, because initStrings takes its array size and indices from
        // the table and both decrypt helpers read it too.
        initConstants();
        initStrings();
    }
}
