/*
 * Reads Sponge's VANISH key from the player and treats a missing value as not vanished.
 */
package com.valmerix.legendarygenerator.Handlers;

import org.spongepowered.api.data.key.Keys;
import org.spongepowered.api.entity.living.player.Player;

public class NucleusVanishHandler {

    public static boolean isPlayerVanished (Player player) {

        return player.get(Keys.VANISH).orElse(false);

    }

}
