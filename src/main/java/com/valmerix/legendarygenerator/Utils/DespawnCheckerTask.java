/*
 * Periodically marks generated legendaries as despawned once their entity can no longer be found.
 * checkForDespawns turns the "Update-Interval" setting of config 3 into milliseconds and schedules
 * a repeating task on the shared static Timer. Each run scans the "Pokemon-1" to
 * "Pokemon-<Amount>" spawn entries for ones still active whose UUID doesLegendaryExist cannot
 * find. It marks the first such entry despawned, broadcasts the despawn message and clears every
 * boss bar. stopTask and startTask cancel and restart that schedule.
 */
package com.valmerix.legendarygenerator.Utils;

import com.forgeessentials.multiworld.Multiworld;
import com.google.common.reflect.TypeToken;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Config.LegendaryListingConfig;
import com.valmerix.legendarygenerator.Handlers.BossBarHandler;
import com.valmerix.legendarygenerator.Handlers.MessageHandlers;
import com.valmerix.legendarygenerator.Handlers.WorldHandler;
import com.valmerix.legendarygenerator.LegendaryGenerator;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

import org.bukkit.Bukkit;
import org.spongepowered.api.Sponge;
import org.spongepowered.api.world.World;

public class DespawnCheckerTask {

    /**
     * Replaced by stopTask, because Timer.cancel drops every scheduled task and a canceled Timer
     * cannot schedule again.
     */
    public static Timer timer = new Timer();

    public static void checkForDespawns () {

        // The value must be "<number> <unit>", for example "5 minutes" for 300,000 ms. A missing
        // unit or a non-number makes this method throw before anything is scheduled.
        String[] timeInterval = ConfigManager.getConfigNode(3, "Settings", "Update-Interval").getString().split(" ");
        String unit = timeInterval[1].toLowerCase();
        int timerAmount = Integer.parseInt(timeInterval[0]);
        if (unit.equalsIgnoreCase("seconds")) {

            timerAmount *= 1000;

        } else if (unit.equalsIgnoreCase("minutes")) {

            timerAmount = timerAmount * 60 * 1000;

        } else {

            // Any unit other than seconds or minutes is taken as hours, so "2 hours" gives 2 * 60
            // * 60 * 1000 = 7,200,000 ms.
            timerAmount = timerAmount * 60 * 60 * 1000;

        }

        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                // Amount and Spawns are read again on every run, so each run sees the current
                // config values.
                int amount = ConfigManager.getConfigNode(3, "Settings", "Amount").getInt();
                Map<String, Map<String, String>> spawnsMap = null;
                try {

                    spawnsMap = ConfigManager.getConfigNode(3, "Spawns").getValue(new TypeToken<Map<String, Map<String, String>>>(){});

                } catch (ObjectMappingException e) {

                    e.printStackTrace();
                    // Returning ends only this run; the Timer keeps its schedule and tries again
                    // next period.
                    return;

                }
                for (int i = 1; i <= amount; i++) {

                    if (spawnsMap.get("Pokemon-" + i) != null) {

                        // doesLegendaryExist comes last in the condition below, so worlds are
                        // scanned only for entries that are still active.
                        Map<String, String> innerMap = spawnsMap.get("Pokemon-" + i);
                        // Entries marked Despawned, Captured or Killed are skipped. Captured and
                        // Killed are matched by substring.
                        if (!innerMap.get("Status").equalsIgnoreCase("Despawned") && !innerMap.get("Status").contains("Captured") && !innerMap.get("Status").contains("Killed") && !doesLegendaryExist(innerMap)) {

                            String name = innerMap.get("Name");
                            try {

                                // The UUID is parsed again here. An entry whose UUID fails to
                                // parse was already reported missing by doesLegendaryExist, is
                                // then skipped by the catch below, and so is logged twice per run.
                                UUID uuid = UUID.fromString(innerMap.get("UUID"));
                                try {

                                    LegendaryListingConfig.updatePokemonStatusDespawned(uuid);
                                    MessageHandlers.doDespawnMessage(name);

                                } catch (ObjectMappingException e) {

                                    // A failed status update is only printed. The despawn message
                                    // above is then skipped, but the boss bars below are still
                                    // cleared.
                                    e.printStackTrace();

                                }

                            } catch (IllegalArgumentException er) {

                                // A malformed UUID is only logged, and the run goes on to the
                                // next entry.
                                LegendaryGenerator.logger.info("Detected an error with the UUID in the despawn checker task! This message is normal for the first few times LG is started.");
                                continue;

                            }

                            BossBarHandler.bars.entrySet().removeIf(entry -> {

                                BossBarHandler.bars.get(entry.getKey()).func_186761_b(LegendaryGenerator.server.func_184103_al().func_177451_a(entry.getKey()));
                                BossBarHandler.bars.get(entry.getKey()).func_186758_d(false);

                                return true;

                            });

                            // Only one despawn is handled per run; any others are found on later
                            // runs.
                            return;

                        }

                    }

                }

            }

        }, 0, timerAmount);

        // Runs once on the calling thread right after scheduling, not on each timer run.
        ConfigManager.save();

    }

    public static void stopTask () {

        timer.cancel();
        timer = new Timer();

    }

    public static void startTask () {

        // Calling this again without stopTask adds a second repeating task to the same Timer.
        checkForDespawns();


    }

    private static boolean doesLegendaryExist (Map<String, String> map) {

        // Location is split on commas, and only its first part, the world name, is used, and only
        // by the Sponge and Spigot branches.
        String[] location = map.get("Location").split(",");
        boolean lives;

        try {

            UUID uuid = UUID.fromString(map.get("UUID"));

            // The first loaded platform flag wins, in this order: Sponge, then Spigot, then
            // ForgeEssentials, then the single world from
            // LegendaryGenerator.server.func_130014_f_().
            if (LegendaryGenerator.isSpongeLoaded) {

                if (!Sponge.getServer().getWorld(location[0]).isPresent()) {

                    return false;

                }

                World world = Sponge.getServer().getWorld(location[0]).get();
                return world.getEntity(uuid).isPresent();

            } else if (LegendaryGenerator.isSpigotLoaded) {

                org.bukkit.World world = Bukkit.getServer().getWorld(location[0]);
                lives = false;
                for (org.bukkit.entity.Entity ent : world.getEntities()) {

                    if (uuid.equals(ent.getUniqueId())) {

                        lives = true;
                        break;

                    }

                }

            } else if (LegendaryGenerator.isForgeEssentialsLoaded) {

                lives = false;
                // Every Multiworld is scanned. The break leaves only the inner loop, but lives
                // stays true once it is set.
                for (Multiworld w : WorldHandler.manager.getWorlds()) {

                    for (net.minecraft.entity.Entity ent : w.getWorldServer().func_72910_y()) {

                        if (uuid.equals(ent.func_110124_au())) {

                            lives = true;
                            break;

                        }

                    }

                }

            } else {

                lives = false;
                for (net.minecraft.entity.Entity ent : LegendaryGenerator.server.func_130014_f_().func_72910_y()) {

                    if (uuid.equals(ent.func_110124_au())) {

                        lives = true;
                        break;

                    }

                }

            }

        } catch (IllegalArgumentException er) {

            LegendaryGenerator.logger.info("Detected an error with the UUID in the despawn checker task! This message is normal for the first few times LG is started.");
            return false;

        }

        return lives;

    }

}
