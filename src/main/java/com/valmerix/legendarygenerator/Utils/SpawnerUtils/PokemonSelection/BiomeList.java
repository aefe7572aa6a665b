/*
 * Looks up per-biome spawn chances for the player's current position. The biome ID string is the
 * key into the nested map read from config node 4 under "Biomes", and the result is a
 * name-to-chance map that ListBuilder passes to the priority step.
 */
package com.valmerix.legendarygenerator.Utils.SpawnerUtils.PokemonSelection;

import com.google.common.reflect.TypeToken;
import com.valmerix.legendarygenerator.Config.ConfigGetters;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.LegendaryGenerator;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class BiomeList {

    public static Map<String, Double> getSpawnsFromBiome (EntityPlayer player) throws ObjectMappingException {

        String biomeID = player.field_70170_p.func_180494_b(player.func_180425_c()).getRegistryName().toString();
        if (ConfigGetters.debugEnabled()) {

            LegendaryGenerator.logger.info("DEBUG MODE: BIOME ID FROM BIOMELIST == " + biomeID);

        }
        // The map is re-read on every call. A biome with no entry gets a new empty map instead of
        // null, so callers can iterate the result without a check.
        Map<String, Map<String, Double>> mainMap = ConfigManager.getConfigNode(4, "Biomes").getValue(new TypeToken<Map<String, Map<String, Double>>>(){});
        Map<String, Double> map;
        if (mainMap.containsKey(biomeID)) {

            map = mainMap.get(biomeID);

        } else {

            map = new HashMap<>();

        }

        return map;

    }

}
