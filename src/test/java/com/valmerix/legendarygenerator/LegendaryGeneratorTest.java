/*
 * Checks the mod's main class on a fully started server: the files and biome table written by the
 * first start, the command under both of its names, Spigot detection at server start, and the
 * integration flags set at post-init. Each test relies on ServerTest's reset, so the loaded-mod
 * list and every flag start cleared and the config matches the first start again.
 */
package com.valmerix.legendarygenerator;

import com.valmerix.legendarygenerator.Config.ConfigManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LegendaryGeneratorTest extends ServerTest {

    @Test
    void firstStartWritesTheDefaultFilesAndFillsTheBiomeTableFromPixelmonsSpawnSets() {

        Path dir = LegendaryGenerator.getDir();
        // These eight names are the files the first start must leave in the mod directory; the
        // assert message names whichever one is missing.
        for (String name : new String[] {"legendarygenerator.conf", "spawner-lists.conf", "messages.conf", "listing.conf", "spawns.conf", "spawn-requirements.conf", "triggers.conf", "exchange.conf"}) {

            assertTrue(Files.exists(dir.resolve(name)), name);

        }
        // A biome entry's value under a legendary is read as a double, here 1.0 for Articuno in
        // ice_flats.
        assertEquals(1.0, ConfigManager.getConfigNode(4, "Biomes", "minecraft:ice_flats", "Articuno").getDouble());
        // every legendary of the biome, and no common species such as the forest's Bulbasaur
        assertEquals(Set.of("Moltres", "Groudon"), ConfigManager.getConfigNode(4, "Biomes", "minecraft:desert").getChildrenMap().keySet());
        // The forest holds only Ho-Oh, so the table keeps a biome's legendaries and nothing else.
        assertEquals(Set.of("Ho-Oh"), ConfigManager.getConfigNode(4, "Biomes", "minecraft:forest").getChildrenMap().keySet());
        // a biome where only common species spawn gets no entry
        assertTrue(ConfigManager.getConfigNode(4, "Biomes", "minecraft:swampland").isVirtual());

    }

    @Test
    void commandAnswersUnderItsNameAndItsAliasLg() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        host.act("move Steve 100 64 100 minecraft:ice_flats");
        // The same check subcommand is sent once under the full name and once under the lg alias;
        // each reply carries the detected-spawns line, so a count of two proves both routes
        // reached it.
        host.act("Steve: legendarygenerator check");
        host.act("Steve: lg check");
        assertEquals(2, steve.seen.stream().filter(line -> line.contains("Spawns detected for your biome")).count(), seen(steve));

    }

    @Test
    void serverStartingDetectsSpigotOnlyFromItsLogLine() throws Exception {

        Path log = Paths.get("logs", "latest.log");
        // The real log is kept as bytes and written back in the finally block, so later tests and
        // runs see it unchanged even when an assertion fails.
        byte[] original = Files.readAllBytes(log);
        try {

            // On the log as it stands the flag must stay false.
            new LegendaryGenerator().onServerStarting(new FMLServerStartingEvent(Side.SERVER, server));
            assertFalse(LegendaryGenerator.isSpigotLoaded);
            // The second written line names CraftBukkit; a fresh handler reading this log must
            // then set the flag.
            Files.write(log, "[Server thread/INFO]: Starting minecraft server version 1.12.2\n[Server thread/INFO]: This server is running CraftBukkit (Implementing API version 1.12.2-R0.1-SNAPSHOT)\n".getBytes());
            new LegendaryGenerator().onServerStarting(new FMLServerStartingEvent(Side.SERVER, server));
            assertTrue(LegendaryGenerator.isSpigotLoaded);

        } finally {

            Files.write(log, original);

        }

    }

    @Test
    void postInitSetsTheFlagsOfLoadedModsAndNucleusOnlyWithSpongeForge() {

        // Nucleus alone in the loaded-mod list leaves both the Nucleus and the Sponge flags false,
        // so the Nucleus flag needs SpongeForge as well.
        Loader.loadedMods.add("nucleus");
        new LegendaryGenerator().onPostInit(new FMLPostInitializationEvent(Side.SERVER));
        assertFalse(LegendaryGenerator.isNucleusLoaded);
        assertFalse(LegendaryGenerator.isSpongeLoaded);

        // With spongeforge and three more mods added, each of their flags is set, while
        // pixelboosters stays absent and its flag false.
        Loader.loadedMods.addAll(Set.of("spongeforge", "forgeessentials", "pixelskills", "gottacatchemsmall"));
        new LegendaryGenerator().onPostInit(new FMLPostInitializationEvent(Side.SERVER));
        assertTrue(LegendaryGenerator.isSpongeLoaded);
        assertTrue(LegendaryGenerator.isNucleusLoaded);
        assertTrue(LegendaryGenerator.isForgeEssentialsLoaded);
        assertTrue(LegendaryGenerator.isPixelSkillsLoaded);
        assertTrue(LegendaryGenerator.isGCESLoaded);
        assertFalse(LegendaryGenerator.isPixelBoostersLoaded);

    }

}
