// Stand-in for Pixelmon Reforged's WildPixelmonParticipant: a wild Pokémon in a battle.
package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class WildPixelmonParticipant extends BattleParticipant {

    public WildPixelmonParticipant(EntityPixelmon... pokemon) {
        super(pokemon);
    }
}
