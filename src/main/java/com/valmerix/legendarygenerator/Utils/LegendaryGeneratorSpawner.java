/*
 * Runs a self-rescheduling legendary spawn lottery on a java.util.Timer. spawnerLegendary picks a
 * random wait in minutes and schedules one roll. The roll's task calls spawnerLegendary again, so
 * the shared static timer holds one pending roll at a time. A hit goes to doPokemonSpawn, which
 * rolls again for shiny and sends a spawn command. A miss may raise the stored chance through the
 * updater methods and start the failsafe task, while rerollSpawnChance performs one roll on demand
 * without rescheduling.
 */
package com.valmerix.legendarygenerator.Utils;

import com.valmerix.legendarygenerator.Config.ConfigGetters;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Handlers.MessageHandlers;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.Utils.SpawnerUtils.PokemonSpawner;
import com.valmerix.legendarygenerator.Utils.SpawnerUtils.SpawnerFailsafeTask;

import java.time.LocalDateTime;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class LegendaryGeneratorSpawner {

    /**
     * Spawn chance used by the latest roll, either the base config value or the raised
     * Spawn-Updater value.
     */
    private static double chance;
    private static double shinyChance;

    /**
     * When the current wait began; the next roll is due at scheduledAt plus minuteAmount minutes.
     */
    public static LocalDateTime scheduledAt;
    public static int minuteAmount;

    /**
     * Holds the pending roll; each scheduling cancels it and replaces it with a new Timer.
     */
    public static Timer timer;

    public static void spawnerLegendary() {

        LegendaryGenerator.logger.info("Running spawn chance code...");
        shinyChance = ConfigGetters.getShinyChance();

        scheduledAt = LocalDateTime.now();

        int interval = getInterval();

        // Example: a 45 minute interval becomes 2,700,000 ms for Timer.schedule.
        interval = interval * 60 * 1000; // milliseconds formatted type

        // Cancelling first keeps a single pending roll when this is called again, for example from
        // runTask while a wait is active.
        if (timer != null) timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                if (ConfigGetters.spawnLegendaries()) {

                    if (ConfigGetters.increaseSpawnChance()) {

                        chance = ConfigManager.getConfigNode(0, "Spawn-Updater", "New-Chance-Value").getDouble();

                    } else {

                        chance = ConfigGetters.getSpawnChance();

                    }

                    Random random = new Random();
                    // nextDouble lies in [0, 1), so a chance of 0.25 hits on about a quarter of
                    // rolls.
                    double spawn = random.nextDouble();

                    if (spawn <= chance) {

                        LegendaryGeneratorSpawner.doPokemonSpawn();

                    } else if (chance >= 1) {

                        doPokemonSpawn();

                    } else {

                        LegendaryGenerator.logger.info("A legendary was not spawned!");

                        if (MessageHandlers.failsEnabled()) {

                            try {

                                MessageHandlers.doFailMessage();

                                if (!PokemonSpawner.failsafeRunning) {

                                    if (ConfigManager.getConfigNode(0, "Spawner-Settings", "Spawn-Failsafe", "Enabled").getBoolean()) {

                                        // The interval is "<number> <unit>". Seconds and minutes
                                        // are recognised and any other unit counts as hours, so
                                        // "30 seconds" gives 30000 ms and "2 hours" gives 7200000
                                        // ms.
                                        String[] timeInterval = ConfigManager.getConfigNode(0, "Spawner-Settings", "Spawn-Failsafe", "Interval").getString().split(" ");
                                        int amount = Integer.parseInt(timeInterval[0]);
                                        String unit = timeInterval[1];
                                        if (unit.equalsIgnoreCase("seconds")) {

                                            amount = amount * 1000;

                                        } else if (unit.equalsIgnoreCase("minutes")) {

                                            amount = amount * 60 * 1000;

                                        } else {

                                            amount = amount * 60 * 60 * 1000;

                                        }

                                        if (!PokemonSpawner.failsafeRunning) {

                                            // The flag is set before scheduling so later misses
                                            // skip this block while the failsafe repeats; it
                                            // starts at once and then repeats every amount ms.
                                            PokemonSpawner.failsafeRunning = true;
                                            if (SpawnerFailsafeTask.timer != null) SpawnerFailsafeTask.timer.cancel();
                                            SpawnerFailsafeTask.timer = new Timer();
                                            SpawnerFailsafeTask.timer.schedule(new SpawnerFailsafeTask(), 0, amount);

                                        }

                                    }

                                }

                            } catch (ObjectMappingException e) {

                                e.printStackTrace();

                            }

                        }

                        // Only misses raise the stored chance; doPokemonSpawn resets it to the
                        // base value on a hit.
                        if (ConfigGetters.increaseSpawnChance()) {

                            updateSpawnChanceValue();

                        }

                    }

                    // Persists updater values changed by either branch.
                    ConfigManager.save();

                }
                // Rescheduling after every roll, hit or miss, and also when spawning is disabled,
                // keeps the loop going.
                spawnerLegendary();

            }

        }, interval);

    }

    public static void runTask() {

        spawnerLegendary();

    }

    /**
     * Requires spawnerLegendary to have run once, since timer starts null. The new Timer has no
     * task, so rolls stay stopped until runTask is called.
     */
    public static void stopTask() {

        timer.cancel();
        timer = new Timer();

    }

    /**
     * Called on a hit. Resets the Spawn-Updater value to the base chance, then rolls for shiny. A
     * shiny hit adds s:true to the command and resets the Shiny-Updater value; a miss raises that
     * value before the plain command.
     */
    public static void doPokemonSpawn() {

        String mode = ConfigGetters.getSpawnMode();
        Random random = new Random();
        double spawn = random.nextDouble();
        // With the shiny updater on, the roll uses the stored, possibly raised value, as the spawn
        // roll does.
        if (ConfigGetters.increaseShinyChance()) {

            shinyChance = ConfigManager.getConfigNode(0, "Shiny-Updater", "New-Chance-Value").getDouble();

        } else {

            shinyChance = ConfigGetters.getShinyChance();

        }

        if (ConfigGetters.increaseSpawnChance()) {

            double defaultChance = ConfigGetters.getSpawnChance();
            ConfigManager.getConfigNode(0, "Spawn-Updater", "New-Chance-Value").setValue(defaultChance);

        }

        if (spawn <= shinyChance) {

            LegendaryGenerator.logger.info("A shiny legendary is being attempted to spawn!");
            // The command is "lg spawn @r " plus the configured spawn mode, passed with the server
            // to func_71556_a.
            LegendaryGenerator.server.func_71187_D().func_71556_a(LegendaryGenerator.server, "lg spawn @r " + mode + " s:true");
            if (ConfigGetters.increaseShinyChance()) {

                double defaultChance = ConfigGetters.getShinyChance();
                ConfigManager.getConfigNode(0, "Shiny-Updater", "New-Chance-Value").setValue(defaultChance);

            }

        } else {

            if (ConfigGetters.increaseShinyChance()) {

                updateShinyChanceValue();

            }

            LegendaryGenerator.logger.info("A legendary is being attempted to spawn!");
            LegendaryGenerator.server.func_71187_D().func_71556_a(LegendaryGenerator.server, "lg spawn @r " + mode);

        }

    }

    /**
     * Returns minutes in [min, max): with min 30 and max 90, nextInt(60) gives 0..59, so 30..89.
     * Equal bounds return that value, and a min above max throws. The result is also kept in
     * minuteAmount.
     */
    private static int getInterval() {

        int interval;
        Random random = new Random();
        int maxInterval = ConfigGetters.getMaxInterval();
        int minInterval = ConfigGetters.getMinInterval();

        if (maxInterval > minInterval) {

            interval = random.nextInt(maxInterval - minInterval) + minInterval;
            minuteAmount = interval;
            return interval;

        } else if (maxInterval < minInterval) {

            throw new IllegalStateException("Min int greater than max int!");

        } else {

            minuteAmount = maxInterval;
            return maxInterval;

        }

    }

    /**
     * Applies the Modifier "<function> <amount>" to the stored value, where "add" adds and any
     * other word multiplies. With 0.1 stored, "add 0.05" gives 0.15 and "multiply 2" gives 0.2. A
     * modifier without a second token throws.
     */
    private static void updateSpawnChanceValue() {

        double currentChance = ConfigManager.getConfigNode(0, "Spawn-Updater", "New-Chance-Value").getDouble();
        String[] modifier = ConfigManager.getConfigNode(0, "Spawn-Updater", "Modifier").getString().split(" ");
        String function = modifier[0];
        double amount = Double.parseDouble(modifier[1]);
        double finalNum;
        if (function.equalsIgnoreCase("add")) {

            finalNum = amount + currentChance;

        } else {

            finalNum = amount * currentChance;

        }

        ConfigManager.getConfigNode(0, "Spawn-Updater", "New-Chance-Value").setValue(finalNum);

    }

    /**
     * Same rule as updateSpawnChanceValue, on the Shiny-Updater value.
     */
    private static void updateShinyChanceValue() {

        double currentChance = ConfigManager.getConfigNode(0, "Shiny-Updater", "New-Chance-Value").getDouble();
        String[] modifier = ConfigManager.getConfigNode(0, "Shiny-Updater", "Modifier").getString().split(" ");
        String function = modifier[0];
        double amount = Double.parseDouble(modifier[1]);
        double finalNum;
        if (function.equalsIgnoreCase("add")) {

            finalNum = amount + currentChance;

        } else {

            finalNum = amount * currentChance;

        }

        ConfigManager.getConfigNode(0, "Shiny-Updater", "New-Chance-Value").setValue(finalNum);

    }

    /**
     * One roll with the same chance rules as the scheduled task, but it starts no failsafe, does
     * not save the config and leaves the timer untouched.
     */
    public static void rerollSpawnChance() {

        if (ConfigGetters.spawnLegendaries()) {

            if (ConfigGetters.increaseSpawnChance()) {

                chance = ConfigManager.getConfigNode(0, "Spawn-Updater", "New-Chance-Value").getDouble();

            } else {

                chance = ConfigGetters.getSpawnChance();

            }

            Random random = new Random();
            double spawn = random.nextDouble();

            if (spawn <= chance) {

                doPokemonSpawn();

            } else if (chance >= 1) {

                doPokemonSpawn();

            } else {

                LegendaryGenerator.logger.info("A legendary was not spawned!");

                if (MessageHandlers.failsEnabled()) {

                    try {

                        MessageHandlers.doFailMessage();

                    } catch (ObjectMappingException e) {

                        e.printStackTrace();

                    }

                }

                if (ConfigGetters.increaseSpawnChance()) {

                    updateSpawnChanceValue();

                }

            }

        }

    }

}
