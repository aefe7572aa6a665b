// Stand-in for Pixelmon Reforged's Stats: here only a Pokémon's individual values.
package com.pixelmonmod.pixelmon.entities.pixelmon.stats;

public class Stats {

    public final IVStore ivs = new IVStore();
}
