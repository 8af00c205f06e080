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
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Start Dream", priority = 100, blocking = true)
public class StartDreamTask extends Task {

    private final SquireFenveRaConfig config;
    private final SquireFenveRa plugin;
    private final Client client;

    @Inject
    public StartDreamTask(SquireFenveRa plugin, SquireFenveRaConfig config, Client client) {
        this.plugin = plugin;
        this.config = config;
        this.client = client;
    }



    public boolean run() {
        if (client.isInInstancedRegion()) return intConstants[0] != 0;
        if (isNonZero(Static.getClient().getVarbitValue(NmzConstants.DREAM_STARTED_VARBIT))) return intConstants[0] != 0;

        if (Dialog.canContinue()) {
            Dialog.continueSpace();
            return intConstants[1] != 0;
        }

        if (Dialog.isViewingOptions() && Dialog.hasOption(stringConstants[intConstants[0]])) {
            System.out.println(Dialog.getText() + "");
            String[] options = new String[intConstants[1]];
            options[intConstants[0]] = stringConstants[intConstants[1]];
            Dialog.chooseOption(options);
            return intConstants[1] != 0;
        }

        if (Dialog.isOpen() && Dialog.hasOption(s -> s.startsWith(stringConstants[intConstants[6]]))) {
            System.out.println(stringConstants[intConstants[2]]);
            String[] options = new String[intConstants[1]];
            options[intConstants[0]] = stringConstants[intConstants[3]];
            Dialog.chooseOption(options);
            return intConstants[1] != 0;
        }

        String[] names = new String[intConstants[1]];
        names[intConstants[0]] = stringConstants[intConstants[4]];
        NPC nearest = NPCs.getNearest(names);

        if (isNull(nearest)) {
            return intConstants[0] != 0;
        }

        nearest.interact(stringConstants[intConstants[5]]);

        return intConstants[1] != 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    // Decodes the encoded string table used by run()
    private static void initStringConstants() {
        stringConstants = new String[intConstants[7]];
        stringConstants[intConstants[0]] = decryptDes((""), (""));
        stringConstants[intConstants[1]] = xorDecode((""), (""));
        stringConstants[intConstants[2]] = decryptDes((""), (""));
        stringConstants[intConstants[3]] = decryptAes((""), (""));
        stringConstants[intConstants[4]] = decryptAes((""), (""));
        stringConstants[intConstants[5]] = decryptDes((""), (""));
        stringConstants[intConstants[6]] = xorDecode((""), (""));
    }

    private static void initIntConstants() {
        intConstants = new int[9];
        intConstants[0] = (124 + 68 - 175 + 159 ^ 42 + 49 - 49 + 167) & (0x28 ^ 0x26 ^ (0x1d ^ 0x72) ^ -" ".length());
        intConstants[1] = " ".length();
        intConstants[2] = "  ".length();
        intConstants[3] = "   ".length();
        intConstants[4] = 0x40 ^ 0x44;
        intConstants[5] = 30 + 12 - -60 + 54 ^ 73 + 48 - 37 + 69;
        intConstants[6] = 0x45 ^ 0x5a ^ (0x87 ^ 0x9e);
        intConstants[7] = 0x5a ^ 0x5d;
        intConstants[8] = 0x9c ^ 0xc3 ^ (0 ^ 0x57);
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static String xorDecode(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int index = intConstants[0];
        for (char c : input.toCharArray()) {
            builder.append((char) (c ^ keyChars[index++ % keyChars.length]));
        }
        return String.valueOf(builder);
    }

    private static String decryptDes(String input, String keyText) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance((""))
                    .digest(keyText.getBytes(StandardCharsets.UTF_8)), intConstants[8]), ("DES"));
            Cipher cipher = Cipher.getInstance(("DES"));
            cipher.init(intConstants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptAes(String input, String keyText) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance((""))
                    .digest(keyText.getBytes(StandardCharsets.UTF_8)), (""));
            Cipher cipher = Cipher.getInstance(("".substring("".length())));
            cipher.init(intConstants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
