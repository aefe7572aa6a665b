/*
 * Static read-only accessors over the plugin's Configurate nodes: each method asks
 * ConfigManager.getConfigNode for a node by a numeric config index and a key path, then converts
 * it with getBoolean, getInt, getDouble, getString, getList or getValue. The class keeps no state
 * of its own, so every call reads the node afresh and nothing is cached here. Index 0 holds
 * spawner, chance and misc settings, index 1 the default whitelist and the biome, dimension and
 * world maps, and indices 5 and 6 the lists of requirement and trigger file names.
 */
package com.valmerix.legendarygenerator.Config;

import com.google.common.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class ConfigGetters {

    public static List<String> defaultWhitelist() throws ObjectMappingException {

        // Throws ObjectMappingException when the node's entries cannot be mapped to strings,
        // unlike getTriggerFiles and getReqFiles, which catch it and return an empty list.
        return ConfigManager.getConfigNode(1, "Default-Pixelmon-Spawner-Whitelist").getList(TypeToken.of(String.class));

    }

    public static boolean cooldownEnabled() {

        // The boolean getters use Configurate's no-argument getBoolean, which yields false when
        // the node holds no value, so a missing key reads as disabled.
        return ConfigManager.getConfigNode(0, "Spawner-Settings", "Pokemon-Cooldowns", "Enabled").getBoolean();

    }

    public static List<String> cooldownBlacklist() throws ObjectMappingException {

        return ConfigManager.getConfigNode(0, "Spawner-Settings", "Pokemon-Cooldowns", "Exceptions").getList(TypeToken.of(String.class));

    }

    public static String getLastSpawnedLegendary() {

        // Read back on every call, so the result is whatever the node currently holds under this
        // key.
        return ConfigManager.getConfigNode(0, "Spawner-Settings", "Pokemon-Cooldowns", "Last-Spawned-Legendary").getString();

    }

    public static boolean disablePixelmonSpawner() {

        return ConfigManager.getConfigNode(0, "Misc-Settings", "Disable-Default-Pixelmon-Spawner").getBoolean();

    }

    public static boolean spawnsGlowing() {

        return ConfigManager.getConfigNode(0, "Misc-Settings", "Glowing-Pokemon").getBoolean();

    }

    public static boolean increaseSpawnChance() {

        return ConfigManager.getConfigNode(0, "Chance-Settings", "Spawn-Chance-Settings", "Does-Chance-Increase-With-Failed-Attempts").getBoolean();

    }

    public static boolean increaseShinyChance() {

        return ConfigManager.getConfigNode(0, "Chance-Settings", "Shiny-Chance-Settings", "Does-Chance-Increase-With-Failed-Attempts").getBoolean();

    }

    public static String getGCESSpawnMode() {

        return ConfigManager.getConfigNode(0, "Misc-Settings", "GCES", "Spawn-List").getString();

    }

    public static boolean includeAFKPlayers() {

        return ConfigManager.getConfigNode(0, "Misc-Settings", "Player-Settings", "Include-AFK-Players").getBoolean();

    }

    public static boolean includeVanishedPlayers() {

        return ConfigManager.getConfigNode(0, "Misc-Settings", "Player-Settings", "Include-Vanished-Players").getBoolean();

    }

    public static boolean disableConsecutiveSpawns() {

        return ConfigManager.getConfigNode(0, "Misc-Settings", "Player-Settings", "Disable-Consecutive-Player-Spawns").getBoolean();

    }

    public static String getLastSpawnedPlayer() {

        return ConfigManager.getConfigNode(0, "Misc-Settings", "Player-Settings", "Player-Selected-Last").getString();

    }

    public static boolean consecutiveSpawnFailsafe() {

        return ConfigManager.getConfigNode(0, "Misc-Settings", "Player-Settings", "Player-Failsafes", "Consecutive-Spawn-Failsafe").getBoolean();

    }

    public static boolean afkFailsafe() {

        return ConfigManager.getConfigNode(0, "Misc-Settings", "Player-Settings", "Player-Failsafes", "Nucleus-AFK-Failsafe").getBoolean();

    }

    public static boolean vanishFailsafe() {

        return ConfigManager.getConfigNode(0, "Misc-Settings", "Player-Settings", "Player-Failsafes", "Nucleus-Vanished-Failsafe").getBoolean();

    }

    /**
     * Both chances are returned as stored, with no clamping or range check in this class.
     */
    public static double getShinyChance() {

        return ConfigManager.getConfigNode(0, "Chance-Settings", "Shiny-Chance-Settings", "Shiny-Chance").getDouble();

    }

    public static double getSpawnChance() {

        return ConfigManager.getConfigNode(0, "Chance-Settings", "Spawn-Chance-Settings", "Spawn-Chance").getDouble();

    }

    public static int getMaxInterval() {

        // Max and min are read independently, and nothing in this class ensures that min is not
        // greater than max.
        return ConfigManager.getConfigNode(0, "Spawner-Settings", "Legendary-Spawn-Interval-Max").getInt();

    }

    public static int getMinInterval() {

        return ConfigManager.getConfigNode(0, "Spawner-Settings", "Legendary-Spawn-Interval-Min").getInt();

    }

    public static int getRadius() {

        return ConfigManager.getConfigNode(0, "Spawner-Settings", "Radius").getInt();

    }

    public static String getSpawnMode() {

        return ConfigManager.getConfigNode(0, "Spawner-Settings", "Spawn-Mode").getString();

    }

    public static boolean spawnLegendaries() {

        return ConfigManager.getConfigNode(0, "Spawner-Settings", "Spawner-System-Enabled").getBoolean();

    }

    public static List<String> getGlobalBlacklist() throws ObjectMappingException {

        return ConfigManager.getConfigNode(0, "Spawner-Settings", "Spawning-Blacklist").getList(TypeToken.of(String.class));

    }

    public static List<String> getGlobalWhitelist() throws ObjectMappingException {

        return ConfigManager.getConfigNode(0, "Spawner-Settings", "Spawning-Whitelist").getList(TypeToken.of(String.class));

    }

    public static Map<String, List<String>> getBiomeBlacklist() throws ObjectMappingException {

        // The anonymous TypeToken subclass keeps the full Map<String, List<String>> type at
        // runtime, so Configurate can map each key to a list of strings; the dimension and world
        // getters use the same pattern.
        return ConfigManager.getConfigNode(1, "Biomes", "Blacklist").getValue(new TypeToken<Map<String, List<String>>>() {});

    }

    public static Map<String, List<String>> getBiomeWhitelist() throws ObjectMappingException {

        return ConfigManager.getConfigNode(1, "Biomes", "Whitelist").getValue(new TypeToken<Map<String, List<String>>>() {});

    }

    public static Map<String, List<String>> getDimensionBlacklist() throws ObjectMappingException {

        return ConfigManager.getConfigNode(1, "Dimensions", "Blacklist").getValue(new TypeToken<Map<String, List<String>>>() {});

    }

    public static Map<String, List<String>> getDimensionWhitelist() throws ObjectMappingException {

        return ConfigManager.getConfigNode(1, "Dimensions", "Whitelist").getValue(new TypeToken<Map<String, List<String>>>() {});

    }

    public static Map<String, List<String>> getWorldBlacklist() throws ObjectMappingException {

        return ConfigManager.getConfigNode(1, "Worlds", "Blacklist").getValue(new TypeToken<Map<String, List<String>>>() {});

    }

    public static Map<String, List<String>> getWorldWhitelist() throws ObjectMappingException {

        return ConfigManager.getConfigNode(1, "Worlds", "Whitelist").getValue(new TypeToken<Map<String, List<String>>>() {});

    }

    public static boolean playSound() {

        return ConfigManager.getConfigNode(0, "Spawner-Settings", "Play-Sound").getBoolean();

    }

    public static List<String> getTriggerFiles() {

        try {

            // On a mapping failure the stack trace is printed and a new empty list is returned, so
            // callers get no exception and simply see no trigger files.
            return ConfigManager.getConfigNode(6, "Names-Of-Triggers").getList(TypeToken.of(String.class));

        } catch (ObjectMappingException e) {

            e.printStackTrace();
            return new ArrayList<>();

        }

    }

    public static List<String> getReqFiles() {

        try {

            // Behaves like getTriggerFiles but reads the requirement file names from index 5.
            return ConfigManager.getConfigNode(5, "Requirements").getList(TypeToken.of(String.class));

        } catch (ObjectMappingException e) {

            e.printStackTrace();
            return new ArrayList<>();

        }

    }

    public static boolean doesPokemonHaveRequirements(String name) throws ObjectMappingException {

        // Each entry is a file name; replace strips every ".conf" occurrence before a
        // case-insensitive compare, so the entry "Alpha.conf" matches the name "alpha" or "ALPHA".
        List<String> reqs = ConfigManager.getConfigNode(5, "Requirements").getList(TypeToken.of(String.class));
        for (String s : reqs) {

            String value = s.replace(".conf", "").toLowerCase();
            if (value.equalsIgnoreCase(name)) {

                return true;

            }

        }

        // Also reached when the list is empty, since the loop then never runs.
        return false;

    }

    public static int getConfigIndex(String name) throws ObjectMappingException {

        // Uses the same matching as doesPokemonHaveRequirements but returns the position of the
        // first match: for entries ["Alpha.conf", "Beta.conf"] and the name "beta" the result is
        // 1, and a name with no match gives -1.
        List<String> reqs = ConfigManager.getConfigNode(5, "Requirements").getList(TypeToken.of(String.class));
        for (int i = 0; i < reqs.size(); i++) {

            String value = reqs.get(i).replace(".conf", "").toLowerCase();
            if (value.equalsIgnoreCase(name)) {

                return i;

            }

        }

        return -1;

    }

    public static String getTriggerNameFromIndex(int index) {

        // Indexes the trigger file list from index 6, not the requirement list that getConfigIndex
        // searches; an index outside 0 to size-1, including any index when getTriggerFiles
        // returned an empty list, makes List.get throw IndexOutOfBoundsException.
        return getTriggerFiles().get(index);

    }

    public static boolean debugEnabled() {

        // Only the word "enabled", in any letter case, turns debug mode on; any other string reads
        // as off.
        return ConfigManager.getConfigNode(0, "Misc-Settings", "Debug-Mode").getString().equalsIgnoreCase("enabled");

    }

}
