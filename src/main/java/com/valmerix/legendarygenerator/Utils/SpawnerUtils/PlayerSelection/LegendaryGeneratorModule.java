/*
 * Collects the candidate players for a legendary spawn and runs them through three config-driven
 * removal passes: AFK players, vanished players, then the last spawned player. It starts from a
 * copy of the server's player list, so the removals never touch that list. The AFK and vanish
 * passes run only when Sponge is loaded, and the AFK pass also needs Nucleus. The
 * consecutive-spawn pass runs in every case but removes only when consecutive spawns are disabled.
 * Each pass has a failsafe that keeps a player when the list holds just one, and each later pass
 * sees the size left by the earlier ones.
 */
package com.valmerix.legendarygenerator.Utils.SpawnerUtils.PlayerSelection;

import com.valmerix.legendarygenerator.Config.ConfigGetters;
import com.valmerix.legendarygenerator.Handlers.NucleusAFKHandler;
import com.valmerix.legendarygenerator.Handlers.NucleusVanishHandler;
import com.valmerix.legendarygenerator.LegendaryGenerator;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import org.spongepowered.api.entity.living.player.Player;

public class LegendaryGeneratorModule {

    public static List<EntityPlayer> getPlayers() {

        List<EntityPlayer> players = new ArrayList<>();
        players.addAll(LegendaryGenerator.server.func_184103_al().func_181057_v());

        // This block only logs the active filter settings; it changes nothing in the list.
        if (ConfigGetters.debugEnabled()) {

            if (LegendaryGenerator.isNucleusLoaded) {

                if (!ConfigGetters.includeAFKPlayers()) {

                    LegendaryGenerator.logger.info("DEBUG MODE: Not including AFK players in the player selection!");

                    if (ConfigGetters.afkFailsafe()) {

                        LegendaryGenerator.logger.info("DEBUG MODE: AFK Failsafe is enabled!");

                    }

                }

            } else {

                LegendaryGenerator.logger.info("DEBUG MODE: Not detecting Nucleus, so not checking AFK or Vanish modules!");

            }

            if (!ConfigGetters.includeVanishedPlayers()) {

                LegendaryGenerator.logger.info("DEBUG MODE: Not including vanished palyers in the player selection!");

                if (ConfigGetters.vanishFailsafe()) {

                    LegendaryGenerator.logger.info("DEBUG MODE: Vanish Failsafe is enabled!");

                }

            }

            if (ConfigGetters.disableConsecutiveSpawns()) {

                LegendaryGenerator.logger.info("DEBUG MODE: Consecutive player selection is disabled!");

            }

        }

        if (LegendaryGenerator.isSpongeLoaded) {

            if (LegendaryGenerator.isNucleusLoaded) {

                // ArrayList.removeIf tests every element before removing any, so players.size() in
                // this predicate is the size when the pass began, not a count that shrinks as
                // players are removed.
                players.removeIf(player -> {

                    // The Nucleus handlers take a Sponge Player, so each EntityPlayer is cast to
                    // it here, inside the Sponge check.
                    Player p = (Player) player;
                    if (!ConfigGetters.includeAFKPlayers()) {

                        if (ConfigGetters.afkFailsafe()) {

                            // With the failsafe on and a single player in the list, that player is
                            // kept even if AFK, so this pass does not empty the selection.
                            if (players.size() == 1) {

                                LegendaryGenerator.logger.info("DEBUG MODE: AFK Failsafe is enabled and there's only 1 player!");
                                return false;

                            }
                            return NucleusAFKHandler.isPlayerAFK(p);

                        }
                        return NucleusAFKHandler.isPlayerAFK(p);

                    }
                    return false;

                });

            }

            players.removeIf(player -> {

                Player p = (Player) player;
                if (!ConfigGetters.includeVanishedPlayers()) {

                    if (ConfigGetters.vanishFailsafe()) {

                        if (players.size() == 1) {

                            LegendaryGenerator.logger.info("DEBUG MODE: Vanish Failsafe is enabled and there's only 1 player!");
                            return false;

                        }
                        return NucleusVanishHandler.isPlayerVanished(p);

                    }
                    return NucleusVanishHandler.isPlayerVanished(p);

                }
                return false;

            });

        }

        players.removeIf(player -> {

            // Example: with the failsafe on and two players, one AFK and the other the last
            // spawned; the AFK pass leaves one, so this pass sees size 1 and keeps the last
            // spawned player.
            if (ConfigGetters.disableConsecutiveSpawns()) {

                String lastPlayer = ConfigGetters.getLastSpawnedPlayer();
                if (player.func_70005_c_().equalsIgnoreCase(lastPlayer)) {

                    if (ConfigGetters.consecutiveSpawnFailsafe()) {

                        // Logged without a debug check, whenever the failsafe is on and the last
                        // spawned player is in the list.
                        LegendaryGenerator.logger.info("DEBUG MODE: Consecutive player Failsafe is enabled!");
                        if (players.size() == 1) {

                            LegendaryGenerator.logger.info("DEBUG MODE: Consecutive player Failsafe is enabled and the only player online was the lastPlayer!");
                            return false;

                        }
                        return true;

                    }
                    return true;

                }

                return false;

            }
            return false;

        });

        if (ConfigGetters.debugEnabled()) {

            LegendaryGenerator.logger.info("DEBUG MODE: Legendary Generator's module list == " + players);

        }

        return players;

    }

}
