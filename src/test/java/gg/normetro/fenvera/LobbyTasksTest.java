package gg.normetro.fenvera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.openosrs.client.util.WeaponStyle;
import gg.normetro.api.combat.CombatOption;
import gg.normetro.client.util.Log;
import java.util.List;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import org.junit.jupiter.api.Test;

/** The tasks that run outside a dream, and the attack style switch. */
class LobbyTasksTest extends PluginTestBase {

    /**
     * Varbit ids named for their role in the enter-dream tests; the values those tests set decide
     * whether the dream is entered.
     */
    private static final int DREAM_STARTED = 3946;
    private static final int COFFER = 3948;

    @Test
    void restockDisablesActivePrayersFirst() throws Exception {
        // Piety is on at start; the restock task turns it off in the same tick it becomes current.
        client.activePrayers.add(Prayer.PIETY);
        start();
        assertEquals("Restock Potions", tick());
        assertTrue(client.activePrayers.isEmpty());
    }

    @Test
    void herbBoxesAreBoughtOnlyWhenOnWithPointsForTheBoxesLeft() throws Exception {
        Widget box = new Widget(2);
        client.widgets.put(List.of(206, 1, 1), new Widget(1));
        client.widgets.put(List.of(206, 6, 9), box);
        // With varbit 3961 at 5, exactly 9500 * 10 in varp 1060 is the least that buys: one less
        // buys nothing, and herbBox must be on as well.
        client.varbits.put(3961, 5);
        client.varps.put(1060, 9500 * 10);
        start();
        tick();
        assertTrue(box.asked.isEmpty());

        set("herbBox", true);
        client.varps.put(1060, 9500 * 10 - 1);
        tick();
        assertTrue(box.asked.isEmpty());

        client.varps.put(1060, 9500 * 10);
        assertEquals("Buy Herb Boxes", tick());
        assertEquals(1, box.asked.size());
    }

    @Test
    void potionsAreTakenFromTheBarrelThatIsShort() throws Exception {
        TileObject absorptions = new TileObject("Absorption potion", "Take");
        TileObject overloads = new TileObject("Overload potion", "Take");
        client.objects.add(absorptions);
        client.objects.add(overloads);
        // Both varbits are at 100 before start, and the first tick, with both dose settings at 0,
        // takes nothing.
        client.varbits.put(3953, 100);
        client.varbits.put(3954, 100);
        start();
        tick();
        set("absorption", 4);
        client.instanced = true;
        // Inside an instance no barrel is used, even with a dose target of 4.
        tick();
        assertTrue(absorptions.asked.isEmpty() && overloads.asked.isEmpty());

        client.instanced = false;
        assertEquals("Take Absorption", tick());
        assertEquals(1, absorptions.asked.size());

        set("absorption", 0);
        set("overload", 4);
        // With absorption back at 0 the absorption task no longer acts. The lower-priority
        // overload task is reached, and the absorption barrel gets no second ask.
        assertEquals("Take Overload", tick());
        assertEquals(1, overloads.asked.size());
        assertEquals(1, absorptions.asked.size());
    }

    @Test
    void startDreamContinuesAnOpenDialog() throws Exception {
        // A dialog that can continue is continued, not answered with an option.
        client.dialogCanContinue = true;
        start();
        assertEquals("Start Dream", tick());
        assertFalse(client.dialogCanContinue);
        assertTrue(client.chosenOptions.isEmpty());
    }

    @Test
    void enterDreamPressesAcceptScreenOnceDosesAreTaken() throws Exception {
        // The id packs group 129 into the upper 16 bits and child 6 into the lower ones, as
        // RuneLite widget ids do.
        Widget accept = new Widget(129 << 16 | 6);
        client.widgets.put(List.of(129, 6), accept);
        client.varbits.put(DREAM_STARTED, 1);
        client.varbits.put(COFFER, 26);
        client.varbits.put(3954, 100);
        client.shouldWalk = true;
        start();
        set("absorption", 4);
        // While 4 absorption doses are wanted and no barrel exists, nothing acts: the current task
        // is null and accept is not pressed. At 0 doses the dream is entered.
        assertNull(tick());
        assertTrue(accept.asked.isEmpty());

        set("absorption", 0);
        assertEquals("Enter Dream", tick());
        assertEquals(1, accept.asked.size());
    }

    @Test
    void enterDreamWithCofferUnder26LogsErrorAndStopsPlugin() throws Exception {
        client.varbits.put(DREAM_STARTED, 1);
        // A coffer value of 25, one under 26, logs an error and stops the plug-in, which the empty
        // overlay list shows.
        client.varbits.put(COFFER, 25);
        start();
        tick();
        assertEquals(1, Log.errors.size());
        assertTrue(overlays().overlays.isEmpty());
    }

    @Test
    void openPinWindowHoldsLowerTasks() throws Exception {
        // The pin task outranks restock and is blocking, so Piety is still on after the tick.
        client.pinWindowOpen = true;
        client.activePrayers.add(Prayer.PIETY);
        start();
        assertEquals("Waiting for pin", tick());
        assertEquals(1, client.activePrayers.size());
    }

    @Test
    void attackStyleSwitchesToASkillUnder99() throws Exception {
        CombatOption accurate = new CombatOption(Skill.ATTACK);
        CombatOption aggressive = new CombatOption(Skill.STRENGTH);
        client.combatOptions.addAll(List.of(accurate, aggressive, new CombatOption(Skill.DEFENCE)));
        client.combatOption = accurate;
        client.weaponStyle = WeaponStyle.MELEE;
        // Attack and Defence at 99 leave Strength, at 80, as the only skill to train, so the
        // aggressive option is chosen.
        client.levels.put(Skill.ATTACK, 99);
        client.levels.put(Skill.STRENGTH, 80);
        client.levels.put(Skill.DEFENCE, 99);
        start();
        set("switchAttackStyle", true);
        tick();
        assertSame(aggressive, client.combatOption);
    }
}
