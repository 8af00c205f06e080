/*
 * Flicks the rapid heal prayer inside an instanced region by sending first-option widget packets:
 * one when it is on and two when it is off, so the last request is always a toggle back off. After
 * that it prints the single stored string, pauses for a random 20 to 95 ms and returns true. It
 * returns false without acting when out of an instance, when base prayer is below 22, when no
 * prayer points remain or when the widget is missing. The static block builds the integer table
 * before the string that depends on it.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Flick Rapid Heal", priority = 2, blocking = true)
public class FlickRapidHealTask extends Task {

    private static String[] strings;
    private static int[] constants;

    /**
     * Per-instance source for the length of the pause after each flick.
     */
    private Random random = new Random();
    private final SquireFenveRa zone;
    private final SquireFenveRaConfig config;
    private final Client client;

    @Inject
    public FlickRapidHealTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
        this.zone = zone;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (!client.isInInstancedRegion()) {
            // constants[0] is 0x18 & ~0x18 = 0, so each early exit returns false.
            return constants[0] != 0;
        }

        // A base prayer level under 22, or boosted prayer at 0 or below, skips the flick; base 22
        // with 1 boosted point proceeds.
        if (isLessThan(Skills.getLevel(Skill.PRAYER), 22) || isNonPositive(Skills.getBoostedLevel(Skill.PRAYER))) {
            return constants[0] != 0;
        }

        Widget rapidHeal = Widgets.get(Prayer.RAPID_HEAL.getWidgetInfo());
        if (isNull(rapidHeal)) {
            return constants[0] != 0;
        }

        // Already on: toggle off once; otherwise toggle on and straight back off
        if (Prayers.isEnabled(Prayer.RAPID_HEAL)) {
            WidgetPackets.widgetFirstOption(rapidHeal);
        } else {
            WidgetPackets.widgetFirstOption(rapidHeal);
            WidgetPackets.widgetFirstOption(rapidHeal);
        }

        System.out.println(strings[0]);
        // nextInt(76) yields 0 to 75, so the pause is 20 to 95 ms; for example, a draw of 40
        // sleeps 60 ms.
        sleep(random.nextInt(76) + 20);
        // constants[4] is 1, so a completed flick returns true.
        return constants[4] != 0;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonPositive(int value) {
        return value <= 0;
    }

    private static void initStrings() {
        // One-slot array (constants[4] = 1) holding, at index constants[0] = 0, the message
        // printed after each flick.
        strings = new String[constants[4]];
        strings[constants[0]] = decodeXor("", "");
    }

    // Integer table used both as array indices and as values
    private static void initConstants() {
        constants = new int[5];
        constants[0] = (0x2b ^ 0x65 ^ (0x4d ^ 0x1b)) & (0xe5 ^ 0x94 ^ (0x3c ^ 0x55) ^ -" ".length());
        constants[1] = 21 + 69 - -7 + 80 ^ 72 + 113 + -126 + 108;
        constants[2] = 0x12 ^ 0x5e;
        constants[3] = 0x84 ^ 0x8d ^ (0x27 ^ 0x3a);
        constants[4] = " ".length();
    }

    static {
        // The table goes first, since initStrings and decodeXor both index into it.
        initConstants();
        initStrings();
    }

    private static String decodeXor(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keystream = key.toCharArray();
        // Starts at constants[0], which is 0, so the first character pairs with the first key
        // character.
        int keyIndex = constants[0];
        char[] chars = str.toCharArray();
        int length = chars.length;

        for (int i = constants[0]; isLessThan(i, length); ++i) {
            char c = chars[i];
            // Key characters repeat cyclically: with a 3-character key, the character at index 3
            // is XORed with key index 0.
            result.append((char) ((int) c ^ keystream[keyIndex % keystream.length]));
            ++keyIndex;
        }

        return String.valueOf(result);
    }
}
