/*
 * Cancelable Forge event that pairs a player with an EntityPixelmon; both are fixed at
 * construction and exposed only through getters, so listeners can inspect the Pokémon or cancel
 * the event but cannot swap either reference.
 */
package com.valmerix.legendarygenerator.API.Events;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class LGSpawnEvent extends Event {

    private EntityPlayer player;
    private EntityPixelmon pokemon;

    public LGSpawnEvent(EntityPlayer player, EntityPixelmon pokemon) {

        this.player = player;
        this.pokemon = pokemon;

    }

    public EntityPlayer getPlayer() {

        return this.player;

    }

    public EntityPixelmon getPokemon() {

        return this.pokemon;

    }

}
