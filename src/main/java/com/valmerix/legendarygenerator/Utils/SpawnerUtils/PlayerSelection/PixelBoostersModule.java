/*
 * Splits players into boosted ones, whose func_110124_au value is in LegendaryTask.playerList, and
 * the rest. It then returns one whole group, chosen by a random roll against the configured
 * default chance.
 */
package com.valmerix.legendarygenerator.Utils.SpawnerUtils.PlayerSelection;

import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.pixelboosters.BoosterTasks.LegendaryTask;
import com.valmerix.pixelboosters.Config.ConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;

public class PixelBoostersModule {

    public static List<EntityPlayer> getPlayers() {

        List<EntityPlayer> defaultPlayers = new ArrayList<>();
        List<EntityPlayer> boostedPlayers = new ArrayList<>();
        double defaultChance = ConfigManager.getBoosterNode(7, "Option-1-Settings", "Default-Chance").getDouble();
        for (String name : LegendaryGenerator.server.func_71213_z()) {

            EntityPlayer player = LegendaryGenerator.server.func_184103_al().func_152612_a(name);
            if (LegendaryTask.playerList.contains(player.func_110124_au())) {

                boostedPlayers.add(player);

            } else {

                defaultPlayers.add(player);

            }

        }

        // Example: with a default chance of 0.7, a roll of 0.5 returns the default players, while
        // a roll of 0.8 returns the boosted ones, or the default players when none are boosted; a
        // chance of 1 or more always returns the default group, even if it is empty.
        if (defaultChance >= new Random().nextDouble()) {

            return defaultPlayers;

        } else {

            if (boostedPlayers.size() > 0) {

                return boostedPlayers;

            } else {

                return defaultPlayers;

            }

        }

    }

}
