// Stand-in for Pixelmon Reforged's SetLoader: the loaded spawn sets, here a built-in table of
// species and the vanilla biomes they spawn in.
package com.pixelmonmod.pixelmon.api.spawning.util;

import com.google.common.collect.ImmutableList;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonSpec;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnInfoPokemon;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;

public class SetLoader {

    // set id, species, then its biomes
    private static final String[][] SPAWNS = {
        {"Legendaries", "Articuno", "ice_flats", "taiga"},
        {"Legendaries", "Zapdos", "plains"},
        {"Legendaries", "Moltres", "desert", "mesa"},
        {"Legendaries", "Mewtwo", "roofed_forest"},
        {"Legendaries", "Mew", "jungle"},
        {"Legendaries", "Raikou", "plains"},
        {"Legendaries", "Entei", "savanna"},
        {"Legendaries", "Suicune", "river"},
        {"Legendaries", "Lugia", "ocean"},
        {"Legendaries", "Ho-Oh", "extreme_hills", "forest"},
        {"Legendaries", "Kyogre", "ocean"},
        {"Legendaries", "Groudon", "desert"},
        {"Legendaries", "Rayquaza", "extreme_hills"},
        {"UltraBeasts", "Nihilego", "jungle"},
        {"UltraBeasts", "Buzzwole", "jungle"},
        {"UltraBeasts", "Pheromosa", "desert"},
        {"Standard", "Bulbasaur", "forest", "plains"},
        {"Standard", "Charmander", "mesa", "extreme_hills"},
        {"Standard", "Pikachu", "forest"},
        {"Standard", "Eevee", "plains", "forest"},
        {"Standard", "Magikarp", "ocean", "river", "swampland"},
    };

    private static ImmutableList<SpawnSet> sets;

    /**
     * Pixelmon fills this list by reading spawn set files. Here the sets are built once from
     * SPAWNS on the first call, with a new set for each run of rows sharing an id, and later calls
     * return the same list.
     */
    public static ImmutableList<SpawnSet> getAllSets() {
        if (sets == null) {
            ImmutableList.Builder<SpawnSet> builder = ImmutableList.builder();
            SpawnSet set = null;
            for (String[] row : SPAWNS) {
                if (set == null || !set.id.equals(row[0])) {
                    set = new SpawnSet(row[0]);
                    builder.add(set);
                }
                SpawnInfoPokemon info = new SpawnInfoPokemon(PokemonSpec.from(row[1]));
                for (int i = 2; i < row.length; i++) {
                    info.condition.biomes.add(Biome.field_185377_q.func_82594_a(new ResourceLocation("minecraft:" + row[i])));
                }
                set.spawnInfos.add(info);
            }
            sets = builder.build();
        }
        return sets;
    }
}
