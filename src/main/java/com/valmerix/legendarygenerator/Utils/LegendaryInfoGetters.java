package com.valmerix.legendarygenerator.Utils;

import com.valmerix.legendarygenerator.Config.LegendaryListingConfig;
import com.valmerix.legendarygenerator.Handlers.BiomeHandler;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.event.HoverEvent;
import net.minecraft.world.biome.Biome;

import ninja.leaping.configurate.objectmapping.ObjectMappingException;

/**
 * The last legendary spawned, as PokemonSpawner recorded it, for the broadcast placeholders. Every
 * getter returns null until the first spawn of this run.
 */
public class LegendaryInfoGetters {

    private static EntityPixelmon pokemon;
    private static BlockPos spawnPos;
    private static String legendaryName;
    private static EntityPlayer spawnedPlayer;
    private static LocalDateTime spawnTime;

    public static void setLastSpawn (EntityPixelmon spawned, EntityPlayer player) {

        pokemon = spawned;
        spawnPos = spawned.func_180425_c();
        legendaryName = spawned.getPokemonName();
        spawnedPlayer = player;
        spawnTime = LocalDateTime.now();

    }

    public static EntityPixelmon getPokemon() {

        return pokemon;

    }

    public static BlockPos getSpawnPos() {

        return spawnPos;

    }

    public static String getLegendaryName() {

        return legendaryName;

    }

    public static EntityPlayer getSpawnedPlayer() {

        return spawnedPlayer;

    }

    /**
     * The listed location of the last spawn, "world,x,y,z", or "" once its listing slot is reused.
     */
    public static String getSpawnLocationString() throws ObjectMappingException {

        return LegendaryListingConfig.getLocationString(pokemon.func_110124_au().toString());

    }

    /**
     * The wall-clock time of the last spawn, e.g. "21:04:09".
     */
    public static String getTime() {

        return spawnTime.format(DateTimeFormatter.ofPattern("HH:mm:ss"));

    }

    /**
     * The readable name of the biome with this registry id, e.g. "minecraft:ice_flats" gives "Ice
     * Plains".
     */
    public static String getBiomeName (String id) {

        return BiomeHandler.getBiomeName(Biome.field_185377_q.func_82594_a(new ResourceLocation(id)));

    }

    /**
     * Gives the text a hover that shows the Pokemon's species, level, nature, ability, gender and
     * IV total.
     */
    public static TextComponentString getHoverText (EntityPixelmon entity, TextComponentString text) {

        Pokemon data = entity.getPokemonData();
        int ivs = 0;
        for (StatsType stat : new StatsType[] {StatsType.HP, StatsType.Attack, StatsType.Defence, StatsType.SpecialAttack, StatsType.SpecialDefence, StatsType.Speed}) {

            ivs += data.getStats().ivs.getStat(stat);

        }
        String hover = "&6" + data.getLocalizedName() + (data.isShiny() ? " &e(Shiny)" : "")
                + "\n&7Level: &f" + entity.getLvl().getLevel()
                + "\n&7Nature: &f" + data.getNature().getLocalizedName()
                + "\n&7Ability: &f" + data.getAbility().getName()
                + "\n&7Gender: &f" + data.getGender().getLocalizedName()
                + "\n&7IVs: &f" + ivs + "/186";
        text.func_150255_a(new Style().func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT, FancyText.getFancyText(hover))));
        return text;

    }

}
