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
import net.unethicalite.api.game.Combat;

@TaskDesc(
        name = "Using special attack",
        priority = 50
)
public class SpecialAttackTask extends Task {
    
    private static String SPEC_GEAR_ERROR_MESSAGE;
    private static String SPEC_TOGGLED_MESSAGE;
    private static String INVALID_SPEC_GEAR_SELECTION;
    private final Client client;
    private final SquireFenveRa fenveRa;
    private final SquireFenveRaConfig config;
    private EquipmentIdsLoader helper;
    private boolean finished;
    private static int ZERO;
    private static int ONE;
    private static int MIN_SPEC_ENERGY;
    private static int DECRYPT_MODE;
    private static int DES_KEY_LENGTH;

    @Inject
    public SpecialAttackTask(SquireFenveRa fenveRa, SquireFenveRaConfig config, Client client) {
        this.finished = (ZERO != 0);
        this.fenveRa = fenveRa;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (!this.config.powerSurge()) {
            return ZERO != 0;
        }
        if (this.config.specGear().getSelected().equals(INVALID_SPEC_GEAR_SELECTION)) {
            Log.error(SPEC_GEAR_ERROR_MESSAGE);
            return ZERO != 0;
        }
        if (!this.client.isInInstancedRegion()) {
            return ZERO != 0;
        }
        if (!this.fenveRa.isActive()) {
            return ZERO != 0;
        }
        if (Combat.isSpecEnabled()) {
            return ZERO != 0;
        }
        if (isLessThan(Combat.getSpecEnergy(), MIN_SPEC_ENERGY)) {
            return ZERO != 0;
        }
        Combat.toggleSpec();
        System.out.println(SPEC_TOGGLED_MESSAGE);
        return ONE != 0;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static void initConstants() {
        ZERO = ((0xF7 ^ 0xB8 ^ (0xC6 ^ 0x9B)) & (29 + 97 - 77 + 131 ^ 119 + 6 - -25 + 16 ^ -" ".length()));
        ONE = " ".length();
        MIN_SPEC_ENERGY = (0x8E ^ 0xB2);
        DECRYPT_MODE = "  ".length();
        DES_KEY_LENGTH = (0xBC ^ 0xB4);
    }

    // Decodes an obfuscated string with Blowfish, keyed by the MD5 of the given key.
    private static String decryptBlowfish(String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(DECRYPT_MODE, secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Decodes an obfuscated string with DES, keyed by the truncated MD5 of the given key.
    private static String decryptDes(String s, final String s2) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(s2.getBytes(StandardCharsets.UTF_8)), DES_KEY_LENGTH), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(DECRYPT_MODE, secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        INVALID_SPEC_GEAR_SELECTION = decryptDes("Gifu8Qdr3x4=", "cxWhS");
        SPEC_GEAR_ERROR_MESSAGE = decryptDes("s4T+poEhniH8TdvqrBo4tdzccUCROtEe", "FAyPI");
        SPEC_TOGGLED_MESSAGE = decryptBlowfish("JMTSwlvmpTqIeb25JgNikA==", "owfjf");
    }

    static {
        initConstants();
        initStrings();
    }
}
