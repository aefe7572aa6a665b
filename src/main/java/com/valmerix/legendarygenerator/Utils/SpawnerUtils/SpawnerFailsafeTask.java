package com.valmerix.legendarygenerator.Utils.SpawnerUtils;

import com.valmerix.legendarygenerator.Config.ConfigGetters;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.Utils.LegendaryGeneratorSpawner;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer task that keeps re-rolling the spawn chance until the saved "Triggered" flag or forceStop
 * tells it to stop.
 */
public class SpawnerFailsafeTask extends TimerTask {

    public static boolean forceStop = false;
    public static Timer timer;

    @Override
    public void run() {

        // Both stop paths cancel this task and its Timer, store a fresh Timer, clear and save the
        // flag and mark the failsafe as not running, so the next start begins clean.
        if (!forceStop) {

            boolean triggered = ConfigManager.getConfigNode(0, "Spawner-Settings", "Spawn-Failsafe", "Triggered").getBoolean();
            if (triggered) {

                if (ConfigGetters.debugEnabled()) {

                    LegendaryGenerator.logger.info("DEBUG MODE: Spawner Failsafe Task has detected it needs to stop, stopping...");

                }
                this.cancel();
                SpawnerFailsafeTask.timer.cancel();
                SpawnerFailsafeTask.timer = new Timer();
                ConfigManager.getConfigNode(0, "Spawner-Settings", "Spawn-Failsafe", "Triggered").setValue(false);
                ConfigManager.save();
                PokemonSpawner.failsafeRunning = false;

            } else {

                if (ConfigGetters.debugEnabled()) {

                    LegendaryGenerator.logger.info("DEBUG MODE: Spawner Failsafe Task is running...");

                }
                LegendaryGeneratorSpawner.rerollSpawnChance();

            }

        } else {

            this.cancel();
            SpawnerFailsafeTask.timer.cancel();
            SpawnerFailsafeTask.timer = new Timer();
            ConfigManager.getConfigNode(0, "Spawner-Settings", "Spawn-Failsafe", "Triggered").setValue(false);
            ConfigManager.save();
            PokemonSpawner.failsafeRunning = false;

        }

    }

}
