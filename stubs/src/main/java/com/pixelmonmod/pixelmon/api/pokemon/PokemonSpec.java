// Stand-in for Pixelmon Reforged's PokemonSpec: names a species (the first argument) and makes a
// new, not yet spawned Pokémon entity of it. Further arguments are not read.
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import net.minecraft.world.World;

public class PokemonSpec {

    public String name;

    public PokemonSpec(String name) {
        this.name = name;
    }

    public static PokemonSpec from(String... args) {
        return new PokemonSpec(args[0]);
    }

    /**
     * A new entity of the named species in the world, or null for an unknown species.
     */
    public EntityPixelmon create(World world) {
        EnumSpecies species = EnumSpecies.getFromNameAnyCase(name);
        if (species == null) {
            return null;
        }
        return new EntityPixelmon(world, new Pokemon(species));
    }
}
