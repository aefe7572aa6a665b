/*
 * Blocks a player from starting a battle with a generated legendary that is still under another
 * player's grace period. On each battle start the handler looks for one player and one wild
 * Pokémon among the first two participants, in either order. If the wild Pokémon's name is in
 * LegendaryGenerator.lgLegendaries and it carries a "GracePeriod:" tag, the text after that marker
 * is taken as the only player allowed to fight it. Any other player has the event canceled and
 * gets a red warning built by FancyText.
 */
package com.valmerix.legendarygenerator.Listeners;

import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.Utils.FancyText;
import com.pixelmonmod.pixelmon.api.events.BattleStartedEvent;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class BattleListener {

    @SubscribeEvent
    public void onBattleStart (BattleStartedEvent event) {

        // Only participants 0 and 1 are checked. The mirror branch below handles the case where
        // the wild Pokémon comes first.
        if (event.bc.participants.get(0) instanceof PlayerParticipant && event.bc.participants.get(1) instanceof WildPixelmonParticipant) {

            EntityPlayerMP player = ((PlayerParticipant) event.bc.participants.get(0)).player;
            // Only the first Pokémon the wild side controls is checked.
            EntityPixelmon pokemon = event.bc.participants.get(1).controlledPokemon.get(0).entity;
            String name = null;
            if (LegendaryGenerator.lgLegendaries.contains(pokemon.getPokemonName())) {

                if (pokemon.func_184216_O().stream().anyMatch(s -> s.contains("GracePeriod:"))) {

                    Set<String> tags = pokemon.func_184216_O();

                    for (String tag : tags) {

                        if (tag.contains("GracePeriod:")) {

                            String[] tagString = tag.split("GracePeriod:");
                            // Splitting "GracePeriod:PlayerOne" gives ["", "PlayerOne"], so index
                            // 1 is the name after the marker, and the loop stops at the first tag
                            // that matches.
                            name = tagString[1];
                            break;

                        }

                    }

                    // Case is ignored, so a player named "playerone" passes a tag holding
                    // "PlayerOne".
                    if (!player.func_70005_c_().equalsIgnoreCase(name)) {

                        event.setCanceled(true);
                        player.func_145747_a(FancyText.getFancyText("&cGrace Period active! Only " + name + " can battle/catch this legendary at the moment!"));

                    }

                    return;

                }

            }

        } else if (event.bc.participants.get(1) instanceof PlayerParticipant && event.bc.participants.get(0) instanceof WildPixelmonParticipant) {

            // Same check as above, with the player and wild Pokémon slots swapped.
            EntityPlayerMP player = ((PlayerParticipant) event.bc.participants.get(1)).player;
            EntityPixelmon pokemon = event.bc.participants.get(0).controlledPokemon.get(0).entity;
            String name = null;
            if (LegendaryGenerator.lgLegendaries.contains(pokemon.getPokemonName())) {

                if (pokemon.func_184216_O().stream().anyMatch(s -> s.contains("GracePeriod:"))) {

                    Set<String> tags = pokemon.func_184216_O();

                    for (String tag : tags) {

                        if (tag.contains("GracePeriod:")) {

                            String[] tagString = tag.split("GracePeriod:");
                            name = tagString[1];
                            break;

                        }

                    }

                    if (!player.func_70005_c_().equalsIgnoreCase(name)) {

                        event.setCanceled(true);
                        player.func_145747_a(FancyText.getFancyText("&cGrace Period active! Only " + name + " can battle/catch this legendary at the moment!"));

                    }

                    return;

                }

            }

        }

    }

}
