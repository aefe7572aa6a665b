// Stand-in for Pixelmon Reforged's ItemPixelmonSprite: a sprite item named after a Pokémon.
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemPixelmonSprite {

    public static ItemStack getPhoto(EntityPixelmon pokemon) {
        return getPhoto(pokemon.getPokemonData());
    }

    public static ItemStack getPhoto(Pokemon pokemon) {
        ItemStack photo = new ItemStack(Item.func_111206_d("pixelmon:pixelmon_sprite"));
        // Only names the stack; Pixelmon's version writes the sprite into NBT.
        return photo.func_151001_c(pokemon.getLocalizedName() + (pokemon.isShiny() ? " (shiny)" : ""));
    }
}
