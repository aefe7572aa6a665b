/*
 * Checks that Pixelmon's own natural spawns of legendaries are cancelled by default, while common
 * species, whitelisted legendaries and, once the disable setting is off, any legendary still
 * spawn.
 */
package com.valmerix.legendarygenerator.Utils;

import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.ServerTest;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class DefaultPixelmonNaturalSpawnerTest extends ServerTest {

    @Test
    void pixelmonsLegendarySpawnsAreCancelledUnlessWhitelistedOrAllowed() throws Exception {

        host.act("naturalspawn Mewtwo");
        host.act("naturalspawn Pikachu");
        // Mewtwo was cancelled, Pikachu was not.
        assertEquals(List.of("Pikachu"), namesInWorld());
        ConfigManager.getConfigNode(1, "Default-Pixelmon-Spawner-Whitelist").setValue(List.of("Mewtwo"));
        host.act("naturalspawn Mewtwo");
        host.act("naturalspawn Zapdos");
        // Whitelisted Mewtwo now spawns while Zapdos is still cancelled.
        assertEquals(List.of("Pikachu", "Mewtwo"), namesInWorld());
        ConfigManager.getConfigNode(0, "Misc-Settings", "Disable-Default-Pixelmon-Spawner").setValue(false);
        host.act("naturalspawn Zapdos");
        // With the default spawner no longer disabled, Zapdos spawns too.
        assertEquals(List.of("Pikachu", "Mewtwo", "Zapdos"), namesInWorld());

    }

    private static List<String> namesInWorld() {

        List<String> names = new ArrayList<>();
        for (EntityPixelmon pokemon : pokemonInWorld()) {

            names.add(pokemon.getPokemonName());

        }
        return names;

    }

}
