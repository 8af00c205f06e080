/*
 * Interacts with one of two inventory items while inside an instanced region. It first tries the
 * item named by string entry 0 with action entry 1, and otherwise the item named by entry 2 with
 * action entry 3. It acts only while boosted hitpoints are above 1 and varbit 3955 lies in a range
 * that depends on the config's overload setting. Each interaction returns true and each skip
 * returns false. The static block builds the integer table before the four-entry string table,
 * whose size and indices come from it.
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
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Lower HP", priority = 15, blocking = true)
public class LowerHpTask extends Task {

    private final Client client;
    private final SquireFenveRa zone;
    private final SquireFenveRaConfig config;

    private static int[] constants;
    private static String[] strings;

    @Inject
    public LowerHpTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
        this.zone = zone;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (!client.isInInstancedRegion()) {
            // constants[0] is 77 & ~77 = 0, so this and every later skip return false.
            return constants[0] != 0;
        }

        int hp = Skills.getBoostedLevel(Skill.HITPOINTS);
        // At 1 hitpoint or below nothing is done; 2 is the lowest level that proceeds.
        if (isLessOrEqual(hp, 1)) {
            return constants[0] != 0;
        }

        final int debuff = Static.getClient().getVarbitValue(3955);
        // With the overload setting nonzero the varbit must be at least 2; with the setting at
        // zero, or once that check passes, a value above 19 still skips. So the task acts for 2 to
        // 19 with the setting on and for up to 19 with it off; for example, with the setting on, a
        // varbit of 1 returns false and 10 proceeds.
        if (isNonZero(config.overload()) && !isGreaterOrEqual(debuff, 2)) {
            return constants[0] != 0;
        } else if (isGreaterThan(debuff, 19)) {
            return constants[0] != 0;
        }

        // The first item pairing has precedence; the second is tried only when nothing matches
        // entry 0.
        Item item = Inventory.getFirst(strings[0]);
        if (isNotNull(item)) {
            item.interact(strings[1]);
            // constants[1] is 1, so acting returns true.
            return constants[1] != 0;
        }

        item = Inventory.getFirst(strings[2]);
        if (isNotNull(item)) {
            item.interact(strings[3]);
            return constants[1] != 0;
        }

        // Neither item is present, so the task skips.
        return constants[0] != 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isLessOrEqual(int left, int right) {
        return left <= right;
    }

    private static boolean isGreaterThan(int left, int right) {
        return left > right;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isGreaterOrEqual(int left, int right) {
        return left >= right;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    // Integer table used both as array indices and as values
    private static void initConstants() {
        constants = new int[8];
        constants[0] = (0x1a ^ 8 ^ (0xd7 ^ 0x88)) & (106 + 119 + -47 + 72 ^ 0 + 75 + -23 + 131 ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = ~0x7008 & 0x7f7b;
        constants[3] = "  ".length();
        constants[4] = 0x78 ^ 0x6b;
        constants[5] = "   ".length();
        constants[6] = 0x3c ^ 0x38;
        constants[7] = 0x82 ^ 0x8a;
    }

    private static void initStrings() {
        // Length constants[6] = 4 covers indices 0 to 3 (constants[0], [1], [3] and [5]); entry 1
        // goes through the XOR decoder and the rest through DES.
        strings = new String[constants[6]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[1]] = decodeXor("", "");
        strings[constants[3]] = decryptDes("", "");
        strings[constants[5]] = decryptDes("", "");
    }

    static {
        // The table must exist before initStrings, which sizes and indexes its array from it, and
        // before the decoders, which read it.
        initConstants();
        initStrings();
    }

    private static String decodeXor(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyStream = key.toCharArray();
        // Starts at constants[0] = 0 and advances with the character index, cycling through the
        // key by modulo.
        int keyIndex = constants[0];
        char[] chars = str.toCharArray();
        int length = chars.length;

        for (int i = constants[0]; isLessThan(i, length); ++i) {
            char c = chars[i];
            result.append((char) ((int) c ^ keyStream[keyIndex % keyStream.length]));
            ++keyIndex;
        }

        return String.valueOf(result);
    }

    private static String decryptDes(String str, String secret) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(secret.getBytes(StandardCharsets.UTF_8));
            // constants[7] is 0x82 ^ 0x8a = 8, trimming the digest to the 8-byte key DES needs.
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, constants[7]);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[3], key);
            byte[] plainTextBytes = cipher.doFinal(Base64.getDecoder().decode((str
                    .getBytes(StandardCharsets.UTF_8))));
            return new String(plainTextBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Errors are printed and null is returned, which leaves that string slot null.
            e.printStackTrace();
        }
        return null;
    }
}
