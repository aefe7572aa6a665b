package com.valmerix.legendarygenerator.API.Commands;

import com.valmerix.legendarygenerator.ServerTest;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
        assertTrue(seen(steve).contains("An Articuno has spawned near Steve (biome: Ice Plains)!"), seen(steve));

    }

}
