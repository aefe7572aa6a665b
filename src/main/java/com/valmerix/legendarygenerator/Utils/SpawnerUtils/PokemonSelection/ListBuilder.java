/*
 * Builds the final candidate list for a player by running the selection stages in order. The
 * stages are the biome spawn map, the requirement-based priority filter, the chance roll, the
 * allow and deny filtering, and then the consecutive-spawn cooldown. Each stage consumes the
 * previous stage's output.
 */
package com.valmerix.legendarygenerator.Utils.SpawnerUtils.PokemonSelection;

import com.valmerix.legendarygenerator.Config.ConfigGetters;
import com.valmerix.legendarygenerator.LegendaryGenerator;

import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class ListBuilder {

    public static List<String> getPokemonList (EntityPlayer player) throws ObjectMappingException {

        Map<String, Double> spawnsMap = BiomeList.getSpawnsFromBiome(player);
        List<String> priorityList = PriorityList.getSpawnOptions(player, spawnsMap);
        List<String> chanceList = ChanceList.getSpawnablePokemon(player, priorityList);
        // getUpdatedList filters the list it is given and returns it. From here on, chanceList and
        // blackWhiteList are the same object, so chanceList holds the filtered contents.
        List<String> blackWhiteList = BlackWhiteList.getUpdatedList(player, chanceList);

        if (ConfigGetters.debugEnabled()) {

            LegendaryGenerator.logger.info("DEBUG MODE: spawnsMap == " + spawnsMap);
            LegendaryGenerator.logger.info("DEBUG MODE: priorityList == " + priorityList);
            LegendaryGenerator.logger.info("DEBUG MODE: chanceList == " + chanceList);
            LegendaryGenerator.logger.info("DEBUG MODE: BlackWhiteList == " + BlackWhiteList.getUpdatedList(player, chanceList));
            LegendaryGenerator.logger.info("DEBUG MODE: ConsecutiveSpawnsList == " + ConsecutiveSpawnsList.getConsecutiveSpawnsList(blackWhiteList));

        }

        // The cooldown step also edits blackWhiteList in place before returning it.
        return ConsecutiveSpawnsList.getConsecutiveSpawnsList(blackWhiteList);

    }

}
