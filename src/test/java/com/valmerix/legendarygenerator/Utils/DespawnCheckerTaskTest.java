/*
 * Tests the despawn checker by catching the task that checkForDespawns schedules and running it on
 * the test thread. A listed legendary whose entity is gone becomes Despawned with a broadcast and
 * hidden bars, a defeated one keeps its Killed status, and on Spigot a living one stays Alive. The
 * Update-Interval text sets the timer period in milliseconds.
 */
package com.valmerix.legendarygenerator.Utils;

import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Handlers.BossBarHandler;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.ServerTest;

import java.util.Timer;
import java.util.TimerTask;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class DespawnCheckerTaskTest extends ServerTest {

    @Test
    void aListedLegendaryThatIsGoneIsMarkedDespawnedAndBroadcast() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        EntityPlayerMP alex = join("Alex", false);
        String uuid = spawnArticuno();
        // The entity is removed without a capture or defeat, so the check must find it gone.
        host.act("remove " + uuid);
        // One run of the caught task does the check at once instead of after a period.
        schedule().task.run();
        assertEquals("Despawned", ConfigManager.getConfigNode(3, "Spawns", "Pokemon-1", "Status").getString());
        assertTrue(seen(alex).contains("chat: [LG] The Articuno has despawned!"), seen(alex));
        assertTrue(seen(steve).contains("boss bar hidden: Articuno is at world,"), seen(steve));
        assertTrue(BossBarHandler.bars.isEmpty());

    }

    @Test
    void aDefeatedLegendaryThatIsGoneStaysKilled() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        String uuid = spawnArticuno();
        host.act("defeat Steve " + uuid);
        // Cleared after the defeat, so a despawn broadcast would be all that Steve sees.
        steve.seen.clear();
        schedule().task.run();
        assertEquals("Killed by: Steve", ConfigManager.getConfigNode(3, "Spawns", "Pokemon-1", "Status").getString());
        assertFalse(seen(steve).contains("despawned"), seen(steve));

    }

    @Test
    void onSpigotALiveLegendaryStaysAlive() throws Exception {

        join("Steve", true);
        spawnArticuno();
        // The flag is set after the spawn, so only the checker's Spigot path is tested.
        LegendaryGenerator.isSpigotLoaded = true;
        schedule().task.run();
        assertEquals("Alive", ConfigManager.getConfigNode(3, "Spawns", "Pokemon-1", "Status").getString());

    }

    @Test
    void theUpdateIntervalSetsThePeriod() {

        ConfigManager.getConfigNode(3, "Settings", "Update-Interval").setValue("1 hours");
        // 1 hours gives 60 × 60 × 1000 = 3,600,000 ms, 2 minutes 120,000 and 30 seconds 30,000.
        assertEquals(3_600_000, schedule().period);
        ConfigManager.getConfigNode(3, "Settings", "Update-Interval").setValue("2 minutes");
        assertEquals(120_000, schedule().period);
        ConfigManager.getConfigNode(3, "Settings", "Update-Interval").setValue("30 seconds");
        assertEquals(30_000, schedule().period);

    }

    private static String spawnArticuno() throws Exception {

        host.act("move Steve 100 64 100 minecraft:ice_flats");
        host.act("Steve: lg spawn Steve biome");
        return pokemonInWorld().get(0).func_110124_au().toString();

    }

    /**
     * The checker's task as checkForDespawns() schedules it, kept instead of run on a thread.
     */
    private static ScheduleKeeper schedule() {

        // The running timer is cancelled before it is replaced, so no real checker is left running
        // on a background thread.
        DespawnCheckerTask.timer.cancel();
        ScheduleKeeper keeper = new ScheduleKeeper();
        DespawnCheckerTask.timer = keeper;
        // checkForDespawns schedules on whatever timer the field holds, so the keeper records the
        // task and its period.
        DespawnCheckerTask.checkForDespawns();
        return keeper;

    }

    /**
     * Timer that records the task and period of the three-argument schedule call instead of
     * running it.
     */
    private static class ScheduleKeeper extends Timer {

        TimerTask task;
        long period;

        @Override
        public void schedule(TimerTask task, long delay, long period) {

            this.task = task;
            this.period = period;

        }

    }

}
