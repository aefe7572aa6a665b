// Stand-in for Pixelmon Reforged's EnumPokeballs: the balls a Pokémon can be caught in.
package com.pixelmonmod.pixelmon.enums.items;

public enum EnumPokeballs {

    PokeBall("poke_ball"), GreatBall("great_ball"), UltraBall("ultra_ball"), MasterBall("master_ball");

    private final String filenamePrefix;

    EnumPokeballs(String filenamePrefix) {
        this.filenamePrefix = filenamePrefix;
    }

    public String getFilenamePrefix() {
        return filenamePrefix;
    }
}
