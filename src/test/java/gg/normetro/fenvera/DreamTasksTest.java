package gg.normetro.fenvera;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.util.Log;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The tasks that run inside a dream. */
class DreamTasksTest extends PluginTestBase {

    @BeforeEach
    void inDream() {
        // An instanced region marks a dream, and it keeps the barrel tasks, which need the lobby,
        // from acting.
        client.instanced = true;
    }

    /**
     * Stores a box with one saved setup under a name and marks that name selected. It calls set,
     * so start must already have run.
     */
    private void selectSpecGear(int... ids) {
        ConfigStorageBox<EquipmentSetup> box = new ConfigStorageBox<>();
        box.saved.put("Dragon claws", new EquipmentSetup(ids));
        box.selected = "Dragon claws";
        set("specGear", box);
    }

    @Test
    void gearIsCapturedGearOutsideSurgeAndSpecGearDuringOne() throws Exception {
        client.worn = new int[]{4151, 0};
        // Gear is captured here with the zero dropped, so the later change of worn to {1} is what
        // the tick must undo.
        start();
        client.worn = new int[]{1};
        tick();
        assertArrayEquals(new int[]{4151}, client.worn);

        selectSpecGear(13652);
        // setActive(true) stands for a running power surge, as the test name reads, and the
        // selected spec setup is then worn.
        plugin.setActive(true);
        tick();
        assertArrayEquals(new int[]{13652}, client.worn);
    }

    @Test
    void specialAttackIsToggledInSurgeWithEnoughEnergyOnly() throws Exception {
        start();
        set("powerSurge", true);
        selectSpecGear(13652);
        plugin.setActive(true);
        // At 59 energy the special attack stays off; one more point, at 60, turns it on.
        client.specEnergy = 59;
        tick();
        assertFalse(client.specEnabled);

        client.specEnergy = 60;
        tick();
        assertTrue(client.specEnabled);
    }

    @Test
    void absorptionIsDrunkUnder100PointsAndUntilOver500() throws Exception {
        Item potion = new Item("Absorption (4)");
        client.inventory.add(potion);
        start();
        set("absorption", 4);
        // With varbit 3956 at 300, which is neither under 100 nor over 500, the first tick drinks
        // nothing.
        client.varbits.put(3956, 300);
        tick();
        assertTrue(potion.asked.isEmpty());

        client.varbits.put(3956, 50);
        tick();
        // Once drinking starts at 50, a tick back at 300 drinks again, giving two asks, because
        // drinking goes on until the value is over 500.
        client.varbits.put(3956, 300);
        tick();
        assertEquals(2, potion.asked.size());

        // At 501 drinking stops and the count stays at two.
        client.varbits.put(3956, 501);
        tick();
        assertEquals(2, potion.asked.size());
    }

    @Test
    void overloadUnder51HpLogsErrorAndDrinksNothing() throws Exception {
        Item potion = new Item("Overload (4)");
        client.inventory.add(potion);
        // Boosted hitpoints of 50 are under 51, so the tick logs one error and asks nothing of the
        // potion.
        client.boostedLevels.put(Skill.HITPOINTS, 50);
        start();
        set("overload", 4);
        tick();
        assertEquals(1, Log.errors.size());
        assertTrue(potion.asked.isEmpty());
    }

    @Test
    void liveNpcIsAttackedAfterTenTicksOfNotFighting() throws Exception {
        NPC dead = new NPC("Trapped Soul");
        dead.dead = true;
        NPC live = new NPC("Trapped Soul");
        client.npcs.add(dead);
        client.npcs.add(live);
        start();
        // Nine ticks pass without an attack. The tenth makes Attack NPC the current task and asks
        // the live NPC once, never the dead one.
        for (int i = 0; i < 9; i++) {
            tick();
        }
        assertTrue(live.asked.isEmpty());
        assertEquals("Attack NPC", tick());
        assertEquals(1, live.asked.size());
        assertTrue(dead.asked.isEmpty());
    }

    @Test
    void noLiveNpcIsNotAttacked() throws Exception {
        NPC dead = new NPC("Trapped Soul");
        dead.dead = true;
        client.npcs.add(dead);
        start();
        // With only a dead NPC, no task acts in ten ticks, so the current task stays null.
        for (int i = 0; i < 10; i++) {
            assertNull(tick());
        }
        assertTrue(dead.asked.isEmpty());
    }

    @Test
    void rapidHealIsClickedTwiceWhenOffAndOnceWhenOn() throws Exception {
        Widget rapidHeal = new Widget(1);
        client.widgets.put(Prayer.RAPID_HEAL.getWidgetInfo(), rapidHeal);
        client.levels.put(Skill.PRAYER, 43);
        client.boostedLevels.put(Skill.PRAYER, 43);
        start();
        // With Rapid Heal off the first tick clicks it twice. Once it is active a tick clicks it a
        // single time, bringing the total to three.
        assertEquals("Flick Rapid Heal", tick());
        assertEquals(2, rapidHeal.asked.size());

        client.activePrayers.add(Prayer.RAPID_HEAL);
        tick();
        assertEquals(3, rapidHeal.asked.size());
    }
}
