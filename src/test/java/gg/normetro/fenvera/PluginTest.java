/*
 * Checks the plug-in's behaviour around its tasks: the info box added on start and removed on
 * stop, and the equipment captured on start. It also covers chat and config events and the prayer
 * flicking task.
 */
package gg.normetro.fenvera;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.Squire;
import gg.normetro.client.util.Log;
import gg.normetro.fenvera.overlay.NMZInfoBox;
import java.awt.image.BufferedImage;
import java.util.List;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Prayer;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.EventBus;
import org.junit.jupiter.api.Test;

class PluginTest extends PluginTestBase {

    @Test
    void startAddsInfoBoxAndCapturesWornIdsStopRemovesIt() throws Exception {
        // Zeros are dropped from the captured ids, so {0, 4151, 0, 1163} becomes {4151, 1163}.
        client.worn = new int[]{0, 4151, 0, 1163};
        start();
        assertTrue(overlays().overlays.contains(injector.getInstance(NMZInfoBox.class)));
        assertArrayEquals(new int[]{4151, 1163}, plugin.getEquipmentIds());

        // Squire.stop calls shutDown, which must remove the info box.
        Squire.stop();
        assertTrue(overlays().overlays.isEmpty());
    }

    @Test
    void infoBoxShowsRuntimeAndCurrentTaskUnlessPaintIsOff() throws Exception {
        // The open pin window makes the first tick set a known current task.
        client.pinWindowOpen = true;
        start();
        tick();
        NMZInfoBox box = (NMZInfoBox) overlays().overlays.get(0);
        BufferedImage image = new BufferedImage(300, 100, BufferedImage.TYPE_INT_ARGB);

        box.render(image.createGraphics());
        // Three lines are drawn: the second ends in the runtime as hh:mm:ss, under ten seconds
        // here, and the third ends in the current task.
        assertEquals(3, box.drawn.size());
        assertTrue(box.drawn.get(1).matches(".* 00:00:0\\d"), box.drawn.get(1));
        assertTrue(box.drawn.get(2).endsWith(" Waiting for pin"));

        plugin.setPaintDisabled(true);
        assertNull(box.render(image.createGraphics()));
    }

    @Test
    void chatMessageOfAnotherTypeChangesNothing() throws Exception {
        start();
        // A public chat message posted on the event bus must leave the plug-in inactive and log no
        // error.
        injector.getInstance(EventBus.class).post(new ChatMessage(ChatMessageType.PUBLICCHAT, "hello"));
        assertEquals(false, plugin.isActive());
        assertTrue(Log.errors.isEmpty());
    }

    @Test
    void configChangeEmptiesChosenPrayers() throws Exception {
        start();
        // Any config change, here usePrayer, empties the plug-in's chosen prayer list.
        plugin.getPrayers().add(Prayer.PIETY);
        set("usePrayer", true);
        assertTrue(plugin.getPrayers().isEmpty());
    }

    @Test
    void prayerFlickingFlicksOffensivePrayerAndProtectFromMelee() throws Exception {
        client.instanced = true;
        start();
        set("usePrayer", true);
        set("offensivePrayer", OffensivePrayer.PIETY);
        set("protectFromMelee", true);
        // One tick flicks exactly the chosen offensive prayer and Protect from Melee.
        tick();
        assertEquals(2, client.flickedPrayers.size());
        assertTrue(client.flickedPrayers.containsAll(List.of(Prayer.PIETY, Prayer.PROTECT_FROM_MELEE)));
    }

    @Test
    void prayerFlickingWithNoneChosenDisablesActivePrayers() throws Exception {
        client.instanced = true;
        client.activePrayers.add(Prayer.RAPID_HEAL);
        start();
        set("usePrayer", true);
        assertEquals("Prayer Flicking", tick());
        assertTrue(client.activePrayers.isEmpty());
        assertNull(client.flickedPrayers);
    }
}
