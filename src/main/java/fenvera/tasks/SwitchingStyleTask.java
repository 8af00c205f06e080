package fenvera.tasks;

import com.openosrs.client.util.WeaponStyle;

import gg.normetro.api.combat.CombatOption;
import gg.normetro.api.combat.CombatOptions;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.game.Skills;

@TaskDesc(name = "Switching style", priority = Integer.MAX_VALUE)
public class SwitchingStyleTask extends Task {

    private static int[] intArray = new int[5];

    private final SquireFenveRa zone;
    private final SquireFenveRaConfig config;
    private final Client client;

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean notSame(Object object, Object object2) {
        return object != object2;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static void initIntArray() {
        intArray = new int[5];
        SwitchingStyleTask.intArray[0] = (0x74 ^ 0x7a ^ (0x20 ^ 0xc)) & (42 + 30 - -39 + 38 ^ 138 + 19 - 61 + 87 ^ -" ".length());
        SwitchingStyleTask.intArray[1] = 0x7a ^ 0x19;
        SwitchingStyleTask.intArray[2] = "   ".length();
        SwitchingStyleTask.intArray[3] = " ".length();
        SwitchingStyleTask.intArray[4] = "  ".length();
    }

    static {
        SwitchingStyleTask.initIntArray();
    }

    @Inject
    public SwitchingStyleTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
        this.zone = zone;
        this.config = config;
        this.client = client;
    }

    @Override
    public boolean run() {
        if (!this.config.switchAttackStyle()) {
            return intArray[0] != 0;
        }

        if (SwitchingStyleTask.notSame(Combat.getCurrentWeaponStyle(), WeaponStyle.MELEE)) {
            return intArray[0] != 0;
        }

        CombatOption combatOption = CombatOptions.getCurrent();

        if (isNull(combatOption)) {
            return intArray[0] != 0;
        }

        for (Skill skill : combatOption.getCombatXP()) {
            if (isLessThan(Skills.getLevel(skill), intArray[1])) {
                return intArray[0] != 0;
            }
        }

        List<CombatOption> combatOptions = new ArrayList<>();

        Skill[] skills = new Skill[intArray[2]];
        skills[intArray[0]] = Skill.ATTACK;
        skills[intArray[3]] = Skill.STRENGTH;
        skills[intArray[4]] = Skill.DEFENCE;

        int length = skills.length;
        int i = intArray[0];
        while (isLessThan(i, length)) {
            Skill skill = skills[i];
            if (isLessThan(Skills.getLevel(skill), intArray[1])) {
                List<CombatOption> skillOptions = CombatOptions.getByCombatXP(skill);
                if (!skillOptions.isEmpty()) {
                    combatOptions = skillOptions;
                }
            }
            ++i;
        }
        if (combatOptions.isEmpty()) {
            return intArray[0] != 0;
        }
        combatOptions.get(intArray[0]).select();
        return intArray[3] != 0;
    }
}
