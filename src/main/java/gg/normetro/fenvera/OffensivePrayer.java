/*
 * Lists the offensive prayers the config can pick, each holding the client Prayer it stands for,
 * read through the Lombok getter getPrayer. Choosing PIETY makes the flicking code flick
 * Prayer.PIETY.
 */
package gg.normetro.fenvera;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.Prayer;

@Getter
@RequiredArgsConstructor
public enum OffensivePrayer {
    BURST_OF_STRENGTH(Prayer.BURST_OF_STRENGTH),
    CLARITY_OF_THOUGHT(Prayer.CLARITY_OF_THOUGHT),
    SUPERHUMAN_STRENGTH(Prayer.SUPERHUMAN_STRENGTH),
    IMPROVED_REFLEXES(Prayer.IMPROVED_REFLEXES),
    ULTIMATE_STRENGTH(Prayer.ULTIMATE_STRENGTH),
    INCREDIBLE_REFLEXES(Prayer.INCREDIBLE_REFLEXES),
    CHIVALRY(Prayer.CHIVALRY),
    PIETY(Prayer.PIETY);

    private final Prayer prayer;
}
