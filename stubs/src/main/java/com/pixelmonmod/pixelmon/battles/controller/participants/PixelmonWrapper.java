// Stand-in for Pixelmon Reforged's PixelmonWrapper: a Pokémon entity taking part in a battle.
package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class PixelmonWrapper {

    public final EntityPixelmon entity;

    public PixelmonWrapper(EntityPixelmon entity) {
        this.entity = entity;
    }
}
