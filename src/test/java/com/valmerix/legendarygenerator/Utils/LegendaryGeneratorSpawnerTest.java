/*
 * Tests the timed legendary spawner. One roll either spawns a legendary near a player, resetting
 * the raised spawn chance and stepping the shiny chance, or broadcasts a fail and raises the
 * chance by the configured modifier. A timed miss with the failsafe enabled starts a second timer
 * that re-rolls until a spawn sets Triggered, after which it stops. The timed roll is built by
 * reflection and run on the test thread, while the failsafe runs on its own timer and is polled.
 */
package com.valmerix.legendarygenerator.Utils;

import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.ServerTest;
import com.valmerix.legendarygenerator.Utils.SpawnerUtils.PokemonSpawner;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class LegendaryGeneratorSpawnerTest extends ServerTest {

    /**
     * The exact chat line each miss sends to online players.
     */
    private static final String FAIL = "chat: [LG] No legendary spawned this time!";

    @Test
    void aTimedHitSpawnsNearAPlayerAndResetsTheRaisedChance() throws Exception {

        // Steve stands in plains (Raikou, Zapdos); the raised chance 1.0 rolls, 0.3 is the base
        EntityPlayerMP steve = join("Steve", false);
        ConfigManager.getConfigNode(0, "Chance-Settings", "Spawn-Chance-Settings", "Spawn-Chance").setValue(0.3);
        ConfigManager.getConfigNode(0, "Spawn-Updater", "New-Chance-Value").setValue(1.0);
        ConfigManager.getConfigNode(0, "Chance-Settings", "Shiny-Chance-Settings", "Does-Chance-Increase-With-Failed-Attempts").setValue(true);
        // A raised shiny chance of 0.0 keeps this spawn from being shiny, which the shiny
        // assertions below rely on.
        ConfigManager.getConfigNode(0, "Shiny-Updater", "New-Chance-Value").setValue(0.0);
        runTimedRoll();
        assertEquals(1, pokemonInWorld().size());
        EntityPixelmon legendary = pokemonInWorld().get(0);
        assertTrue(List.of("Raikou", "Zapdos").contains(legendary.getPokemonName()), legendary.getPokemonName());
        assertFalse(legendary.getPokemonData().isShiny());
        // The two coordinates compared stay within 40 of 0.5, so the legendary landed near Steve
        // at the origin.
        assertTrue(Math.abs(legendary.field_70165_t - 0.5) <= 40 && Math.abs(legendary.field_70161_v - 0.5) <= 40);
        assertTrue(seen(steve).contains("has spawned near Steve (biome: Plains)!"), seen(steve));
        // After a hit the raised chance falls back to the base 0.3.
        assertEquals(0.3, ConfigManager.getConfigNode(0, "Spawn-Updater", "New-Chance-Value").getDouble());
        // a spawn that is not shiny raises the shiny chance by "add 0.005"
        assertEquals(0.005, ConfigManager.getConfigNode(0, "Shiny-Updater", "New-Chance-Value").getDouble(), 1e-9);

    }

    @Test
    void theShinyRollReadsTheRaisedChanceAndAShinySpawnResetsIt() throws Exception {

        join("Steve", false);
        ConfigManager.getConfigNode(0, "Chance-Settings", "Shiny-Chance-Settings", "Shiny-Chance").setValue(0.0);
        ConfigManager.getConfigNode(0, "Chance-Settings", "Shiny-Chance-Settings", "Does-Chance-Increase-With-Failed-Attempts").setValue(true);
        ConfigManager.getConfigNode(0, "Shiny-Updater", "New-Chance-Value").setValue(1.0);
        // doPokemonSpawn is called directly, skipping the spawn-chance roll, so only the shiny
        // roll is tested.
        LegendaryGeneratorSpawner.doPokemonSpawn();
        assertTrue(pokemonInWorld().get(0).getPokemonData().isShiny());
        // A shiny spawn resets the raised shiny chance to the base Shiny-Chance of 0.0.
        assertEquals(0.0, ConfigManager.getConfigNode(0, "Shiny-Updater", "New-Chance-Value").getDouble());

    }

    @Test
    void aMissBroadcastsTheFailAndRaisesTheChanceByTheModifier() throws Exception {

        EntityPlayerMP steve = join("Steve", false);
        // below every roll, so each roll misses however the chance grows
        ConfigManager.getConfigNode(0, "Spawn-Updater", "New-Chance-Value").setValue(-1.0);
        // The default modifier adds 0.05 on a miss: -1.0 + 0.05 = -0.95.
        LegendaryGeneratorSpawner.rerollSpawnChance();
        assertEquals(-0.95, ConfigManager.getConfigNode(0, "Spawn-Updater", "New-Chance-Value").getDouble(), 1e-9);
        // any word but "add" multiplies
        ConfigManager.getConfigNode(0, "Spawn-Updater", "Modifier").setValue("times 2");
        // times 2 multiplies: -0.95 × 2 = -1.9, still below every roll.
        LegendaryGeneratorSpawner.rerollSpawnChance();
        assertEquals(-1.9, ConfigManager.getConfigNode(0, "Spawn-Updater", "New-Chance-Value").getDouble(), 1e-9);
        assertEquals(FAIL + "\n" + FAIL, seen(steve));
        assertEquals(0, pokemonInWorld().size());
        // with the spawner switched off nothing is rolled
        ConfigManager.getConfigNode(0, "Spawner-Settings", "Spawner-System-Enabled").setValue(false);
        // Neither a broadcast nor a chance update happens, so the chat and value checked below are
        // unchanged.
        LegendaryGeneratorSpawner.rerollSpawnChance();
        assertEquals(FAIL + "\n" + FAIL, seen(steve));
        assertEquals(-1.9, ConfigManager.getConfigNode(0, "Spawn-Updater", "New-Chance-Value").getDouble(), 1e-9);

    }

    @Test
    void aTimedMissStartsTheFailsafeWhichRerollsUntilASpawnStopsIt() throws Exception {

        EntityPlayerMP steve = join("Steve", false);
        host.act("move Steve 100 64 100 minecraft:ice_flats");
        // A base chance of 0.0 that does not grow makes the timed roll miss, so the failsafe is
        // what runs next.
        ConfigManager.getConfigNode(0, "Chance-Settings", "Spawn-Chance-Settings", "Spawn-Chance").setValue(0.0);
        ConfigManager.getConfigNode(0, "Chance-Settings", "Spawn-Chance-Settings", "Does-Chance-Increase-With-Failed-Attempts").setValue(false);
        ConfigManager.getConfigNode(0, "Spawner-Settings", "Spawn-Failsafe", "Enabled").setValue(true);
        // One second lets the failsafe run several times within waitFor's five-second limit.
        ConfigManager.getConfigNode(0, "Spawner-Settings", "Spawn-Failsafe", "Interval").setValue("1 seconds");
        runTimedRoll();
        assertTrue(PokemonSpawner.failsafeRunning);
        // the failsafe re-rolls at once on its own timer: a second fail broadcast
        waitFor(() -> failsSeen(steve) >= 2);
        // a spawn while it runs sets Triggered; its next run stops it and clears both flags
        host.act("lg spawn Steve biome");
        assertEquals(1, pokemonInWorld().size());
        // The failsafe stops on its own next run, so this is polled rather than asserted at once.
        waitFor(() -> !PokemonSpawner.failsafeRunning);
        assertFalse(ConfigManager.getConfigNode(0, "Spawner-Settings", "Spawn-Failsafe", "Triggered").getBoolean());
        long fails = failsSeen(steve);
        // 1.5 s is longer than the one-second interval, so an unchanged fail count shows the
        // failsafe timer no longer runs.
        Thread.sleep(1500);
        assertEquals(fails, failsSeen(steve));

    }

    @Test
    void anIntervalMinimumAboveTheMaximumIsRefused() {

        ConfigManager.getConfigNode(0, "Spawner-Settings", "Legendary-Spawn-Interval-Min").setValue(10);
        ConfigManager.getConfigNode(0, "Spawner-Settings", "Legendary-Spawn-Interval-Max").setValue(5);
        assertThrows(IllegalStateException.class, LegendaryGeneratorSpawner::spawnerLegendary);

    }

    /**
     * Runs on this thread the roll that spawnerLegendary() schedules (its only TimerTask); the
     * roll then schedules the next one, which the base stops after the test.
     */
    private static void runTimedRoll() throws Exception {

        // $1 is LegendaryGeneratorSpawner's first anonymous class, the timed roll; setAccessible
        // lets the test call its constructor from outside.
        Constructor<?> roll = Class.forName(LegendaryGeneratorSpawner.class.getName() + "$1").getDeclaredConstructor();
        roll.setAccessible(true);
        ((TimerTask) roll.newInstance()).run();

    }

    private static long failsSeen(EntityPlayerMP player) {

        long count = 0;
        // The list is copied with toArray before counting, since the failsafe thread may add lines
        // while this loop runs.
        for (Object line : player.seen.toArray()) {

            if (FAIL.equals(line)) count++;

        }
        return count;

    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {

        // Polls every 10 ms for up to 5 s and fails with timed out instead of hanging.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {

            assertTrue(System.currentTimeMillis() < end, "timed out");
            Thread.sleep(10);

        }

    }

}
