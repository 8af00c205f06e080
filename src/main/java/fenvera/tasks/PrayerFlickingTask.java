package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.util.ArrayList;
import java.util.HashSet;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Prayer Flicking", priority = Integer.MAX_VALUE)
public class PrayerFlickingTask extends Task {

    private static int[] intArray = new int[2];

    private final SquireFenveRaConfig config;
    private final SquireFenveRa zone;
    private final Client client;

    @Override
    public boolean run() {
        if (0 == (this.config.usePrayer() ? 1 : 0)) {
            return intArray[0] != 0;
        }

        if (0 == (this.client.isInInstancedRegion() ? 1 : 0)) {
            return intArray[0] != 0;
        }

        if (0 != (this.zone.getPrayers().isEmpty() ? 1 : 0) && 0 != (Prayers.anyActive() ? 1 : 0)) {
            Prayers.disableAll();
            return intArray[1] != 0;
        }

        if (isNotNull(this.config.offensivePrayer())) {
            this.zone.getPrayers().add(this.config.offensivePrayer().getPrayer());
            "".length();
        }

        if (0 != (this.config.protectFromMelee() ? 1 : 0)) {
            this.zone.getPrayers().add(Prayer.PROTECT_FROM_MELEE);
            "".length();
        }

        Prayers.flick(new ArrayList<>(this.zone.getPrayers()), this.config.perfectFlick());
        "".length();
        return intArray[1] != 0;

    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private boolean activatePrayers(HashSet<Prayer> prayers, boolean force) {
        int result = intArray[0];
        for (Prayer prayer : prayers) {
            if (isZero(Prayers.isEnabled(prayer) ? 1 : 0) && !PrayerFlickingTask.isNonZero(force ? 1 : 0)) {
                if (isZero(Prayers.isEnabled(prayer) ? 1 : 0)) {
                    result = intArray[1];
                }
            } else {
                Widget widget = Widgets.get(prayer.getWidgetInfo());
                if (isNull(widget)) {
                    "".length();
                    if (null != null) {
                        return ((0x85 ^ 0xb4 ^ (0x7a ^ 0x43)) & (0xc0 ^ 0x8f ^ (0x53 ^ 0x14) ^ -" ".length()) & 1) != 0;
                    }
                    continue;
                }
                WidgetPackets.widgetFirstOption(widget);
                "".length();
                if ("  ".length() <= 0) {
                    return ((0xc5 ^ 0x93 ^ (0x22 ^ 0x29)) & (0x48 ^ 0x6b ^ (0xe6 ^ 0x98) ^ -" ".length()) & 1) != 0;
                }
            }
            "".length();
            if (((0xd8 ^ 0x90) & ~(0x32 ^ 0x7a)) != 0) {
                return ((0x16 ^ 0x18) & ~(0x14 ^ 0x1a) & 1) != 0;
            }
        }
        return (result & 1) != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    @Inject
    public PrayerFlickingTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
        this.config = config;
        this.zone = zone;
        this.client = client;
    }

    private static void initIntArray() {
        intArray = new int[2];
        PrayerFlickingTask.intArray[0] = (0x41 ^ 0x6e) & ~(0xaa ^ 0x85);
        PrayerFlickingTask.intArray[1] = " ".length();
    }

    static {
        PrayerFlickingTask.initIntArray();
    }
}
