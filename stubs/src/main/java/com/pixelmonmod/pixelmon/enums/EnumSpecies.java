// Stand-in for Pixelmon Reforged's EnumSpecies: a few species with national dex number, name and
// first ability, and the legendary and Ultra Beast lists.
package com.pixelmonmod.pixelmon.enums;

import java.util.List;

public enum EnumSpecies {

    Bulbasaur(1, "Bulbasaur", "Overgrow"),
    Charmander(4, "Charmander", "Blaze"),
    Pikachu(25, "Pikachu", "Static"),
    Magikarp(129, "Magikarp", "Swift Swim"),
    Eevee(133, "Eevee", "Run Away"),
    Articuno(144, "Articuno", "Pressure"),
    Zapdos(145, "Zapdos", "Pressure"),
    Moltres(146, "Moltres", "Pressure"),
    Mewtwo(150, "Mewtwo", "Pressure"),
    Mew(151, "Mew", "Synchronize"),
    Raikou(243, "Raikou", "Pressure"),
    Entei(244, "Entei", "Pressure"),
    Suicune(245, "Suicune", "Pressure"),
    Lugia(249, "Lugia", "Pressure"),
    HoOh(250, "Ho-Oh", "Pressure"),
    Kyogre(382, "Kyogre", "Drizzle"),
    Groudon(383, "Groudon", "Drought"),
    Rayquaza(384, "Rayquaza", "Air Lock"),
    Nihilego(793, "Nihilego", "Beast Boost"),
    Buzzwole(794, "Buzzwole", "Beast Boost"),
    Pheromosa(795, "Pheromosa", "Beast Boost");

    public static final List<EnumSpecies> legendaries = List.of(Articuno, Zapdos, Moltres, Mewtwo, Mew, Raikou, Entei, Suicune, Lugia, HoOh, Kyogre, Groudon, Rayquaza);
    public static final List<EnumSpecies> ultrabeasts = List.of(Nihilego, Buzzwole, Pheromosa);

    private final int nationalDex;
    private final String name;
    private final String ability;

    EnumSpecies(int nationalDex, String name, String ability) {
        this.nationalDex = nationalDex;
        this.name = name;
        this.ability = ability;
    }

    public String getPokemonName() {
        return name;
    }

    public int getNationalPokedexInteger() {
        return nationalDex;
    }

    /**
     * The ability a newly made Pokémon of this species has.
     */
    public String getDefaultAbility() {
        return ability;
    }

    /**
     * The species whose name or constant name equals the given one ignoring case, or null.
     */
    public static EnumSpecies getFromNameAnyCase(String name) {
        for (EnumSpecies species : values()) {
            if (species.name.equalsIgnoreCase(name) || species.name().equalsIgnoreCase(name)) {
                return species;
            }
        }
        return null;
    }

    public static boolean hasPokemon(String name) {
        return getFromNameAnyCase(name) != null;
    }
}
