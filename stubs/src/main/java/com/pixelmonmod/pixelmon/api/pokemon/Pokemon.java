// Stand-in for Pixelmon Reforged's Pokemon: one Pokémon's data. A new one is level 5 with random
// IVs and nature, a random gender (none for legendaries and Ultra Beasts), its species' first
// ability, Ordinary growth, friendship 0, a Poké Ball, no held item, no moves and no trainer.
package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.Ability;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Moveset;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Stats;
import com.pixelmonmod.pixelmon.enums.EnumGrowth;
import com.pixelmonmod.pixelmon.enums.EnumNature;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import com.pixelmonmod.pixelmon.enums.Gender;
import com.pixelmonmod.pixelmon.enums.items.EnumPokeballs;
import java.util.Random;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;

public class Pokemon {

    private static final Random RANDOM = new Random();

    private final EnumSpecies species;
    private final Stats stats = new Stats();
    private final Moveset moveset = new Moveset();
    private boolean shiny;
    private String customTexture = "";
    private int form;
    private int level = 5;
    private Ability ability;
    private EnumPokeballs caughtBall = EnumPokeballs.PokeBall;
    private int dynamaxLevel;
    private Gender gender;
    private EnumGrowth growth = EnumGrowth.Ordinary;
    private int friendship;
    private ItemStack heldItem = ItemStack.field_190927_a;
    private EnumNature nature;
    private String originalTrainer = "";

    public Pokemon(EnumSpecies species) {
        this.species = species;
        this.ability = new Ability(species.getDefaultAbility());
        this.nature = EnumNature.values()[RANDOM.nextInt(EnumNature.values().length)];
        // Gender here depends only on membership in these two lists, with even odds for every
        // other species; Pixelmon instead draws it from each species' male ratio, so, for example,
        // Latias is always female there but genderless here.
        boolean genderless = EnumSpecies.legendaries.contains(species) || EnumSpecies.ultrabeasts.contains(species);
        this.gender = genderless ? Gender.None : RANDOM.nextBoolean() ? Gender.Male : Gender.Female;
    }

    /**
     * This Pokémon as an entity in the parent's world, not spawned. A stored Pokémon keeps no
     * entity here, so a new one is made each time; it shares this Pokémon's state.
     */
    public EntityPixelmon getOrCreatePixelmon(Entity parent) {
        return new EntityPixelmon(parent.field_70170_p, this);
    }

    public EnumSpecies getSpecies() {
        return species;
    }

    public String getLocalizedName() {
        return species.getPokemonName();
    }

    public Stats getStats() {
        return stats;
    }

    public Moveset getMoveset() {
        return moveset;
    }

    public boolean isShiny() {
        return shiny;
    }

    public void setShiny(boolean shiny) {
        this.shiny = shiny;
    }

    public String getCustomTexture() {
        return customTexture;
    }

    public void setCustomTexture(String customTexture) {
        this.customTexture = customTexture;
    }

    public int getForm() {
        return form;
    }

    public void setForm(int form) {
        this.form = form;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Ability getAbility() {
        return ability;
    }

    public void setAbility(Ability ability) {
        this.ability = ability;
    }

    public EnumPokeballs getCaughtBall() {
        return caughtBall;
    }

    public void setCaughtBall(EnumPokeballs caughtBall) {
        this.caughtBall = caughtBall;
    }

    public int getDynamaxLevel() {
        return dynamaxLevel;
    }

    public void setDynamaxLevel(int dynamaxLevel) {
        this.dynamaxLevel = dynamaxLevel;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public EnumGrowth getGrowth() {
        return growth;
    }

    public void setGrowth(EnumGrowth growth) {
        this.growth = growth;
    }

    public int getFriendship() {
        return friendship;
    }

    public void setFriendship(int friendship) {
        this.friendship = friendship;
    }

    public ItemStack getHeldItem() {
        return heldItem;
    }

    public void setHeldItem(ItemStack heldItem) {
        this.heldItem = heldItem;
    }

    public EnumNature getNature() {
        return nature;
    }

    public void setNature(EnumNature nature) {
        this.nature = nature;
    }

    public String getOriginalTrainer() {
        return originalTrainer;
    }

    public void setOriginalTrainer(String originalTrainer) {
        this.originalTrainer = originalTrainer;
    }
}
