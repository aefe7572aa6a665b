/*
 * Picks a species name, builds the entity in a chosen world and places it on the ground near the
 * player. Unless LGSpawnEvent is cancelled, it then adds the entity to the world and records the
 * spawn. SpawnCommand's static fields for species, world, shininess and level are read during the
 * call, so they must be set before spawnPokemon runs. The last-spawn data, the listing file and
 * config 0 are updated and saved before the spawn broadcast goes out.
 */
package com.valmerix.legendarygenerator.Utils.SpawnerUtils;

import com.valmerix.legendarygenerator.API.Commands.SpawnCommand;
import com.valmerix.legendarygenerator.API.Events.LGSpawnEvent;
import com.valmerix.legendarygenerator.Config.ConfigGetters;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Config.LegendaryListingConfig;
import com.valmerix.legendarygenerator.Handlers.MessageHandlers;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.Utils.LegendaryInfoGetters;
import com.valmerix.legendarygenerator.Utils.SpawnerUtils.PokemonSelection.PokemonSelector;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonSpec;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

/**
 * Spawns one legendary near a player. The mode is "biome", where the selector's pick spawns, or
 * "random", where any legendary or Ultra Beast may. SpawnCommand's options apply on top.
 */
public class PokemonSpawner {

    /**
     * True while the failsafe re-roll timer runs, so a second one is not started.
     */
    public static boolean failsafeRunning = false;
    private EntityPlayer player;
    /**
     * Compared ignoring case with "random"; any other value, "biome" included, hands the choice to
     * the selector.
     */
    private String mode;

    public PokemonSpawner (EntityPlayer player, String mode) {

        this.player = player;
        this.mode = mode;

    }

    /**
     * True when name equals, ignoring case, the name of a species in EnumSpecies.legendaries;
     * isUltraBeast does the same over EnumSpecies.ultrabeasts.
     */
    public static boolean isLegendary (String name) {

        for (EnumSpecies species : EnumSpecies.legendaries) {

            if (species.getPokemonName().equalsIgnoreCase(name)) return true;

        }
        return false;

    }

    public static boolean isUltraBeast (String name) {

        for (EnumSpecies species : EnumSpecies.ultrabeasts) {

            if (species.getPokemonName().equalsIgnoreCase(name)) return true;

        }
        return false;

    }

    /**
     * With no species to spawn, the fail broadcast goes out instead. A cancelled LGSpawnEvent stops
     * the spawn before anything is recorded.
     */
    public void spawnPokemon (PokemonSelector selector) throws ObjectMappingException {

        String name;
        // A species named through SpawnCommand wins over both modes, e.g. leg:Mewtwo spawns Mewtwo
        // even in biome mode.
        if (SpawnCommand.legendary != null) {

            name = SpawnCommand.legendary;

        } else if (this.mode.equalsIgnoreCase("random")) {

            // Copying first means the ultra beasts are added to this list only, not to
            // EnumSpecies.legendaries.
            List<EnumSpecies> all = new ArrayList<>(EnumSpecies.legendaries);
            all.addAll(EnumSpecies.ultrabeasts);
            // nextInt(size) picks an index from 0 to size minus 1, each with equal chance; a
            // species present in both lists would be counted twice.
            name = all.get(LegendaryGenerator.random.nextInt(all.size())).getPokemonName();

        } else {

            name = selector.getPokemonName();

        }

        // The check ignores case, so NONE or None also ends the call here.
        if (name.equalsIgnoreCase("none")) {

            if (ConfigGetters.debugEnabled()) {

                LegendaryGenerator.logger.info("DEBUG MODE: No Pokemon could spawn for " + this.player.func_70005_c_() + "!");

            }
            MessageHandlers.doFailMessage();
            return;

        }

        // The player's own world is used unless a server world whose name equals
        // SpawnCommand.worldName, ignoring case, is found; if several match, the last one in the
        // server's list wins.
        World world = this.player.field_70170_p;
        if (SpawnCommand.worldName != null) {

            for (WorldServer w : LegendaryGenerator.server.field_71305_c) {

                if (w.func_72912_H().func_76065_j().equalsIgnoreCase(SpawnCommand.worldName)) world = w;

            }

        }

        EntityPixelmon pokemon = PokemonSpec.from(name).create(world);
        // Only an explicit s: option makes it shiny; the timed spawner rolls the chance and passes
        // s:true.
        if (SpawnCommand.shiny != null) {

            // parseBoolean gives true only for "true" in any case; any other text turns shininess
            // off.
            pokemon.getPokemonData().setShiny(Boolean.parseBoolean(SpawnCommand.shiny));

        }

        if (SpawnCommand.level != null) {

            // parseInt throws NumberFormatException for text that is not a whole number.
            pokemon.getLvl().setLevel(Integer.parseInt(SpawnCommand.level));
            pokemon.updateStats();

        }

        // A random spot within Radius blocks of the player, on the ground.
        int radius = ConfigGetters.getRadius();
        // nextInt(2 * radius + 1) - radius spans -radius to radius; with radius 8 and the player
        // at x 100.7, the cast gives 100 and x falls in 92 to 108.
        int x = (int) this.player.field_70165_t + LegendaryGenerator.random.nextInt(2 * radius + 1) - radius;
        int z = (int) this.player.field_70161_v + LegendaryGenerator.random.nextInt(2 * radius + 1) - radius;
        BlockPos pos = world.func_175672_r(new BlockPos(x, 0, z));
        pokemon.func_70012_b(pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5, 0, 0);

        // The entity already has its species, options and position here, so listeners see the
        // final Pokemon.
        if (MinecraftForge.EVENT_BUS.post(new LGSpawnEvent(this.player, pokemon))) return;

        world.func_72838_d(pokemon);
        if (ConfigGetters.spawnsGlowing()) pokemon.func_184195_f(true);
        // Only this player may battle or catch it (BattleListener, CaptureListener).
        pokemon.func_184211_a("GracePeriod:" + this.player.func_70005_c_());
        if (ConfigGetters.playSound()) {

            world.func_184148_a(null, pokemon.field_70165_t, pokemon.field_70163_u, pokemon.field_70161_v, SoundEvents.field_187855_gD, SoundCategory.HOSTILE, 1.0F, 1.0F);

        }

        LegendaryGenerator.logger.info("Spawned a " + pokemon.getPokemonName() + " near " + this.player.func_70005_c_() + "!");
        LegendaryInfoGetters.setLastSpawn(pokemon, this.player);
        LegendaryListingConfig.updateListingConfig(pokemon);
        // These two values change only the in-memory node until save below writes them to disk.
        ConfigManager.getConfigNode(0, "Spawner-Settings", "Pokemon-Cooldowns", "Last-Spawned-Legendary").setValue(pokemon.getPokemonName());
        ConfigManager.getConfigNode(0, "Misc-Settings", "Player-Settings", "Player-Selected-Last").setValue(this.player.func_70005_c_());
        // Marks the failsafe as having produced a spawn while its timer runs.
        if (failsafeRunning) {

            ConfigManager.getConfigNode(0, "Spawner-Settings", "Spawn-Failsafe", "Triggered").setValue(true);

        }
        // save writes every loaded config file, not only file 0.
        ConfigManager.save();
        // The broadcast comes last so its placeholders read the data
        // LegendaryInfoGetters.setLastSpawn stored above.
        MessageHandlers.doSpawnMessage();

    }

}
