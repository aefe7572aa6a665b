// Stand-in for Pixelmon Reforged's EntityPixelmon: a Pokémon in the world. The entity and its
// Pokemon share one state, so a change through either shows in both.
package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Level;
import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

public class EntityPixelmon extends EntityLiving {

    private final Pokemon pokemon;

    public EntityPixelmon(World world, Pokemon pokemon) {
        super(world);
        this.pokemon = pokemon;
    }

    public Pokemon getPokemonData() {
        return pokemon;
    }

    public String getPokemonName() {
        return pokemon.getSpecies().getPokemonName();
    }

    @Override
    public String func_70005_c_() {
        return getPokemonName();
    }

    public Level getLvl() {
        return new Level(pokemon);
    }

    public void setForm(int form) {
        pokemon.setForm(form);
    }

    /**
     * Stats are not derived from level or form here, so there is nothing to recompute.
     */
    public void updateStats() {
    }

    /**
     * The entity reads its Pokemon directly, so there is nothing to send on.
     */
    public void update() {
    }
}
