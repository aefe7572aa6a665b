/*
 * Records the defeat of a generated legendary by a player. When a wild Pokémon is beaten, the
 * first Pokémon on the wild side is checked against lgLegendaries. It is then matched by UUID
 * against the "Pokemon-1" to "Pokemon-<Amount>" entries of config 3's "Spawns" map. On a match the
 * player and Pokémon go into the static fields, the listing is marked killed, the kill message is
 * sent and every boss bar is cleared.
 */
package com.valmerix.legendarygenerator.Listeners;

import com.google.common.reflect.TypeToken;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Config.LegendaryListingConfig;
import com.valmerix.legendarygenerator.Handlers.BossBarHandler;
import com.valmerix.legendarygenerator.Handlers.MessageHandlers;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.pixelmonmod.pixelmon.api.events.BeatWildPixelmonEvent;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class DefeatListener {

    /**
     * Assigned together with pokemonKilled before updatePokemonStatusKilled and doKillMessage run;
     * doKillMessage takes no arguments.
     */
    public static EntityPlayer defeater;
    public static EntityPixelmon pokemonKilled;

    @SubscribeEvent
    public void onDefeat (BeatWildPixelmonEvent event) throws ObjectMappingException {

        EntityPixelmon pokemon = event.wpp.controlledPokemon.get(0).entity;
        EntityPlayer player = event.player;
        if (LegendaryGenerator.lgLegendaries.contains(pokemon.getPokemonName())) {

            int amount = ConfigManager.getConfigNode(3, "Settings", "Amount").getInt();
            Map<String, Map<String, String>> spawnsMap = ConfigManager.getConfigNode(3, "Spawns").getValue(new TypeToken<Map<String, Map<String, String>>>(){});

            for (int i = 1; i <= amount; i++) {

                Map<String, String> innerMap = spawnsMap.get("Pokemon-" + i);
                if (innerMap.get("UUID").equalsIgnoreCase(pokemon.func_110124_au().toString())) {

                    defeater = player;
                    pokemonKilled = pokemon;
                    LegendaryListingConfig.updatePokemonStatusKilled(pokemon, player);
                    MessageHandlers.doKillMessage();
                    // Same teardown as on capture, but here it runs after the kill message instead
                    // of before it.
                    BossBarHandler.bars.entrySet().removeIf(entry -> {

                        BossBarHandler.bars.get(entry.getKey()).func_186761_b(LegendaryGenerator.server.func_184103_al().func_177451_a(entry.getKey()));
                        BossBarHandler.bars.get(entry.getKey()).func_186758_d(false);

                        return true;

                    });

                    return;

                }

            }

        }

    }

}
