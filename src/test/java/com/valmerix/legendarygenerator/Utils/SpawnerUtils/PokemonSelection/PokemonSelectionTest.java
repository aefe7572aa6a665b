/*
 * Checks which legendaries the spawner offers a player: some cases run the spawn command and
 * inspect the world, and the others read ListBuilder.getPokemonList through candidates. Each case
 * changes settings on the shared ConfigManager nodes. ConfigManager.load() between steps reloads
 * the settings, so one filter does not carry into the next check. Spawn requirements come from a
 * file written by requirement, which takes effect only after CustomSpawnReqsConfigsManager
 * reloads.
 */
package com.valmerix.legendarygenerator.Utils.SpawnerUtils.PokemonSelection;

import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Config.CustomSpawnReqsConfigsManager;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.ServerTest;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Which legendaries may spawn for a player. Plains holds Raikou and Zapdos at chance 1 in the
 * generated biome table.
 */
class PokemonSelectionTest extends ServerTest {

    @Test
    void requirementFileDecidesWhetherItsLegendarySpawnsForThePlayer() throws Exception {

        ConfigManager.getConfigNode(0, "Misc-Settings", "Permission-Mode").setValue("luckperms");
        LegendaryGenerator.isSpongeLoaded = true;
        requirement("Articuno", "Biomes = [\"minecraft:ice_flats\"]\nPermission { \"lg.articuno\" = true }");
        join("Steve", false);
        host.act("move Steve 100 64 100 minecraft:ice_flats");
        host.act("lg spawn Steve biome");
        // Steve stands in the one biome the requirement allows but lacks lg.articuno, so the biome
        // spawn places nothing.
        assertTrue(pokemonInWorld().isEmpty());
        host.act("perm Steve lg.articuno");
        host.act("lg spawn Steve biome");
        // After the grant, the same command puts Articuno into the world.
        assertEquals("Articuno", pokemonInWorld().get(0).getPokemonName());

    }

    @Test
    void prioritizeCustomOffersOnlyPassingPokemonWhenAnyPass() throws Exception {

        // Only Raikou gets a requirement (plains at night); Zapdos has none, so it stays a
        // candidate at any time.
        requirement("Raikou", "Biomes = [\"minecraft:plains\"]\nTime = [\"NIGHT\"]");
        EntityPlayerMP steve = join("Steve", false);
        host.act("time 1000");
        // Tick 1000 fails Raikou's NIGHT rule, so Zapdos is offered alone.
        assertEquals(List.of("Zapdos"), candidates(steve));
        host.act("time 14000");
        // At tick 14000 Raikou passes and both are offered together.
        assertEquals(List.of("Raikou", "Zapdos"), candidates(steve));
        ConfigManager.getConfigNode(5, "Prioritize").setValue("custom");
        // With Prioritize set to custom, a passing custom Pokémon shuts out the rest; once it
        // fails again at tick 1000, the list falls back to Zapdos.
        assertEquals(List.of("Raikou"), candidates(steve));
        host.act("time 1000");
        assertEquals(List.of("Zapdos"), candidates(steve));

    }

    @Test
    void blackAndWhiteListsFilterTheCandidates() throws Exception {

        EntityPlayerMP steve = join("Steve", false);
        // With no filter set, both plains legendaries are candidates.
        assertEquals(List.of("Raikou", "Zapdos"), candidates(steve));
        ConfigManager.getConfigNode(0, "Spawner-Settings", "Spawning-Blacklist").setValue(List.of("Zapdos"));
        assertEquals(List.of("Raikou"), candidates(steve));
        // Reloading drops the blacklist before the whitelist is tried.
        ConfigManager.load();
        ConfigManager.getConfigNode(0, "Spawner-Settings", "Spawning-Whitelist").setValue(List.of("Zapdos"));
        assertEquals(List.of("Zapdos"), candidates(steve));
        ConfigManager.load();
        // once any biome has a whitelist, a biome without one spawns nothing; "any" admits all
        ConfigManager.getConfigNode(1, "Biomes", "Whitelist").setValue(Map.of("minecraft:desert", List.of("any")));
        assertEquals(List.of(), candidates(steve));
        ConfigManager.getConfigNode(1, "Biomes", "Whitelist").setValue(Map.of("minecraft:plains", List.of("any")));
        assertEquals(List.of("Raikou", "Zapdos"), candidates(steve));
        ConfigManager.load();
        // World and dimension filters are keyed by name ("world", "overworld"), and each one
        // removes or keeps Raikou on its own.
        ConfigManager.getConfigNode(1, "Worlds", "Whitelist").setValue(Map.of("world", List.of("Raikou")));
        assertEquals(List.of("Raikou"), candidates(steve));
        ConfigManager.load();
        ConfigManager.getConfigNode(1, "Dimensions", "Blacklist").setValue(Map.of("overworld", List.of("Raikou")));
        assertEquals(List.of("Zapdos"), candidates(steve));
        ConfigManager.load();
        // a dimension id with no name in Spawner-Settings.Dimensions spawns nothing
        ConfigManager.getConfigNode(0, "Spawner-Settings", "Dimensions").setValue(Map.of("-1", "nether"));
        assertEquals(List.of(), candidates(steve));

    }

    /**
     * The only spawn requirement becomes <name>.conf with this content.
     */
    private static void requirement(String name, String content) throws Exception {

        Files.write(LegendaryGenerator.getDir().resolve("requirements").resolve(name + ".conf"), content.getBytes(StandardCharsets.UTF_8));
        // Listing only this file leaves exactly one requirement, whatever earlier calls wrote.
        ConfigManager.getConfigNode(5, "Requirements").setValue(List.of(name + ".conf"));
        // The list is saved before the reload, so it is on disk when
        // CustomSpawnReqsConfigsManager.load runs.
        ConfigManager.save();
        CustomSpawnReqsConfigsManager.load();

    }

    private static List<String> candidates(EntityPlayerMP player) throws Exception {

        // The TreeSet removes any duplicates and sorts by name, so the assertions can compare
        // exact lists: Zapdos and Raikou come out as [Raikou, Zapdos].
        return List.copyOf(new TreeSet<>(ListBuilder.getPokemonList(player)));

    }

}
