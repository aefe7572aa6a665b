/*
 * Checks the broadcast sent when a legendary spawns, which is done as a console command after
 * Steve moves to an ice plains biome. One part picks each player's text from the first listed
 * group whose permission they hold, in luckperms mode through Sponge. The others cover sending
 * every listed display type and sending nothing once the broadcasts are switched off. Each test
 * reads the exact lines a player saw.
 */
package com.valmerix.legendarygenerator.Handlers;

import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.ServerTest;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MessageHandlersTest extends ServerTest {

    /**
     * The group key for the default broadcast, used both in the group list and as a message node.
     */
    private static final String DEFAULT = "legendarygenerator.broadcast.default";
    /**
     * The default chat line a player sees for the Articuno spawned near Steve in Ice Plains.
     */
    private static final String SPAWNED = "chat: [LG] An Articuno has spawned near Steve (biome: Ice Plains)!";

    @Test
    void eachPlayerGetsTheTextOfTheGroupTheyHoldOrElseTheDefault() throws Exception {

        ConfigManager.getConfigNode(0, "Misc-Settings", "Permission-Mode").setValue("luckperms");
        LegendaryGenerator.isSpongeLoaded = true;
        // The default group is listed first, yet Steve still gets the VIP text, so holding a
        // listed group decides the text, not list order alone.
        ConfigManager.getConfigNode(2, "Broadcast-Messages", "Groups").setValue(List.of(DEFAULT, "lg.vip"));
        ConfigManager.getConfigNode(2, "Broadcast-Messages", "Messages", DEFAULT, "Display-Type").setValue("Chat-Message");
        ConfigManager.getConfigNode(2, "Broadcast-Messages", "Messages", "lg.vip", "Display-Type").setValue("Chat-Message");
        ConfigManager.getConfigNode(2, "Broadcast-Messages", "Messages", "lg.vip", "Chat-Message", "Text").setValue("VIP: %pokemon% near %player%");
        // Steve first, so a group kept from one player for the next would reach Alex
        EntityPlayerMP steve = join("Steve", false);
        EntityPlayerMP alex = join("Alex", false);
        // Only Steve holds lg.vip, so Alex must fall back to the default text.
        host.act("perm Steve lg.vip");
        spawnArticuno();
        assertEquals(SPAWNED, seen(alex));
        assertEquals("chat: VIP: Articuno near Steve", seen(steve));

    }

    @Test
    void aPlayerWithoutAGroupDoesNotStopTheBroadcastForTheNext() throws Exception {

        ConfigManager.getConfigNode(0, "Misc-Settings", "Permission-Mode").setValue("luckperms");
        LegendaryGenerator.isSpongeLoaded = true;
        // The default group is not listed here, so a player holding none of the groups gets no
        // message at all.
        ConfigManager.getConfigNode(2, "Broadcast-Messages", "Groups").setValue(List.of("lg.vip"));
        ConfigManager.getConfigNode(2, "Broadcast-Messages", "Messages", "lg.vip", "Display-Type").setValue("Chat-Message");
        ConfigManager.getConfigNode(2, "Broadcast-Messages", "Messages", "lg.vip", "Chat-Message", "Text").setValue("VIP: %pokemon% near %player%");
        // Alex joins first, so the broadcast reaches Steve only after handling a player with no
        // group.
        EntityPlayerMP alex = join("Alex", false);
        EntityPlayerMP steve = join("Steve", false);
        host.act("perm Steve lg.vip");
        spawnArticuno();
        assertEquals("", seen(alex));
        assertEquals("chat: VIP: Articuno near Steve", seen(steve));

    }

    @Test
    void eachListedDisplayTypeIsSent() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        // Display types are a comma-separated list, and each is sent in turn: the chat line first,
        // then the action bar.
        ConfigManager.getConfigNode(2, "Broadcast-Messages", "Messages", DEFAULT, "Display-Type").setValue("Chat-Message, Action-Bar");
        spawnArticuno();
        String[] lines = seen(steve).split("\n");
        assertEquals(2, lines.length, seen(steve));
        assertEquals(SPAWNED, lines[0]);
        assertTrue(lines[1].startsWith("action bar: Articuno has spawned near Steve ("), lines[1]);
        steve.seen.clear();
        ConfigManager.getConfigNode(2, "Broadcast-Messages", "Messages", DEFAULT, "Display-Type").setValue("Title-Message");
        // The spawn message is resent directly, reusing the Articuno already spawned, to check the
        // title form alone.
        MessageHandlers.doSpawnMessage();
        assertEquals("title: An Articuno has spawned!", seen(steve));

    }

    @Test
    void aBroadcastSwitchedOffSendsNothing() throws Exception {

        // All five broadcast kinds are switched off in the first config.
        for (String kind : List.of("Spawn", "Capture", "Fail", "Despawn", "Kill")) {

            ConfigManager.getConfigNode(0, "Message-Settings", "Enable-" + kind + "-Broadcasts").setValue(false);

        }
        EntityPlayerMP steve = join("Steve", true);
        spawnArticuno();
        // The Articuno still spawns, so the switches silence only the messages.
        assertEquals(1, pokemonInWorld().size());
        MessageHandlers.doCaptureMessage(steve);
        MessageHandlers.doFailMessage();
        MessageHandlers.doDespawnMessage("Articuno");
        MessageHandlers.doKillMessage();
        assertEquals("", seen(steve));

    }

    private static void spawnArticuno() throws Exception {

        // ice_flats is the biome the messages report as Ice Plains.
        host.act("move Steve 100 64 100 minecraft:ice_flats");
        host.act("lg spawn Steve biome");

    }

}
