package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.game.Gear;

@TaskDesc(name = "Swapping Gear", priority = Integer.MAX_VALUE)
public class SwappingGearTask extends Task {

    private final SquireFenveRa zone;
    private final EquipmentIdsLoader equipmentIdsLoader;
    private final SquireFenveRaConfig config;
    private final Client client;
    private static int[] intArray = new int[1];

    @Override
    public boolean run() {
        if (!this.client.isInInstancedRegion()) {
            return intArray[0] != 0;
        }

        if (this.zone.isActive()) {
            return Gear.swapTo(this.equipmentIdsLoader.getSpecGearIds());
        }

        return Gear.swapTo(this.zone.getEquipmentIds());

    }

    @Inject
    public SwappingGearTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client,
                             EquipmentIdsLoader equipmentIdsLoader) {
        this.zone = zone;
        this.config = config;
        this.client = client;
        this.equipmentIdsLoader = equipmentIdsLoader;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static void initIntArray() {
        intArray = new int[1];
        SwappingGearTask.intArray[0] = (0x53 ^ 0x57) & ~(0x97 ^ 0x93);
    }

    static {
        SwappingGearTask.initIntArray();
    }
}
