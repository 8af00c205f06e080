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
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Pick Power Up", priority = 10, blocking = true)
public class PickPowerUpTask extends Task {

    private final Client client;
     private final SquireFenveRaConfig config;

    private final SquireFenveRa zone;

    private static String[] strings;

    private static int[] intArray;

    @Override
    public boolean run() {
        if (!config.powerSurge()) {
            return intArray[0] != 0;
        }

        if (!this.client.isInInstancedRegion()) {
            return intArray[0] != 0;
        }

        String[] names = new String[intArray[1]];
        names[intArray[0]] = strings[intArray[0]];
        TileObject tileObject = TileObjects.getNearest(names);

        if (isNull(tileObject)) {
            return intArray[0] != 0;
        }

        if (!Movement.shouldWalk()) {
            return intArray[1] != 0;
        }

        System.out.println(strings[intArray[1]]);

        tileObject.interact(strings[intArray[2]]);

        return intArray[1] != 0;
    }


    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intArray[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = intArray[0];
        while (isLessThan(i, length)) {
            char ch = chars[i];
            stringBuilder.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if (" ".length() >= "   ".length())
                return null;
        }
        return String.valueOf(stringBuilder);
    }

    @Inject
    public PickPowerUpTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
        this.zone = zone;
        this.config = config;
        this.client = client;
    }

     private static void initStrings() {
         strings = new String[intArray[3]];
            strings[intArray[0]] = xorDecode("", "");
        strings[intArray[1]] = decryptDes("", "");
        strings[intArray[2]] = decryptDes("", "");
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest
                    .getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), intArray[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intArray[2], secretKeySpec);
            return new String(
                    cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static void initIntArray() {
        intArray = new int[5];

        intArray[0] = (0x4c ^ 0x5c ^ (0xf5 ^ 0xc6)) & (0xb9 ^ 0x94 ^ (0x40 ^ 0x4e) ^ -" ".length());
        intArray[1] = " ".length();
        intArray[2] = "  ".length();
        intArray[3] = "   ".length();
        intArray[4] = 0x32 ^ 0x3a;
    }

    static {
        PickPowerUpTask.initIntArray();
        PickPowerUpTask.initStrings();
    }
}
