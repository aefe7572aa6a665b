// Stand-in for Nucleus's NucleusAFKService: a player is AFK while their name is in afkPlayers.
package io.github.nucleuspowered.nucleus.api.service;

import java.util.HashSet;
import java.util.Set;
import org.spongepowered.api.entity.living.player.Player;

public class NucleusAFKService {

    public final Set<String> afkPlayers = new HashSet<>();

    public boolean isAFK(Player player) {
        return afkPlayers.contains(player.getName());
    }
}
