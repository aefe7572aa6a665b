/*
 * Serves as the Forge mod entry class, holding shared static state and reacting to four lifecycle
 * events in order. Pre-init sets up the config directory and files, registers the Pixelmon and
 * Forge event listeners, fills in a default permission mode and builds the legendary name list.
 * Post-init sets a flag for each optional companion mod it finds. Server starting registers the
 * command and looks for Spigot in the server log. Server started stores the server, starts the
 * background tasks, writes a default per-biome spawn table on first load, and loads SQL only when
 * no client instance was captured.
 */
package com.valmerix.legendarygenerator;

import com.google.common.reflect.TypeToken;
import com.valmerix.legendarygenerator.API.Commands.LegendaryGeneratorCommand;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Config.CustomSpawnReqsConfigsManager;
import com.valmerix.legendarygenerator.Config.CustomTriggerConfigsManager;
import com.valmerix.legendarygenerator.CustomTriggers.InteractBlockSecondary;
import com.valmerix.legendarygenerator.CustomTriggers.InteractEntitySecondary;
import com.valmerix.legendarygenerator.Database.SQLManager;
import com.valmerix.legendarygenerator.Handlers.WorldHandler;
import com.valmerix.legendarygenerator.Listeners.BattleListener;
import com.valmerix.legendarygenerator.Listeners.CaptureListener;
import com.valmerix.legendarygenerator.Listeners.DefeatListener;
import com.valmerix.legendarygenerator.Utils.DefaultPixelmonNaturalSpawner;
import com.valmerix.legendarygenerator.Utils.DespawnCheckerTask;
import com.valmerix.legendarygenerator.Utils.LegendaryGeneratorSpawner;
import com.valmerix.legendarygenerator.Utils.SpawnerUtils.PokemonSpawner;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnInfoPokemon;
import com.pixelmonmod.pixelmon.api.spawning.util.SetLoader;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;

import java.io.FileNotFoundException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartedEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.relauncher.Side;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * With acceptableRemoteVersions "*", Forge accepts clients with any version of this mod, or
 * without it.
 */
@Mod( modid = LegendaryGenerator.MOD_ID, name = LegendaryGenerator.MOD_NAME, version = LegendaryGenerator.VERSION, acceptableRemoteVersions = "*" )
public class LegendaryGenerator {

    public static final String MOD_ID = "legendarygenerator";
    public static final String MOD_NAME = "LegendaryGenerator";
    public static final String VERSION = "7.0.0-Reforged";

    /**
     * These statics are shared across the mod. The detection flags stay false until onPostInit or
     * onServerStarting sets them. The server field stays null until onServerStarted, so commands
     * and tasks that use it depend on that event having run.
     */
    public static LegendaryGenerator instance;
    public static Logger logger = LogManager.getLogger("Legendary Generator");
    public static MinecraftServer server;
    public static boolean isPixelSkillsLoaded = false;
    public static boolean isForgeEssentialsLoaded = false;
    public static boolean isSpawnValidationLoaded = false;
    public static boolean isSpongeLoaded = false;
    public static boolean isSpigotLoaded = false;
    public static boolean isGCESLoaded = false;
    public static boolean isPixelBoostersLoaded = false;
    public static boolean isNucleusLoaded = false;
    public static Random random = new Random();
    public static Path directory;
    public static Minecraft minecraft = null;
    /**
     * This list holds species names, with no duplicates, in insertion order, and is filled by
     * loadLegendaries.
     */
    public static List<String> lgLegendaries = new ArrayList<>();

