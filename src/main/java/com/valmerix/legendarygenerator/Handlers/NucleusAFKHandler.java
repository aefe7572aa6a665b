/*
 * Reports whether the Nucleus AFK service marks the player as AFK, and answers false when that
 * service is not present.
 */
package com.valmerix.legendarygenerator.Handlers;

import io.github.nucleuspowered.nucleus.api.NucleusAPI;
import io.github.nucleuspowered.nucleus.api.service.NucleusAFKService;

import org.spongepowered.api.entity.living.player.Player;

public class NucleusAFKHandler {

    public static boolean isPlayerAFK (Player player) {

        if (NucleusAPI.getAFKService().isPresent()) {

            NucleusAFKService handler = NucleusAPI.getAFKService().get();
            return handler.isAFK(player);

        }

        return false;

    }

}
