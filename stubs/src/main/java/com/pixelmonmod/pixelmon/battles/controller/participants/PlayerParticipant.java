// Stand-in for Pixelmon Reforged's PlayerParticipant: a player and the Pokémon they sent out.
package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import net.minecraft.entity.player.EntityPlayerMP;

public class PlayerParticipant extends BattleParticipant {

    public final EntityPlayerMP player;

    public PlayerParticipant(EntityPlayerMP player, EntityPixelmon... pokemon) {
        super(pokemon);
        this.player = player;
    }
}
