/*
 * Narrows a candidate name list in place using allow and deny lists from config, then returns the
 * same list object. The global lists act first. After that, each entry must pass the world check,
 * then the biome check, then the dimension check; each one resolves a key for where the player is
 * and looks up that key's list. In each per-key check a non-empty whitelist map takes precedence,
 * and the blacklist map is consulted only when the whitelist map is empty.
 */
package com.valmerix.legendarygenerator.Utils.SpawnerUtils.PokemonSelection;

import com.google.common.reflect.TypeToken;
import com.valmerix.legendarygenerator.Config.ConfigGetters;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Handlers.WorldHandler;
import com.valmerix.legendarygenerator.LegendaryGenerator;

import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class BlackWhiteList {

    /**
     * The passed list is changed by removeIf, so it must be modifiable, and the caller's reference
     * sees the filtered result.
     */
    public static List<String> getUpdatedList (EntityPlayer player, List<String> spawns) throws ObjectMappingException {

        List<String> blackList = ConfigGetters.getGlobalBlacklist();
        List<String> whiteList = ConfigGetters.getGlobalWhitelist();

        // An empty global blacklist removes nothing, and an empty global whitelist below likewise
        // means no restriction rather than removing everything.
        if (!blackList.isEmpty()) {

            spawns.removeIf(blackList::contains);

        }

        if (!whiteList.isEmpty()) {

            // Example: whitelist [A] with spawns [A, B] leaves [A]. Matching uses List.contains,
            // so it is exact and case-sensitive.
            spawns.removeIf((entry) -> !whiteList.contains(entry));

        }

        // If a config read throws, the stack trace is printed and the lambda returns false, so the
        // entry is kept.
        spawns.removeIf((entry) -> {
            try {

                if (validatePlayerWorld(player, entry)) {

                    return false;

                } else {

                    return true;

                }

            } catch (ObjectMappingException e) {

                e.printStackTrace();

            }

            return false;

        });

        spawns.removeIf((entry) -> {
            try {

                if (validatePlayerBiome(player, entry)) {

                    return false;

                } else {

                    return true;

                }

            } catch (ObjectMappingException e) {

                e.printStackTrace();

            }

            return false;

        });

        spawns.removeIf((entry) -> {
            try {

                if (validatePlayerDimension(player, entry)) {

                    return false;

                } else {

                    return true;

                }

            } catch (ObjectMappingException e) {

                e.printStackTrace();

            }

            return false;

        });

        return spawns;

    }

    /**
     * The world name comes from the first loaded platform, checked in the order Sponge, Spigot,
     * ForgeEssentials, otherwise the path on the player's own world object. If the resolved name
     * is "null" (any case), the method returns false, which removes every entry.
     */
    private static boolean validatePlayerWorld (EntityPlayer player, String pokemon) throws ObjectMappingException {

        String name = "null";
        if (LegendaryGenerator.isSpongeLoaded) {

            name = WorldHandler.getSpongeWorld(player).getName();

        } else if (LegendaryGenerator.isSpigotLoaded) {

            name = WorldHandler.getSpigotWorld(player).getName();

        } else if (LegendaryGenerator.isForgeEssentialsLoaded) {

            // The return value of getFEWorld is unused. The name is read from the static field
            // WorldHandler.worldName after the call.
            WorldHandler.getFEWorld(player);
            name = WorldHandler.worldName;

        } else {

            name = player.field_70170_p.func_72860_G().func_75765_b().getName();

        }
        List<String> whiteList;
        List<String> blackList;
        if (name.equalsIgnoreCase("null")) {

            return false;

        } else {

            // Once any world whitelist exists, a world without its own entry rejects every
            // Pokemon. A listed world accepts a Pokemon if it is named in the list or if the list
            // holds "any".
            if (!ConfigGetters.getWorldWhitelist().isEmpty()) {

                if (ConfigGetters.getWorldWhitelist().containsKey(name)) {

                    whiteList = ConfigGetters.getWorldWhitelist().get(name);

                    return whiteList.contains(pokemon) || whiteList.contains("any");

                }

                return false;

            } else if (!ConfigGetters.getWorldBlacklist().isEmpty()) {

                // Blacklist example: the list [A] rejects A and keeps B, and the list [any]
                // rejects everything. A world with no blacklist entry keeps all names.
                if (ConfigGetters.getWorldBlacklist().containsKey(name)) {

                    blackList = ConfigGetters.getWorldBlacklist().get(name);
                    if (blackList.contains(pokemon)) {

                        return false;

                    }

                    return !blackList.contains("any");

                }

                return true;

            }

        }

        // Reached only when both world maps are empty, so no world restriction applies.
        return true;

    }

    /**
     * Maps the numeric dimension through the "Dimensions" map in config node 0, keyed by its
     * string form, for example 0 becomes "0". An unmapped dimension returns false, so every entry
     * is removed for that player.
     */
    private static boolean validatePlayerDimension (EntityPlayer player, String pokemon) throws ObjectMappingException {

        String dimension = null;
        List<String> whiteList;
        List<String> blackList;
        int dim = player.field_71093_bK;
        Map<String, String> dimMap = ConfigManager.getConfigNode(0, "Spawner-Settings", "Dimensions").getValue(new TypeToken<Map<String, String>>(){});
        if (dimMap.containsKey(String.valueOf(dim))) {

            dimension = dimMap.get(String.valueOf(dim));

        }

        if (dimension == null) {

            return false;

        } else {

            // Uses the same whitelist-over-blacklist rules as the world check, keyed by the mapped
            // dimension name.
            if (!ConfigGetters.getDimensionWhitelist().isEmpty()) {

                if (ConfigGetters.getDimensionWhitelist().containsKey(dimension)) {

                    whiteList = ConfigGetters.getDimensionWhitelist().get(dimension);

                    return whiteList.contains(pokemon) || whiteList.contains("any");

                }

                return false;

            } else if (!ConfigGetters.getDimensionBlacklist().isEmpty()) {

                if (ConfigGetters.getDimensionBlacklist().containsKey(dimension)) {

                    blackList = ConfigGetters.getDimensionBlacklist().get(dimension);
                    if (blackList.contains(pokemon)) {

                        return false;

                    }

                    return !blackList.contains("any");

                }

                return true;

            }

        }

        return true;

    }

    /**
     * Keys by the biome ID string, as BiomeList does. Unlike the world and dimension checks, there
     * is no early false when the key cannot be mapped.
     */
    private static boolean validatePlayerBiome (EntityPlayer player, String pokemon) throws ObjectMappingException {

        List<String> whiteList;
        List<String> blackList;
        String biome = player.field_70170_p.func_180494_b(player.func_180425_c()).getRegistryName().toString();
        if (!ConfigGetters.getBiomeWhitelist().isEmpty()) {

            if (ConfigGetters.getBiomeWhitelist().containsKey(biome)) {

                whiteList = ConfigGetters.getBiomeWhitelist().get(biome);

                return whiteList.contains(pokemon) || whiteList.contains("any");

            }

            return false;

        } else if (!ConfigGetters.getBiomeBlacklist().isEmpty()) {

            if (ConfigGetters.getBiomeBlacklist().containsKey(biome)) {

                blackList = ConfigGetters.getBiomeBlacklist().get(biome);
                if (blackList.contains(pokemon)) {

                    return false;

                }

                return !blackList.contains("any");

            }

            return true;

        }

        return true;

    }

}
