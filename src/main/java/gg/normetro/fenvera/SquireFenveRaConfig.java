/*
 * Declares the plug-in's settings; each default method's value applies until another is stored
 * under its key. The dose counts gate the barrel tasks, the prayer keys feed prayer flicking, and
 * specGear names the setup worn during a power surge.
 */
package gg.normetro.fenvera;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

/**
 * PluginTestBase.set writes under this same group name, so the two must match.
 */
@ConfigGroup("squirenmz")
public interface SquireFenveRaConfig extends Config {
    /**
     * Both dose tasks stop once the held count reaches this value, so 0 leaves them idle.
     */
    @ConfigItem(keyName = "absorption", name = "Absorption doses", description = "Doses to take into a dream (0: don't use)")
    default int absorption() {
        return 0;
    }

    @ConfigItem(keyName = "overload", name = "Overload doses", description = "Doses to take into a dream (0: don't use)")
    default int overload() {
        return 0;
    }

    @ConfigItem(keyName = "herbBox", name = "Buy herb boxes")
    default boolean herbBox() {
        return false;
    }

    @ConfigItem(keyName = "powerSurge", name = "Use power surges")
    default boolean powerSurge() {
        return false;
    }

    /**
     * Starts as an empty box; the tests fill its saved setups and mark one as selected.
     */
    @ConfigItem(keyName = "specGear", name = "Spec gear", description = "Equipment setup to wear during a power surge")
    default ConfigStorageBox<EquipmentSetup> specGear() {
        return new ConfigStorageBox<>();
    }

    @ConfigItem(keyName = "usePrayer", name = "Use prayer")
    default boolean usePrayer() {
        return false;
    }

    @ConfigItem(keyName = "offensivePrayer", name = "Offensive prayer")
    default OffensivePrayer offensivePrayer() {
        return OffensivePrayer.BURST_OF_STRENGTH;
    }

    @ConfigItem(keyName = "protectFromMelee", name = "Protect from Melee")
    default boolean protectFromMelee() {
        return false;
    }

    @ConfigItem(keyName = "perfectFlick", name = "Perfect flick")
    default boolean perfectFlick() {
        return false;
    }

    /**
     * In the tests, with Attack and Defence at 99 and Strength at 80, the Strength option is the
     * one selected.
     */
    @ConfigItem(keyName = "switchAttackStyle", name = "Switch attack style", description = "Train another melee skill once one is 99")
    default boolean switchAttackStyle() {
        return false;
    }
}
