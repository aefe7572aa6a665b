// Stand-in for Pixelmon Reforged's Level: an entity's view of its Pokémon's level.
package com.pixelmonmod.pixelmon.entities.pixelmon.stats;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

public class Level {

    private final Pokemon pokemon;

    public Level(Pokemon pokemon) {
        this.pokemon = pokemon;
    }

    public int getLevel() {
        return pokemon.getLevel();
    }

    public void setLevel(int level) {
        pokemon.setLevel(level);
    }
}
