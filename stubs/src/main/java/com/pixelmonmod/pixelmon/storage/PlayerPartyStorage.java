// Stand-in for Pixelmon Reforged's PlayerPartyStorage: a player's six party slots and Pokédex.
// Every Pokémon put into the party is registered as caught in the Pokédex.
package com.pixelmonmod.pixelmon.storage;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.pokedex.Pokedex;
import java.util.UUID;

public class PlayerPartyStorage {

    public final UUID uuid;
    public final Pokedex pokedex = new Pokedex();
    private final Pokemon[] party = new Pokemon[6];

    public PlayerPartyStorage(UUID uuid) {
        this.uuid = uuid;
    }

    public Pokemon get(int slot) {
        return party[slot];
    }

    public void set(int slot, Pokemon pokemon) {
        party[slot] = pokemon;
        if (pokemon != null) {
            pokedex.setCaught(pokemon.getSpecies().getNationalPokedexInteger());
        }
    }

    /**
     * Puts the Pokémon in the first empty slot; false when the party is full.
     */
    public boolean add(Pokemon pokemon) {
        for (int i = 0; i < party.length; i++) {
            if (party[i] == null) {
                set(i, pokemon);
                return true;
            }
        }
        return false;
    }

    public int countPokemon() {
        int count = 0;
        for (Pokemon pokemon : party) {
            if (pokemon != null) {
                count++;
            }
        }
        return count;
    }
}
