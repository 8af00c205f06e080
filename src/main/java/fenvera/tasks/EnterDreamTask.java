package fenvera.tasks;

import gg.normetro.client.Squire;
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
import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Enter Dream", priority = 1, blocking = true)
public class EnterDreamTask extends Task {

    private final SquireFenveRaConfig config;
    private final SquireFenveRa plugin;
    private final Client client;

    @Inject
    public EnterDreamTask(SquireFenveRa plugin, SquireFenveRaConfig config, Client client) {
        this.plugin = plugin;
        this.config = config;
        this.client = client;
    }

    public boolean run() {
        if (client.isInInstancedRegion()) return intConstants[0] != 0;
        if (isZero(Static.getClient().getVarbitValue(NmzConstants.DREAM_STARTED_VARBIT))) return intConstants[0] != 0;

        if (isLess(plugin.getAbsorptionCount(), config.absorption()))
            return intConstants[0] != 0;

        if (isLess(plugin.getOverloadCount(), config.overload()))
            return intConstants[0] != 0;

        int coffer = Static.getClient().getVarbitValue(NmzConstants.COFFER_VARBIT);
        if (isLess(coffer, intConstants[1])) {
            Log.error(stringConstants[intConstants[0]]);
            Squire.stop();
            return intConstants[2] != 0;
        }

        if (!Movement.shouldWalk()) {
            return intConstants[0] != 0;
        }

        Widget widget = Widgets.get(NmzConstants.ACCEPT_WIDGET_GROUP, NmzConstants.ACCEPT_WIDGET_CHILD);
        if (isNotNull(widget) && widget.isVisible()) {
            widget.interact(intConstants[0], intConstants[3], intConstants[4], widget.getId());
            System.out.println(stringConstants[intConstants[2]]);
            return intConstants[2] != 0;
        }

        TileObject tile = TileObjects.getNearest(object -> {
            if (object.getName().contains(stringConstants[intConstants[6]])) {
                String[] actions = new String[intConstants[2]];
                actions[intConstants[0]] = stringConstants[intConstants[7]];
                if (object.hasAction(actions)) {
                    return (intConstants[2] & 1) != 0;
                }
            }
            return ( intConstants[0] & 1 ) != 0;
        });

        if (isNull(tile)) {
            return intConstants[0] != 0;
        }

        tile.interact(stringConstants[intConstants[5]]);

        return intConstants[2] != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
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

    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static String decryptDes(String input, String keyText) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance((""))
                    .digest(keyText.getBytes(StandardCharsets.UTF_8)), intConstants[9]), ("DES"));
            Cipher cipher = Cipher.getInstance(("DES"));
            cipher.init(intConstants[5], key);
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
            cipher.init(intConstants[5], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes the encoded string table used by run()
    private static void initStringConstants() {
        stringConstants = new String[intConstants[8]];
        stringConstants[intConstants[0]] = xorDecode((""), (""));
        stringConstants[intConstants[2]] = xorDecode((""), (""));
        stringConstants[intConstants[5]] = decryptDes((""), (""));
        stringConstants[intConstants[6]] = decryptAes((""), (""));
        stringConstants[intConstants[7]] = decryptDes((""), (""));
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static void initIntConstants() {
        intConstants = new int[10];
        intConstants[0] = (0x4c ^ 0x44) & ~(0x18 ^ 0x10);
        intConstants[1] = 0x27 ^ 0x61 ^ (6 ^ 0x5a);
        intConstants[2] = " ".length();
        intConstants[3] = 0xaa ^ 0xb4;
        intConstants[4] = -" ".length();
        intConstants[5] = "  ".length();
        intConstants[6] = "   ".length();
        intConstants[7] = 0x68 ^ 0x6c;
        intConstants[8] = 0x71 ^ 0x74;
        intConstants[9] = 0xa ^ 0x15 ^ (0xd0 ^ 0xc7);
    }

    private static boolean isLess(int left, int right) {
        return left < right;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }
}
