/*
 * Shared base of every test class here: one server with the mod is started once per run and held
 * in static fields, then reset to first-start state before each test and its timers stopped after
 * it. The reset order matters: players leave and entities go first, the config files are restored
 * and the managers reloaded, then the integration flags and static caches are cleared. Helpers let
 * tests join players, read what a player was sent and list the Pixelmon entities in the world.
 */
package com.valmerix.legendarygenerator;

import com.valmerix.legendarygenerator.API.Commands.SpawnCommand;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Config.CustomSpawnReqsConfigsManager;
import com.valmerix.legendarygenerator.Config.CustomTriggerConfigsManager;
import com.valmerix.legendarygenerator.Handlers.BossBarHandler;
import com.valmerix.legendarygenerator.Utils.DespawnCheckerTask;
import com.valmerix.legendarygenerator.Utils.LegendaryGeneratorSpawner;
import com.valmerix.legendarygenerator.Utils.SpawnerUtils.PokemonSpawner;
import com.valmerix.legendarygenerator.Utils.SpawnerUtils.SpawnerFailsafeTask;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.Loader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

import standin.StandInServer;

/**
 * Base of the tests: the mod loaded once per test run by the stand-in server, as the README's
 * start does, in the build folder. Before each test the config files are as after that first
 * start again, nobody is online and the world is empty; after each test no timer runs.
 */
public abstract class ServerTest {

    /**
     * Set once by start; null means no test class has started the server yet in this run.
     */
    protected static StandInServer host;
    protected static MinecraftServer server;
    protected static WorldServer world;
    /**
     * spawns.conf as the first start wrote it, kept in memory because the reset deletes every
     * .conf file in the mod directory.
     */
    private static byte[] generatedSpawns;

    @BeforeAll
    static void start() throws Exception {

        // @BeforeAll runs for every test class, but the static host makes later classes reuse the
        // first server.
        if (host == null) {

            // Deleting the config folder first makes the mod's start write its default files
            // afresh.
            deleteTree(new File("config").toPath());
            host = new StandInServer(LegendaryGenerator.class.getName(), new ArrayList<>(), false);
            server = host.server;
            world = (WorldServer) server.func_130014_f_();
            // Read right after the start, before any test can change the config.
            generatedSpawns = Files.readAllBytes(LegendaryGenerator.getDir().resolve("spawns.conf"));

        }

    }

    @BeforeEach
    void resetWorld() throws Exception {

        // Each online player is removed through the player list, so nobody is online when the test
        // begins.
        for (String name : server.func_71213_z()) {

            server.func_184103_al().func_72367_e(server.func_184103_al().func_152612_a(name));

        }
        // Both entity lists of the world are emptied so pokemonInWorld starts empty and index 0 is
        // the test's own first spawn.
        world.field_72996_f.clear();
        world.field_73007_j.clear();
        world.func_72877_b(0);
        // The origin goes back to plains; the spawner test expects a player there to get Raikou or
        // Zapdos.
        world.setBiome(new BlockPos(0, 64, 0), Biome.field_185377_q.func_82594_a(new ResourceLocation("minecraft:plains")));
        Path dir = LegendaryGenerator.getDir();
        try (Stream<Path> files = Files.list(dir)) {

            for (Path file : (Iterable<Path>) files::iterator) {

                // Only .conf files are deleted here; the folders of custom files are removed
                // below.
                if (file.toString().endsWith(".conf")) Files.delete(file);

            }

        }
        // the biome table that the first start filled
        Files.write(dir.resolve("spawns.conf"), generatedSpawns);
        // Removing these folders lets the trigger and requirement managers start without custom
        // files.
        deleteTree(dir.resolve("triggers"));
        deleteTree(dir.resolve("requirements"));
        // The managers reload from the restored directory, so every test reads config values from
        // these files.
        ConfigManager.init(dir);
        CustomTriggerConfigsManager.init(dir);
        CustomSpawnReqsConfigsManager.init(dir);
        // The loaded-mod list and every integration flag are cleared so no test inherits another
        // test's integrations.
        Loader.loadedMods.clear();
        LegendaryGenerator.isSpongeLoaded = false;
        LegendaryGenerator.isNucleusLoaded = false;
        LegendaryGenerator.isSpigotLoaded = false;
        LegendaryGenerator.isForgeEssentialsLoaded = false;
        LegendaryGenerator.isGCESLoaded = false;
        LegendaryGenerator.isPixelBoostersLoaded = false;
        LegendaryGenerator.isPixelSkillsLoaded = false;
        // Boss bars, the failsafe flag and SpawnCommand.legendary are static and would otherwise
        // carry over between tests.
        BossBarHandler.bars.clear();
        PokemonSpawner.failsafeRunning = false;
        SpawnCommand.legendary = null;

    }

    @AfterEach
    void stopTimers() {

        // Timers a test started are stopped so they cannot fire into the next test; the failsafe
        // timer is null when it never started.
        LegendaryGeneratorSpawner.stopTask();
        DespawnCheckerTask.stopTask();
        if (SpawnerFailsafeTask.timer != null) SpawnerFailsafeTask.timer.cancel();

    }

    /**
     * A player joins (an op when op is true) with an empty party.
     */
    protected static EntityPlayerMP join(String name, boolean op) throws Exception {

        host.act("join " + name + (op ? " op" : ""));
        EntityPlayerMP player = server.func_184103_al().func_152612_a(name);
        // All six party slots are emptied so checks on slot 0 and party counts start from nothing.
        for (int i = 0; i < 6; i++) {

            Pixelmon.storageManager.getParty(player.func_110124_au()).set(i, null);

        }
        return player;

    }

    protected static String seen(EntityPlayerMP player) {

        // Everything the player was sent, one line each, for contains checks, equality checks and
        // assert messages.
        return String.join("\n", player.seen);

    }

    /**
     * The Pixelmon entities in the world, in spawn order.
     */
    protected static List<EntityPixelmon> pokemonInWorld() {

        List<EntityPixelmon> list = new ArrayList<>();
        // Order follows the world's entity list, which the reset emptied, so it is spawn order.
        for (Entity entity : world.func_72910_y()) {

            if (entity instanceof EntityPixelmon) list.add((EntityPixelmon) entity);

        }
        return list;

    }

    private static void deleteTree(Path path) throws Exception {

        if (Files.notExists(path)) return;
        try (Stream<Path> files = Files.walk(path)) {

            // Walk yields a folder before its contents; reverse order deletes the children first,
            // so each directory is empty when its turn comes.
            for (Path file : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) {

                Files.delete(file);

            }

        }

    }

}