    @Mod.EventHandler
    public void preinit (FMLPreInitializationEvent event) throws ObjectMappingException {

        logger.info("Loading Legendary Generator version: " + VERSION);
        instance = this;
        // The directory must exist before the three config managers initialise from it, and
        // ConfigManager.init must come before any node reads below.
        directory = ConfigManager.checkDir(Paths.get("./config/legendarygenerator"));
        ConfigManager.init(directory);
        CustomTriggerConfigsManager.init(directory);
        CustomSpawnReqsConfigsManager.init(directory);
        Pixelmon.EVENT_BUS.register(new CaptureListener());
        Pixelmon.EVENT_BUS.register(new DefeatListener());
        Pixelmon.EVENT_BUS.register(new BattleListener());
        Pixelmon.EVENT_BUS.register(new DefaultPixelmonNaturalSpawner());
        MinecraftForge.EVENT_BUS.register(new InteractEntitySecondary());
        MinecraftForge.EVENT_BUS.register(new InteractBlockSecondary());
        // A virtual node has no stored value, so this writes "forgeessentials" as the permission
        // mode only when the setting is missing and keeps any existing choice. The save below
        // writes it to disk.
        if (ConfigManager.getConfigNode(0, "Misc-Settings", "Permission-Mode").isVirtual()) {

            ConfigManager.getConfigNode( 0, "Misc-Settings", "Permission-Mode" ).setValue("forgeessentials");

        }
        ConfigManager.save();
        // This runs after ConfigManager.init because it reads the blacklist from config file 1.
        loadLegendaries();

    }

    @Mod.EventHandler
    public void onPostInit (FMLPostInitializationEvent event) {

        if (Loader.isModLoaded("spongeforge")) {

            isSpongeLoaded = true;
            logger.info("Detected SpongeForge!");
            // Nucleus is only looked for when SpongeForge is present.
            if (Loader.isModLoaded("nucleus")) {

                isNucleusLoaded = true;
                logger.info("Detected Nucleus!");

            }

        }

        if (Loader.isModLoaded("spawnvalidation")) {

            isSpawnValidationLoaded = true;
            logger.info("Detected SpawnValidation, integrating...");

        }

        if (Loader.isModLoaded("forgeessentials")) {

            isForgeEssentialsLoaded = true;
            WorldHandler handler = new WorldHandler();
            handler.init();
            logger.info("Detected ForgeEssentials!");

        }

        if (Loader.isModLoaded("pixelskills")) {

            isPixelSkillsLoaded = true;
            logger.info("Detected PixelSkills, enabled Skills tier level restrictions!");

        }

        if (Loader.isModLoaded("gottacatchemsmall")) {

            isGCESLoaded = true;
            logger.info("Detected GCES, integrating...");

        }

        if (Loader.isModLoaded("pixelboosters")) {

            // A PixelBoosters config that has a Skills-Blacklist node is treated as the lite
            // version. Only when that node is absent is the integration flag set.
            if (!com.valmerix.pixelboosters.Config.ConfigManager.getBoosterNode(4, "Skills-Blacklist").isVirtual()) {

                logger.info("Detecting the LITE version of PixelBoosters.");

            } else {

                logger.info("Detecting the FULL version of PixelBoosters, integrating...");
                isPixelBoostersLoaded = true;

            }

        }

    }

    @Mod.EventHandler
    public void onServerStarting (FMLServerStartingEvent event) throws FileNotFoundException {

        event.registerServerCommand(new LegendaryGeneratorCommand());
        boolean result = false;
        // minecraft is assigned only on the client side. Its staying null later decides whether
        // onServerStarted loads SQL.
        if (event.getSide() == Side.CLIENT) {

            minecraft = Minecraft.func_71410_x();

        }
        // Spigot announces its API version in the server log
        Scanner scanner = new Scanner(event.getServer().func_71209_f("/logs/latest.log"));
        // The scan stops at the first line containing the marker text, and the scanner is closed
        // before the result is used. A missing log file surfaces as FileNotFoundException from
        // this handler.
        while (scanner.hasNextLine() && !result) {

            result = scanner.nextLine().contains("Implementing API version 1.12.2-R0.1-SNAPSHOT");

        }
        scanner.close();
        if (result) {

            isSpigotLoaded = true;
            logger.info("Detected Spigot!");

        }

    }

    @Mod.EventHandler
    public void onServerStarted (FMLServerStartedEvent event) throws ObjectMappingException {

        // This is the only place server is assigned, and it happens before the tasks start so they
        // can use it.
        server = FMLCommonHandler.instance().getMinecraftServerInstance();
        LegendaryGeneratorSpawner.runTask();
        DespawnCheckerTask.startTask();
        generateDefaultSpawnsConfig();
        if (minecraft == null) {

            SQLManager.load();

        }

    }

