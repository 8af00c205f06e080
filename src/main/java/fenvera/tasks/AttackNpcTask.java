/*
 * Framework task that, while the player is inside an instanced region, attacks a living NPC once
 * the local player has gone ten calls of run without an NPC as its interaction target. A counter
 * on the instance carries this wait across calls. The counter is reset whenever an NPC is already
 * the target. run reports true only on the call that issues the attack.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Attack NPC", priority = 3, blocking = true)
public class AttackNpcTask extends Task {

    /**
     * Filled by the static block below before any instance exists. The tickCounter initializer,
     * initStrings and decryptBlowfish all index into it, so this block must stay ahead of the
     * strings block.
     */
    private static int[] intConstants;

    static
    {
        initIntConstants();
    }

    private static String[] strings;

    static
    {
        initStrings();
    }

    private final SquireFenveRa zone;
/**
 * Counts run calls since the player last had an NPC as its interaction target, starting at
 * intConstants[0], which is 0.
 */
private int tickCounter = AttackNpcTask.intConstants[0];

    private static void initIntConstants()
    {
        int[] temp = new int[4];
        // Both XOR groups reduce to 0x37, and 0x37 masked with its own complement leaves no bits,
        // so this slot is 0.
        temp[0] = ((0xa6 ^ 0xa3) ^ (0x7b ^ 0x49)) & (0x1f ^ 5 ^ (0x37 ^ 0x1a) ^ -" ".length());
        temp[1] = " ".length();
        // 145 XOR 155 is 10, the number of idle calls run waits before attacking.
        temp[2] = 43 + 98 - 98 + 102 ^ (113 + 35 - 116 + 123);
        temp[3] = "  ".length();
        intConstants = temp;
    }

    private static String decryptBlowfish(String src, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "Blowfish"
            );
            Cipher cipher = Cipher.getInstance("Blowfish");
            // The key is the 16-byte MD5 digest of the key string, and intConstants[3] is 2, the
            // value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            // On any failure the trace is printed and null is returned, so the matching strings
            // slot stays null.
            ex.printStackTrace();
        }
        return null;
    }

    private static void initStrings()
    {
        // The table has two slots: slot 0 is printed when no target is found, and slot 1 is the
        // action passed to interact.
        String[] temp = new String[intConstants[3]];
        temp[intConstants[0]] = decryptBlowfish("luusMxGamZjxH/dNDj9VfGgLrhlntRaockEnR548gN3gq4EK3qz445FRc6rpkrSBabXy3uSgWuKanpklJk25JHGqJuH6Iwfn", "XYqAL");
        temp[intConstants[1]] = decryptBlowfish("gjyZPpn05bI=", "BIimG");
        strings = temp;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isLessThan(int i, int b) {
        return i < b;
    }

    private final Client client;
    private final SquireFenveRaConfig config;
    @Inject
    public AttackNpcTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {

        this.zone = zone;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (!client.isInInstancedRegion()) {
            // Outside an instance the counter is left untouched and the task reports false.
            return intConstants[0] != 0;
        }
        // While the player is already fighting an NPC the wait restarts, so a new attack only
        // follows ten idle calls.
        if (Players.getLocal().getInteracting() instanceof NPC) { tickCounter = intConstants[0]; return intConstants[0] != 0; }

        tickCounter += intConstants[1];
        // For example, after a kill the counter goes 1, 2, … and calls return false until it
        // reaches 10, so the attack is issued on the tenth idle call.
        if (isLessThan(tickCounter, intConstants[2])) { return intConstants[0] != 0; }

        // Only NPCs not flagged dead are accepted; which one is picked is left to
        // Combat.getAttackableNPC.
        final NPC attackableNPC = Combat.getAttackableNPC(npc -> (!npc.isDead() ? intConstants[1] : intConstants[0]) != 0);
        if (isNull(attackableNPC)) {
            System.out.println(strings[intConstants[0]]);
            return intConstants[0] != 0;
        }

        attackableNPC.interact(strings[intConstants[1]]);
        // The counter is not reset here, so if the player is still not interacting on the next
        // call, another attack is issued at once.
        return intConstants[1] != 0;
    }
}
