// Stand-in for Pixelmon Reforged's SpawnInfoPokemon: a spawn entry for one Pokémon species.
package com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.PokemonSpec;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;

public class SpawnInfoPokemon extends SpawnInfo {

    private final PokemonSpec spec;

    public SpawnInfoPokemon(PokemonSpec spec) {
        this.spec = spec;
    }

    public PokemonSpec getPokemonSpec() {
        return spec;
    }
}
