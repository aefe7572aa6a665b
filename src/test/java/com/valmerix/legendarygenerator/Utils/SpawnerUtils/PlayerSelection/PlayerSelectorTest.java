/*
 * Checks which player `lg spawn @r` picks under each integration: Nucleus AFK and Sponge vanish
 * exclusions, the GCES list, PixelBoosters boosts and players outside the overworld. Before each
 * test the mod's random is swapped for one whose nextInt returns bound - 1; after each test it is
 * put back and the integrations' static state emptied. spawnedFor reads the grace-period tag on
 * the newest legendary to learn whom the spawn was for.
 */
package com.valmerix.legendarygenerator.Utils.SpawnerUtils.PlayerSelection;

import com.valmerix.gottacatchemsmall.Config.ConfigGetters;
import com.valmerix.gottacatchemsmall.Utils.TierHandler;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.ServerTest;
import com.valmerix.pixelboosters.BoosterTasks.LegendaryTask;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import io.github.nucleuspowered.nucleus.api.NucleusAPI;
import io.github.nucleuspowered.nucleus.api.service.NucleusAFKService;

import java.util.List;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.api.data.key.Keys;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Who `lg spawn @r` picks. The mod's random choice always takes the last candidate, so a player
 * who should have been left out, having joined last, would be picked.
 */
class PlayerSelectorTest extends ServerTest {

    /**
     * The mod's random from before the swap, put back after each test.
     */
    private Random random;

    @BeforeEach
    void pickTheLastCandidate() {

        random = LegendaryGenerator.random;
        LegendaryGenerator.random = new Random() {

            @Override
            public int nextInt(int bound) {

                // nextInt(3) returns 2, the last of three candidates.
                return bound - 1;

            }

        };

    }

    @AfterEach
    void resetIntegrations() {

        LegendaryGenerator.random = random;
        // These integration fields are static and would otherwise carry into the next test.
        NucleusAPI.afkService = null;
        ConfigGetters.tiers.clear();
        ConfigGetters.difficulties.clear();
        TierHandler.restricted.clear();
        LegendaryTask.playerList.clear();
        com.valmerix.pixelboosters.Config.ConfigManager.roots.clear();

    }

    @Test
    void nucleusAfkAndVanishedPlayersAreLeftOutUnlessAlone() throws Exception {

        LegendaryGenerator.isSpongeLoaded = true;
        LegendaryGenerator.isNucleusLoaded = true;
        ConfigManager.getConfigNode(0, "Misc-Settings", "Player-Settings", "Include-Vanished-Players").setValue(false);
        NucleusAPI.afkService = new NucleusAFKService();
        // Alex is AFK and Steve vanished with vanished players excluded, so Bob is picked although
        // Steve joined last.
        NucleusAPI.afkService.afkPlayers.add("Alex");
        EntityPlayerMP bob = join("Bob", false);
        join("Alex", false);
        EntityPlayerMP steve = join("Steve", false);
        steve.data.put(Keys.VANISH, true);
        assertEquals("Bob", spawnedFor());
        // the failsafes keep a lone player
        server.func_184103_al().func_72367_e(bob);
        server.func_184103_al().func_72367_e(steve);
        assertEquals("Alex", spawnedFor());

    }

    @Test
    void withGcesOnlyPlayersOnItsListCanBeChosen() throws Exception {

        LegendaryGenerator.isGCESLoaded = true;
        ConfigManager.getConfigNode(0, "Misc-Settings", "GCES", "Spawn-List").setValue("unlocked");
        // Hard becomes tier index 0, which is marked restricted, and Alex's difficulty is Hard;
        // without the permission he is left out and Bob is picked.
        ConfigGetters.tiers.add("Hard");
        ConfigGetters.difficulties.put("Alex", "Hard");
        TierHandler.restricted.add(0);
        join("Bob", false);
        join("Alex", false);
        assertEquals("Bob", spawnedFor());
        host.act("perm Alex gottacatchemsmall.legendaries.hard");
        assertEquals("Alex", spawnedFor());

    }

    @Test
    void withPixelBoostersABoostedPlayerIsChosen() throws Exception {

        LegendaryGenerator.isPixelBoostersLoaded = true;
        com.valmerix.pixelboosters.Config.ConfigManager.getBoosterNode(7, "Options", "Use-Option").setValue(1);
        // With the default chance at 0.0, Alex, who is on the booster's player list, is picked
        // although Bob joined last.
        com.valmerix.pixelboosters.Config.ConfigManager.getBoosterNode(7, "Option-1-Settings", "Default-Chance").setValue(0.0);
        EntityPlayerMP alex = join("Alex", false);
        join("Bob", false);
        LegendaryTask.playerList.add(alex.func_110124_au());
        assertEquals("Alex", spawnedFor());

    }

    @Test
    void aPlayerOutsideTheOverworldCanBeChosen() throws Exception {

        LegendaryGenerator.isPixelBoostersLoaded = true;
        com.valmerix.pixelboosters.Config.ConfigManager.getBoosterNode(7, "Options", "Use-Option").setValue(1);
        join("Bob", false);
        EntityPlayerMP alex = join("Alex", false);
        // Alex goes to another dimension: the overworld no longer holds him
        world.func_72900_e(alex);
        assertEquals("Alex", new PlayerSelector("@r").getPlayerName());
        assertEquals("Alex", new PlayerSelector("Alex").getPlayerName());

    }

    @Test
    void aNamedOnlinePlayerWhoQualifiesIsChosen() throws Exception {

        EntityPlayerMP steve = join("Steve", false);
        join("Alex", false);
        // Alex joined last, so giving by name must still reach Steve, whose emptied party ends
        // with one Pokémon.
        host.act("lg give Steve legendary -gces:false");
        assertEquals(1, Pixelmon.storageManager.getParty(steve.func_110124_au()).countPokemon());

    }

    /**
     * The player next to whom `lg spawn @r random` spawned its legendary.
     */
    private static String spawnedFor() throws Exception {

        host.act("lg spawn @r random");
        List<EntityPixelmon> spawned = pokemonInWorld();
        // The last Pixelmon entity is the one this call spawned, since earlier calls in the same
        // test leave theirs in the world.
        for (String tag : spawned.get(spawned.size() - 1).func_184216_O()) {

            // The tag holds the player's name after the GracePeriod: prefix; null is returned when
            // no such tag exists.
            if (tag.startsWith("GracePeriod:")) return tag.substring("GracePeriod:".length());

        }
        return null;

    }

}
