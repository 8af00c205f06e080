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
        if (!this.config.usePrayer()) {
            return intArray[0] != 0;
        }

        if (!this.client.isInInstancedRegion()) {
            return intArray[0] != 0;
        }

        if (this.zone.getPrayers().isEmpty() && Prayers.anyActive()) {
            Prayers.disableAll();
            return intArray[1] != 0;
        }

        if (isNotNull(this.config.offensivePrayer())) {
            this.zone.getPrayers().add(this.config.offensivePrayer().getPrayer());
        }

        if (this.config.protectFromMelee()) {
            this.zone.getPrayers().add(Prayer.PROTECT_FROM_MELEE);
        }

        Prayers.flick(new ArrayList<>(this.zone.getPrayers()), this.config.perfectFlick());
        return intArray[1] != 0;

    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private boolean activatePrayers(HashSet<Prayer> prayers, boolean force) {
        int result = intArray[0];
        for (Prayer prayer : prayers) {
            if (!Prayers.isEnabled(prayer) && !force) {
                if (!Prayers.isEnabled(prayer)) {
                    result = intArray[1];
                }
            } else {
                Widget widget = Widgets.get(prayer.getWidgetInfo());
                if (isNull(widget)) {
                    continue;
                }
                WidgetPackets.widgetFirstOption(widget);
            }
        }
        return (result & 1) != 0;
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
