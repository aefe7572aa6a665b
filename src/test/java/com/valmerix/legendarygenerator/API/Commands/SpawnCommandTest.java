/*
 * Runs /lg spawn through host.act, then checks the Pokemon entities from pokemonInWorld and the
 * chat lines from seen. The tests cover the biome and random modes, the target selector @r, the
 * w:, s:, l: and leg: options, and the replies to bad input. Spawns are also checked for the
 * GracePeriod tag naming the target.
 */
package com.valmerix.legendarygenerator.API.Commands;

import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.ServerTest;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SpawnCommandTest extends ServerTest {

    @Test
    void spawnsTheBiomesLegendaryNearTheNamedPlayer() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        host.act("move Steve 100 64 100 minecraft:ice_flats");
        host.act("Steve: lg spawn Steve biome");
        assertEquals(1, pokemonInWorld().size());
        EntityPixelmon articuno = pokemonInWorld().get(0);
        assertEquals("Articuno", articuno.getPokemonName());
        assertTrue(articuno.func_184216_O().contains("GracePeriod:Steve"));
        // The reply gives the biome's readable name, Ice Plains for ice_flats.
        assertTrue(seen(steve).contains("An Articuno has spawned near Steve (biome: Ice Plains)!"), seen(steve));
        // a player in another dimension is no longer in the overworld, but still online
        world.func_72900_e(steve);
        host.act("Steve: lg spawn Steve random");
        // The random spawn still succeeds, so the world now holds two Pokemon.
        assertEquals(2, pokemonInWorld().size());

    }

    @Test
    void randomModeSpawnsAnyLegendaryOrUltraBeastNearARandomPlayer() throws Exception {

        join("Steve", true);
        // no legendary spawns in a swamp by biome
        host.act("move Steve 100 64 100 minecraft:swampland");
        // without an s: option the spawn is not shiny, whatever the shiny chance
        ConfigManager.getConfigNode(0, "Chance-Settings", "Shiny-Chance-Settings", "Shiny-Chance").setValue(1.0);
        // Steve is the only player online, so @r chooses him.
        host.act("Steve: lg spawn @r random");
        assertEquals(1, pokemonInWorld().size());
        EnumSpecies species = pokemonInWorld().get(0).getPokemonData().getSpecies();
        // A swamp has no biome spawn, so any Pokemon here shows random mode did not go through the
        // biome table.
        assertTrue(EnumSpecies.legendaries.contains(species) || EnumSpecies.ultrabeasts.contains(species), species.getPokemonName());
        assertFalse(pokemonInWorld().get(0).getPokemonData().isShiny());
        assertTrue(pokemonInWorld().get(0).func_184216_O().contains("GracePeriod:Steve"));

    }

    @Test
    void optionsChooseTheWorldShininessLevelAndSpecies() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        host.act("move Steve 100 64 100 minecraft:ice_flats");
        // Options may be written with or without a leading dash, as -s:true shows; leg: overrides
        // the biome's Articuno.
        host.act("Steve: lg spawn Steve biome w:world -s:true l:60 leg:Mewtwo");
        EntityPixelmon mewtwo = pokemonInWorld().get(0);
        assertEquals("Mewtwo", mewtwo.getPokemonName());
        assertTrue(mewtwo.getPokemonData().isShiny());
        assertEquals(60, mewtwo.getPokemonData().getLevel());
        // w:world resolves to the same world object the test holds.
        assertSame(world, mewtwo.field_70170_p);
        // an unknown species is refused and the biome's legendary spawns instead
        host.act("Steve: lg spawn Steve biome leg:Missingno");
        assertTrue(seen(steve).contains("chat: Invalid Pokemon name! Check spelling and try again!"), seen(steve));
        assertEquals("Articuno", pokemonInWorld().get(1).getPokemonName());

    }

    @Test
    void refusesAnOptionWithoutAValue() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        // shiny has no colon and value, so the whole command is refused before anything spawns.
        host.act("Steve: lg spawn Steve biome shiny");
        assertTrue(seen(steve).endsWith("chat: Usage: /lg spawn <target> <mode> [<params>]"), seen(steve));
        assertEquals(0, pokemonInWorld().size());

    }

    @Test
    void refusesTooFewArgumentsAndUnknownFiltersAndFailsForAnUnknownPlayer() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        host.act("move Steve 100 64 100 minecraft:ice_flats");
        host.act("Steve: lg spawn Steve");
        host.act("Steve: lg spawn Steve everywhere");
        host.act("Steve: lg spawn Nobody biome");
        // The three replies come in order: too few arguments, an unknown mode, and a failed spawn
        // for a player who is not online.
        assertTrue(seen(steve).endsWith("chat: Not enough command arguments!\nchat: Invalid filter mode! Use \"biome\" or \"random\"!\nchat: [LG] No legendary spawned this time!"), seen(steve));
        assertEquals(0, pokemonInWorld().size());

    }

}