    private void generateDefaultSpawnsConfig() throws ObjectMappingException {

        List<String> biomeList = new ArrayList<>();
        // Biomes is read as a flat map here only to test whether it is empty. Any existing
        // content, whatever its shape, skips generation.
        Map<String, Double> emptySpawnMap = ConfigManager.getConfigNode(4, "Biomes").getValue(new TypeToken<Map<String, Double>>(){});
        if (emptySpawnMap.isEmpty()) {

            logger.info("Detected first time loading! Generating default spawns config map!");
            // Every registered biome's name is collected; a biome without a registry name is
            // skipped.
            for (Biome biome : Biome.field_185377_q) {

                ResourceLocation resourceLocation = Biome.field_185377_q.func_177774_c(biome);
                if (resourceLocation != null) {

                    biomeList.add(resourceLocation.toString());

                }

            }

            for (String biomeName : biomeList) {

                // Each biome gets a fresh map, so entries never leak from one biome into another.
                Map<String, Double> spawnMap = new HashMap<>();
                for (EnumSpecies pokemonName : EnumSpecies.legendaries) {

                    // Without an active spawning coordinator nothing matches, and no Biomes
                    // entries are written.
                    if (PixelmonSpawning.coordinator != null) {

                        if (PixelmonSpawning.coordinator.getActive()) {

                            for (SpawnSet spawnSet : SetLoader.getAllSets()) {

                                for (SpawnInfo spawnInfo : spawnSet.spawnInfos) {

                                    if (spawnInfo instanceof SpawnInfoPokemon) {

                                        // A spawn entry counts when its spec name equals the
                                        // legendary's name, ignoring case. Any biome in its
                                        // condition that matches the current biome name adds the
                                        // species.
                                        if (((SpawnInfoPokemon) spawnInfo).getPokemonSpec().name.equalsIgnoreCase(pokemonName.getPokemonName())) {

                                            for (Biome biome : spawnInfo.condition.biomes) {

                                                ResourceLocation resourceLocation = Biome.field_185377_q.func_177774_c(biome);
                                                if (resourceLocation.toString().equalsIgnoreCase(biomeName)) {

                                                    // Only species that PokemonSpawner also classes as
                                                    // legendary or Ultra Beast get the default value
                                                    // 1.0.
                                                    if (PokemonSpawner.isLegendary(pokemonName.getPokemonName()) || PokemonSpawner.isUltraBeast(pokemonName.getPokemonName())) {

                                                        spawnMap.put(pokemonName.getPokemonName(), 1.0);

                                                    }
                                                    // The growing map is rewritten each time there is a
                                                    // match. A biome matched by two legendaries
                                                    // therefore ends with both at 1.0, and a biome with
                                                    // no match gets no entry at all.
                                                    ConfigManager.getConfigNode(4, "Biomes", biomeName).setValue(spawnMap);

                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }

            }

            // A single save writes all generated biome entries to disk.
            ConfigManager.save();

        }

    }

    /**
     * The list gets legendaries, then Ultra Beasts, then blacklist names, with each name added
     * once, so repeated calls add only names not seen before.
     */
    public static void loadLegendaries() throws ObjectMappingException {

        for (EnumSpecies species : EnumSpecies.legendaries) {

            if (!lgLegendaries.contains(species.getPokemonName())) {

                lgLegendaries.add(species.getPokemonName());

            }

        }

        for (EnumSpecies species : EnumSpecies.ultrabeasts) {

            if (!lgLegendaries.contains(species.getPokemonName())) {

                lgLegendaries.add(species.getPokemonName());

            }

        }

        // Blacklist names are added as written, without checking that they are real species.
        List<String> blackList = ConfigManager.getConfigNode(1, "Default-Pixelmon-Spawner-Blacklist").getList(TypeToken.of(String.class));
        for (String name : blackList) {

            if (!lgLegendaries.contains(name)) {

                lgLegendaries.add(name);

            }

        }
        logger.info("Populated the LG legendary list!");

    }

    /**
     * This is null until preinit has set the directory.
     */
    public static Path getDir() {

        return directory;

    }

}
