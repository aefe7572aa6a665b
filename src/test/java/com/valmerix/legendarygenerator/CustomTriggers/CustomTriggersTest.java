/*
 * Drives custom triggers through block right-clicks and entity interactions, and learns which
 * commands the server ran by capturing console output. `console` points System.out at a buffer
 * while the acts play and restores it afterwards. `entityAt` adds a bare entity to the test world
 * at given coordinates, for the interaction case.
 */
package com.valmerix.legendarygenerator.CustomTriggers;

import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Config.CustomTriggerConfigsManager;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.ServerTest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CustomTriggersTest extends ServerTest {

    @Test
    void exampleTriggerRunsItsCommandsAndTakesTheDiamondOnlyFromAQualifiedPlayer() throws Exception {

        // Steve joins as an op and Alex does not, which is what separates a qualified player from
        // an unqualified one here.
        EntityPlayerMP steve = join("Steve", true);
        EntityPlayerMP alex = join("Alex", false);
        host.act("item Steve minecraft:diamond 3");
        host.act("item Alex minecraft:diamond 3");
        // Both clicks are captured together, so the check that no console line names Alex covers
        // his click as well.
        String console = console("rightclick Steve 10 64 10", "rightclick Alex 10 64 10");
        assertTrue(console.contains("[server runs] /say Steve activated the shrine!"), console);
        assertTrue(console.contains("[server runs] /give Steve minecraft:emerald 1"), console);
        // The first slot drops from 3 diamonds to 2, so the trigger takes exactly one diamond.
        assertEquals(2, steve.field_71071_by.field_70462_a.get(0).func_190916_E());
        // Alex lacks the permission (a non-op in forgeessentials mode): nothing runs, nothing is taken
        assertFalse(console.contains("Alex"), console);
        assertEquals(3, alex.field_71071_by.field_70462_a.get(0).func_190916_E());

    }

    @Test
    void entityTriggerFiresWhenTheClickedEntityStandsOnATriggerLocation() throws Exception {

        // A one-off trigger file at world,5,64,-3 replaces the example list for this test only.
        Files.write(LegendaryGenerator.getDir().resolve("triggers").resolve("statue.conf"), ("Basic-Settings {\n"
                + "    Trigger-Locations = [\"world,5,64,-3\"]\n"
                + "    Trigger-Execution = [\"say %player% woke the statue\"]\n"
                + "}\n").getBytes(StandardCharsets.UTF_8));
        ConfigManager.getConfigNode(6, "Names-Of-Triggers").setValue(List.of("statue.conf"));
        ConfigManager.save();
        CustomTriggerConfigsManager.load();
        join("Steve", false);
        // x 5.5 and z -2.5 round down to block 5,64,-3, the trigger location; x 6.5 lands in block
        // 6, so `elsewhere` is one block off.
        Entity statue = entityAt(5.5, 64, -2.5);
        Entity elsewhere = entityAt(6.5, 64, -2.5);
        String console = console("interact Steve " + elsewhere.func_110124_au());
        assertFalse(console.contains("woke the statue"), console);
        console = console("interact Steve " + statue.func_110124_au());
        assertTrue(console.contains("[server runs] /say Steve woke the statue"), console);

    }

    private static Entity entityAt(double x, double y, double z) {

        // The entity is built in the shared test world and positioned before it is spawned there.
        Entity entity = new Entity(world);
        entity.func_70107_b(x, y, z);
        world.func_72838_d(entity);
        return entity;

    }

    /**
     * What the server console prints while the acts play.
     */
    private static String console(String... acts) throws Exception {

        // The current stream is saved so it can be put back even if an act throws.
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Auto-flush is on, so each printed line lands in the buffer before it is read.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {

            for (String act : acts) {

                host.act(act);

            }

        } finally {

            // Restoring in `finally` keeps a failing act from leaving System.out redirected for
            // the rest of the run.
            System.setOut(original);

        }
        return out.toString(StandardCharsets.UTF_8);

    }

}
