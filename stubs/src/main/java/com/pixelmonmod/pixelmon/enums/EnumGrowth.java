// Stand-in for Pixelmon Reforged's EnumGrowth: a Pokémon's size.
package com.pixelmonmod.pixelmon.enums;

public enum EnumGrowth {

    Microscopic, Pygmy, Runt, Small, Ordinary, Huge, Giant, Enormous, Ginormous;

    public String getLocalizedName() {
        return name();
    }
}
