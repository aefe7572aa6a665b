/*
 * Builds the list of players whose GCES difficulty allows a legendary spawn for them. Each name
 * from the server is resolved to an EntityPlayer and given a spawn mode of "unlocked" or
 * "default", based on the GCES spawn-mode setting and that player's difficulty tier. A "default"
 * player is added outright; an "unlocked" player is added only after a permission check.
 * PlayerSelector intersects the result with the other module lists.
 */
package com.valmerix.legendarygenerator.Utils.SpawnerUtils.PlayerSelection;

import com.valmerix.gottacatchemsmall.Utils.AccountHandler;
import com.valmerix.gottacatchemsmall.Utils.TierHandler;
import com.valmerix.legendarygenerator.Config.ConfigGetters;
import com.valmerix.legendarygenerator.LegendaryGenerator;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

public class GCESModule {

    public static List<EntityPlayer> getAblePlayers() throws ObjectMappingException {

        List<EntityPlayer> players = new ArrayList<>();
        String gcesMode = ConfigGetters.getGCESSpawnMode();
        // Reassigned for every player, so the debug line after the loop reports the mode of the
        // last name handled, or null when there were none.
        String spawnMode = null;

        for (String name : LegendaryGenerator.server.func_71213_z()) {

            EntityPlayer player = LegendaryGenerator.server.func_184103_al().func_152612_a(name);

            // A difficulty of "none" skips the tier lookup and always yields "default", so such
            // players are added without a permission check.
            if (!com.valmerix.gottacatchemsmall.Config.ConfigGetters.getPlayerDifficulty(player).equalsIgnoreCase("none")) {

                int index = com.valmerix.gottacatchemsmall.Config.ConfigGetters.getIndexFromString(com.valmerix.gottacatchemsmall.Config.ConfigGetters.getPlayerDifficulty(player));

                if (gcesMode.equalsIgnoreCase("unlocked")) {

                    // Only a tier whose legendaries are restricted needs the permission check; an
                    // unrestricted tier falls back to default.
                    if (TierHandler.areLegendariesRestricted(index)) {

                        spawnMode = "unlocked";

                    } else {

                        spawnMode = "default";

                    }

                } else {

                    spawnMode = "default";

                }

            } else {

                spawnMode = "default";

            }

            switch (spawnMode) {

                case "unlocked" :

                    // Re-derived here because the index from the check above is scoped to that if
                    // block.
                    int index = com.valmerix.gottacatchemsmall.Config.ConfigGetters.getIndexFromString(com.valmerix.gottacatchemsmall.Config.ConfigGetters.getPlayerDifficulty(player));
                    if (AccountHandler.hasPermission(player, TierHandler.getLegendaryPermission(index), index)) {

                        players.add(player);

                    }
                    break;

                case "default" :

                    players.add(player);
                    break;

            }

        }

        if (ConfigGetters.debugEnabled()) {

            LegendaryGenerator.logger.info("DEBUG MODE: GCES spawn mode detected = " + spawnMode);
            LegendaryGenerator.logger.info("DEBUG MODE: GCES module list == " + players);

        }

        return players;

    }

}
