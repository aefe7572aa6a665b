/*
 * Rolls each Pokemon configured for the player's biome against its chance and returns a new list
 * of those that pass and are also in the priority list. It reads the same "Biomes" map as
 * BiomeList and iterates the full biome map, using the priority list only as a filter.
 */
package com.valmerix.legendarygenerator.Utils.SpawnerUtils.PokemonSelection;

import com.google.common.reflect.TypeToken;
import com.valmerix.legendarygenerator.Config.ConfigGetters;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.LegendaryGenerator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class ChanceList {

    public static List<String> getSpawnablePokemon (EntityPlayer player, List<String> priorityList) throws ObjectMappingException {

        String biomeID = player.field_70170_p.func_180494_b(player.func_180425_c()).getRegistryName().toString();
        Map<String, Map<String, Double>> mainMap = ConfigManager.getConfigNode(4, "Biomes").getValue(new TypeToken<Map<String, Map<String, Double>>>(){});
        Random random = new Random();
        List<String> spawnablePokemon = new ArrayList<>();
        try {

            // For a biome absent from the map, get returns null. The NullPointerException from
            // entrySet is caught below, so the method logs an error and returns an empty list.
            Map<String, Double> allSpawns = mainMap.get(biomeID);
            for (Map.Entry<String, Double> entry : allSpawns.entrySet()) {

                String name = entry.getKey();
                double chance = entry.getValue();
                // A fresh roll in [0, 1) is drawn for every entry, including skipped ones. A
                // chance of 0.3 passes when the roll is 0.3 or less, 1.0 or more always passes,
                // and 0 passes only on an exact 0.0 roll.
                double rng = random.nextDouble();
                if (priorityList.contains(name)) {

                    if (chance >= rng) {

                        spawnablePokemon.add(name);

                    } else {

                        if (ConfigGetters.debugEnabled()) {

                            LegendaryGenerator.logger.info("Chance values were not met!");

                        }

                    }

                } else {

                    if (ConfigGetters.debugEnabled()) {

                        LegendaryGenerator.logger.info(name + " is not in the priority list!");

                    }

                }

            }

        } catch (NullPointerException er) {

            LegendaryGenerator.logger.error("Could not detect biome " + biomeID + " in the spawns config!");

        }

        return spawnablePokemon;

    }

}
