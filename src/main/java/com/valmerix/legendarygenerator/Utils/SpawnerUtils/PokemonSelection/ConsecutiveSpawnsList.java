/*
 * When cooldown is enabled, drops the last spawned legendary from the candidate list unless that
 * name is on the cooldown blacklist. The list is changed in place and returned.
 */
package com.valmerix.legendarygenerator.Utils.SpawnerUtils.PokemonSelection;

import com.valmerix.legendarygenerator.Config.ConfigGetters;

import java.util.List;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class ConsecutiveSpawnsList {

    public static List<String> getConsecutiveSpawnsList (List<String> spawns) throws ObjectMappingException {

        if (ConfigGetters.cooldownEnabled()) {

            // This presence check is case-sensitive, but the removal below ignores case. Once the
            // exact name is present, every case variant of it is removed.
            if (spawns.contains(ConfigGetters.getLastSpawnedLegendary())) {

                List<String> cooldownBlackList = ConfigGetters.cooldownBlacklist();
                if (!cooldownBlackList.contains(ConfigGetters.getLastSpawnedLegendary())) {

                    spawns.removeIf((entry) -> entry.equalsIgnoreCase(ConfigGetters.getLastSpawnedLegendary()));

                }

            }

        }

        return spawns;

    }

}
