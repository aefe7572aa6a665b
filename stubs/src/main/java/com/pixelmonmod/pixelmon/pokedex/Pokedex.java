// Stand-in for Pixelmon Reforged's Pokedex: the national dex numbers a player has caught.
package com.pixelmonmod.pixelmon.pokedex;

import java.util.HashSet;
import java.util.Set;

public class Pokedex {

    /**
     * Species in the national dex up to generation 7.
     */
    public static int pokedexSize = 807;

    private final Set<Integer> caught = new HashSet<>();

    public void setCaught(int nationalDexNumber) {
        caught.add(nationalDexNumber);
    }

    public int countCaught() {
        return caught.size();
    }
}
