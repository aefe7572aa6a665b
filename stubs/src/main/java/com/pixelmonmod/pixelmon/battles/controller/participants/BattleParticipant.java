// Stand-in for Pixelmon Reforged's BattleParticipant: one side of a battle and the Pokémon it has
// out.
package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import java.util.ArrayList;
import java.util.List;

public abstract class BattleParticipant {

    public final List<PixelmonWrapper> controlledPokemon = new ArrayList<>();

    protected BattleParticipant(EntityPixelmon... pokemon) {
        for (EntityPixelmon entity : pokemon) {
            controlledPokemon.add(new PixelmonWrapper(entity));
        }
    }
}
