/*
 * When the disablePixelmonSpawner setting is on, stops the natural Pixelmon spawner from spawning
 * any name in lgLegendaries, except names listed in "Default-Pixelmon-Spawner-Whitelist" of config
 * 1. Canceled spawns are logged only in debug mode.
 */
package com.valmerix.legendarygenerator.Utils;

import com.google.common.reflect.TypeToken;
import com.valmerix.legendarygenerator.Config.ConfigGetters;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.pixelmonmod.pixelmon.api.events.spawning.SpawnEvent;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import java.util.List;

import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class DefaultPixelmonNaturalSpawner {

    @SubscribeEvent
    public void onSpawn (SpawnEvent event) throws ObjectMappingException {

        if (ConfigGetters.disablePixelmonSpawner()) {

            // Spawn actions whose entity is not an EntityPixelmon pass through untouched.
            if (event.action.getOrCreateEntity() instanceof EntityPixelmon) {

                EntityPixelmon pokemon = (EntityPixelmon) event.action.getOrCreateEntity();
                String name = pokemon.getPokemonName();
                if (LegendaryGenerator.lgLegendaries.contains(name)) {

                    List<String> whitelist = ConfigManager.getConfigNode(1, "Default-Pixelmon-Spawner-Whitelist").getList(TypeToken.of(String.class));
                    // List.contains matches exact, case-sensitive names, so a whitelist entry must
                    // be written exactly as getPokemonName returns it.
                    if (!whitelist.contains(name)) {

                        event.setCanceled(true);
                        if (ConfigGetters.debugEnabled()) {

                            LegendaryGenerator.logger.info("DEBUG MODE: Legendary Generator prevented a " + name + " from spawning due to the spawning blacklist!");

                        }

                    }

                }

            }

        }

    }

}
