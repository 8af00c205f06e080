/*
 * Singleton that turns the equipment setup selected in a config storage box into its item id
 * array; getSpecGearIds applies this to the specGear setting of the injected config.
 */
package fenvera.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.fenvera.SquireFenveRaConfig;

import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

@Singleton
public class EquipmentIdsLoader {

    private static int[] intConstants;
private final SquireFenveRaConfig config;

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    static
    {
        initIntConstants();
    }

    /**
     * Returns the selected setup's ids. When nothing is selected it returns a fresh empty array
     * rather than null.
     */
    public int[] getSetupIds(ConfigStorageBox<EquipmentSetup> specGear) {
        EquipmentSetup setup = specGear.selected(EquipmentSetup.class);

        final int[] ids;
        if (isNotNull(setup)) {
            ids = setup.getIds();
        } else {
            ids = new int[intConstants[0]];
        }
        return ids;
    }

    private static void initIntConstants()
{
    int[] temp = new int[1];
    // 0x49 masked with its own complement is 0, the length of the empty fallback array.
    temp[0] = (0x72 ^ 0x3b) & ~(0x16 ^ 0x5f);
    intConstants = temp;
}

    @Inject
    public EquipmentIdsLoader(SquireFenveRaConfig config) {
        this.config = config;
    }

    public int[] getSpecGearIds() {
        return getSetupIds(config.specGear());
    }
}
