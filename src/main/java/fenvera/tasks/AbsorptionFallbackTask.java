/*
 * Takes Overload doses from the nearest Overload barrel through AbsorptionTask.takeFrom. It acts
 * only outside an instance, and only while the plug-in holds fewer doses than the overload
 * setting. Its priority of 124 puts it just after the blocking absorption task, so overloads are
 * sought only on ticks when no absorptions were taken.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import javax.inject.Inject;

import net.runelite.api.Client;

@TaskDesc(name = "Take Overload", priority = 124, blocking = true)
public class AbsorptionFallbackTask extends Task {

    private final SquireFenveRa plugin;
    private final SquireFenveRaConfig config;
    private final Client client;

    @Inject
    public AbsorptionFallbackTask(SquireFenveRa plugin, SquireFenveRaConfig config, Client client) {
        this.plugin = plugin;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (client.isInInstancedRegion()) {
            return false;
        }
        // With the default of 0, this check stops the task for any count of zero or more.
        if (plugin.getOverloadCount() >= config.overload()) {
            return false;
        }
        return AbsorptionTask.takeFrom("Overload potion");
    }
}
