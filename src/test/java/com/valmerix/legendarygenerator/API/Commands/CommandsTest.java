/*
 * Each test joins players through ServerTest's join and sends commands with host.act. A "Name:"
 * prefix makes that player the sender; without one the command runs at the console. The test then
 * checks the player's transcript from seen, or the state the command changed: config files, the
 * points database, parties or the spawn timer. seen gives lines of the form chat: ... joined by
 * newlines, with colour codes gone, so contains and endsWith match whole replies; it is also
 * passed as the failure message.
 */
package com.valmerix.legendarygenerator.API.Commands;

import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Database.SQLManager;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.ServerTest;
import com.valmerix.legendarygenerator.Utils.LegendaryGeneratorSpawner;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.enums.EnumSpecies;
import com.pixelmonmod.pixelmon.storage.PlayerPartyStorage;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.Timer;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The /lg subcommands other than spawn and menu, each typed by a player or at the console.
 */
class CommandsTest extends ServerTest {

    /**
     * The refusal from the permission check, as it shows in a player's transcript.
     */
    private static final String REFUSED = "chat: You do not have permission to use this command!";

    @Test
    void biomeNamesTheBiomeThePlayerStandsIn() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        // move sets the player's position and the biome there.
        host.act("move Steve 100 64 100 minecraft:desert");
        host.act("Steve: lg biome");
        assertTrue(seen(steve).contains("chat: You are standing in: Desert (minecraft:desert)"), seen(steve));

    }

    @Test
    void checkListsTheBiomesSpawnWeightsOrSaysThereAreNone() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        host.act("move Steve 100 64 100 minecraft:ice_flats");
        host.act("Steve: lg check");
        // ice_flats carries Articuno with weight 1.0; swampland has no entry, so the second reply
        // must be the newest line.
        assertTrue(seen(steve).contains("Spawns detected for your biome: \nArticuno -> 1.0"), seen(steve));
        host.act("move Steve 100 64 100 minecraft:swampland");
        host.act("Steve: lg check");
        assertTrue(seen(steve).endsWith("chat: No spawns were detected for your biome!"), seen(steve));

    }

    @Test
    void debugOnAndOffIsSavedToTheConfigFile() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        host.act("Steve: lg debug on");
        assertTrue(seen(steve).contains("chat: Successfully enabled debug mode!"), seen(steve));
        // load re-reads the file from disk, so the value checked is the one the command saved, not
        // only the in-memory node.
        ConfigManager.load();
        assertEquals("enabled", ConfigManager.getConfigNode(0, "Misc-Settings", "Debug-Mode").getString());
        // Without a prefix the console sends it, which is accepted too.
        host.act("lg debug off");
        ConfigManager.load();
        assertEquals("disabled", ConfigManager.getConfigNode(0, "Misc-Settings", "Debug-Mode").getString());

    }

    @Test
    void givePutsALegendaryOrAnUltraBeastIntoTheTargetsParty() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        join("Alex", false);
        // Options take a leading dash here; the console's give after it fills Alex's second slot.
        host.act("Steve: lg give Alex legendary -shiny:true -level:70");
        host.act("lg give Alex ub");
        // Alex's party is looked up by the UUID of the online player.
        PlayerPartyStorage party = Pixelmon.storageManager.getParty(server.func_184103_al().func_152612_a("Alex").func_110124_au());
        Pokemon legendary = party.get(0);
        assertTrue(EnumSpecies.legendaries.contains(legendary.getSpecies()), legendary.getLocalizedName());
        assertTrue(legendary.isShiny());
        assertEquals(70, legendary.getLevel());
        assertTrue(EnumSpecies.ultrabeasts.contains(party.get(1).getSpecies()), party.get(1).getLocalizedName());
        assertTrue(seen(steve).contains("chat: Successfully gave Alex a " + legendary.getLocalizedName() + "!"), seen(steve));
        // Steve gave but received nothing.
        assertEquals(0, Pixelmon.storageManager.getParty(steve.func_110124_au()).countPokemon());

    }

    @Test
    void listShowsTheLastSpawnWithItsStatus() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        host.act("move Steve 100 64 100 minecraft:ice_flats");
        host.act("Steve: lg spawn Steve biome");
        host.act("Steve: lg list");
        // Only the start of the first entry is matched; its status is Alive because the Articuno
        // was just spawned.
        assertTrue(seen(steve).contains("chat: [Hover to see the last legendary spawns] {hover: Last legendary spawns: | 1. Articuno - Alive - "), seen(steve));

    }

    @Test
    void lpAddSetRemoveAndCheckChangeAndReportTheBalance() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        // 10 + 5 - 3 = 12; removing 13 afterwards is more than Steve has, so the balance stays 12.
        host.act("lg lp set Steve 10");
        host.act("lg lp add Steve 5");
        host.act("Steve: lg lp remove Steve 3");
        host.act("Steve: lg lp check");
        assertTrue(seen(steve).contains("chat: Your current point value is 12."), seen(steve));
        host.act("Steve: lg lp remove Steve 13");
        assertTrue(seen(steve).endsWith("chat: Steve does not have that many LP to remove!"), seen(steve));
        assertEquals(12, SQLManager.getLP(steve));

    }

    @Test
    void lpRefusesAPlayerWhoIsNotOnline() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        host.act("Steve: lg lp add Nobody 5");
        // endsWith makes sure the refusal is the newest reply.
        assertTrue(seen(steve).endsWith("chat: Invalid player!"), seen(steve));

    }

    @Test
    void pointsAreKeptWhenTheDatabaseIsOpenedAgain() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        host.act("lg lp set Steve 42");
        // load opens the database again, so 42 must come from storage.
        SQLManager.load();
        assertEquals(42, SQLManager.getLP(steve));

    }

    @Test
    void reloadReadsChangedFilesAndRestartsTheSpawnTimer() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        Path file = LegendaryGenerator.getDir().resolve("legendarygenerator.conf");
        String text = new String(Files.readAllBytes(file));
        // With min and max both 7 the interval can only be 7, which makes minuteAmount
        // predictable.
        text = text.replace("Legendary-Spawn-Interval-Min = 30", "Legendary-Spawn-Interval-Min = 7").replace("Legendary-Spawn-Interval-Max = 60", "Legendary-Spawn-Interval-Max = 7");
        Files.write(file, text.getBytes());
        Timer before = LegendaryGeneratorSpawner.timer;
        host.act("Steve: lg reload");
        assertTrue(seen(steve).contains("chat: Successfully reloaded Legendary Generator!"), seen(steve));
        assertEquals(7, ConfigManager.getConfigNode(0, "Spawner-Settings", "Legendary-Spawn-Interval-Min").getInt());
        // A new Timer object shows the old schedule was replaced, not kept.
        assertNotSame(before, LegendaryGeneratorSpawner.timer);
        assertEquals(7, LegendaryGeneratorSpawner.minuteAmount);

    }

    @Test
    void settingsPrintsTheChancesAndIntervalsInWholeHours() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        host.act("Steve: lg settings");
        // The default intervals of 30 and 60 minutes are shown in whole hours: 30 / 60 = 0 and 60
        // / 60 = 1.
        assertTrue(seen(steve).endsWith("chat: Default settings are: Spawn Chance = 0.5\nchat: Shiny Chance = 0.01\nchat: Max int = 1 hours\nchat: Min int = 0 hours"), seen(steve));

    }

    @Test
    void testspawnSpawnsALegendaryThroughTheConsolesSpawnCommand() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        host.act("move Steve 100 64 100 minecraft:ice_flats");
        // A shiny chance of 0 keeps the roll from making the Articuno shiny.
        ConfigManager.getConfigNode(0, "Chance-Settings", "Shiny-Chance-Settings", "Shiny-Chance").setValue(0.0);
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // Console output is captured to see the command the server ran; finally restores
        // System.out even if act throws.
        System.setOut(new PrintStream(console, true));
        try {

            host.act("Steve: lg testspawn");

        } finally {

            System.setOut(out);

        }
        assertTrue(console.toString().contains("[server runs] /lg spawn @r biome\n"), console.toString());
        assertEquals("Articuno", pokemonInWorld().get(0).getPokemonName());
        assertFalse(pokemonInWorld().get(0).getPokemonData().isShiny());
        assertTrue(seen(steve).contains("An Articuno has spawned near Steve"), seen(steve));

    }

    @Test
    void whenAndAnyUnknownWordTellTheTimeToTheNextRoll() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        LegendaryGeneratorSpawner.scheduledAt = LocalDateTime.now().plusSeconds(30);
        // 90 minutes is 1 hour 30 minutes; only that prefix is counted, so the seconds that follow
        // may differ.
        LegendaryGeneratorSpawner.minuteAmount = 90;
        host.act("Steve: lg when");
        // An unknown word gets the same reply as when, hence a count of 2.
        host.act("Steve: lg whenn");
        assertEquals(2, steve.seen.stream().filter(line -> line.startsWith("chat: The next legendary spawn attempt will be in: 1 hours, 30 minutes, ")).count(), seen(steve));

    }

    @Test
    void nonOpIsRefusedAdminAndListCommandsInForgeEssentialsMode() throws Exception {

        // Alex joins with false, the case this test calls non-op.
        EntityPlayerMP alex = join("Alex", false);
        host.act("Alex: lg debug on");
        host.act("Alex: lg list");
        assertEquals(2, alex.seen.stream().filter(REFUSED::equals).count(), seen(alex));
        // The refused debug on left the mode unchanged.
        assertEquals("disabled", ConfigManager.getConfigNode(0, "Misc-Settings", "Debug-Mode").getString());

    }

}
