/*
 * Holds a player and a candidate list, and picks one name from the list uniformly at random on
 * each call.
 */
package com.valmerix.legendarygenerator.Utils.SpawnerUtils.PokemonSelection;

import java.util.List;
import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;

public class PokemonSelector {

    private EntityPlayer player;
    private List<String> spawns;

    public PokemonSelector (EntityPlayer player, List<String> spawns) {

        this.player = player;
        this.spawns = spawns;

    }

    public String getPokemonName () {

        // An empty list yields the string "none" in place of a name, so callers can tell that no
        // Pokemon qualified.
        if (this.spawns.size() == 0) {

            return "none";

        } else {

            int rng = new Random().nextInt(this.spawns.size());

            return this.spawns.get(rng);

        }

    }

    public EntityPlayer getPlayer() {
        return this.player;
    }

}
