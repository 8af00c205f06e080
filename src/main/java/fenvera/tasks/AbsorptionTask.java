/*
 * Takes Absorption doses from the nearest barrel of that name until the plug-in's absorption count
 * reaches the setting, and acts only outside an instance. takeFrom is shared with the overload
 * task. Both tasks are blocking, so a take that is asked ends the tick.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Take Absorption", priority = 125, blocking = true)
public class AbsorptionTask extends Task {

    private final SquireFenveRa plugin;
    private final SquireFenveRaConfig config;
    private final Client client;

    @Inject
    public AbsorptionTask(SquireFenveRa plugin, SquireFenveRaConfig config, Client client) {
        this.plugin = plugin;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        // The tests treat an instanced region as being in a dream, where no barrel is sought.
        if (client.isInInstancedRegion()) {
            return false;
        }
        if (plugin.getAbsorptionCount() >= config.absorption()) {
            return false;
        }
        return takeFrom("Absorption potion");
    }

    // Takes doses from the nearest storage barrel of that name
    static boolean takeFrom(String barrel) {
        TileObject nearest = TileObjects.getNearest(barrel);
        // A null result means there is no such barrel, and returning false lets lower-priority
        // tasks run this tick.
        if (nearest == null) {
            return false;
        }
        nearest.interact("Take");
        // True means only that Take was asked. Whether doses arrived shows in a later tick's
        // count, so the task repeats until that count meets the setting.
        return true;
    }
}
