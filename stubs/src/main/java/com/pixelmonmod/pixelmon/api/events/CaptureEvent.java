// Stand-in for Pixelmon Reforged's CaptureEvent: a player's Poké Ball starting to capture a
// Pokémon (cancelling it stops the capture) and a capture that succeeded.
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

public abstract class CaptureEvent extends Event {

    public final EntityPlayerMP player;
    private final EntityPixelmon pokemon;

    protected CaptureEvent(EntityPlayerMP player, EntityPixelmon pokemon) {
        this.player = player;
        this.pokemon = pokemon;
    }

    public EntityPixelmon getPokemon() {
        return pokemon;
    }

    @Cancelable
    public static class StartCapture extends CaptureEvent {

        public StartCapture(EntityPlayerMP player, EntityPixelmon pokemon) {
            super(player, pokemon);
        }
    }

    public static class SuccessfulCapture extends CaptureEvent {

        public SuccessfulCapture(EntityPlayerMP player, EntityPixelmon pokemon) {
            super(player, pokemon);
        }
    }
}
