/*
 * Drives the mod's Pixelmon listeners with battle starts, captures and defeats of a legendary that
 * lg spawn placed near Steve. The spawn's grace period is tied to Steve, so other players' battles
 * and captures are refused with a chat line. A capture or defeat of a listed legendary writes its
 * Status, reaches every online player and hides the boss bars. ServerTest empties the world first,
 * so the spawned Articuno is the first Pixelmon entity.
 */
package com.valmerix.legendarygenerator.Listeners;

import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Handlers.BossBarHandler;
import com.valmerix.legendarygenerator.ServerTest;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.BattleStartedEvent;
import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ListenersTest extends ServerTest {

    @Test
    void theGracePeriodLetsOnlyTheNamedPlayerBattleOrCatch() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        EntityPlayerMP alex = join("Alex", false);
        EntityPixelmon articuno = spawnArticuno();
        // Join and spawn chat is dropped so the equality check below sees only the refusals.
        alex.seen.clear();
        String refusal = "chat: Grace Period active! Only Steve can battle/catch this legendary at the moment!";
        // battle returns true when the start event was cancelled, so true here means Alex was
        // refused.
        assertTrue(battle(alex, articuno, false));
        // the wild side may also stand first
        assertTrue(battle(alex, articuno, true));
        host.act("capture Alex " + articuno.func_110124_au());
        // Two battle orders and one capture make three identical refusal lines, joined by newlines
        // as seen() joins them.
        assertEquals(refusal + "\n" + refusal + "\n" + refusal, seen(alex));
        // The capture was refused, so the first party slot that join emptied is still empty.
        assertNull(Pixelmon.storageManager.getParty(alex.func_110124_au()).get(0));
        // Steve is the grace-period player, so neither battle order is cancelled and his capture
        // puts Articuno in slot 0.
        assertFalse(battle(steve, articuno, false));
        assertFalse(battle(steve, articuno, true));
        host.act("capture Steve " + articuno.func_110124_au());
        assertEquals("Articuno", Pixelmon.storageManager.getParty(steve.func_110124_au()).get(0).getSpecies().getPokemonName());
        assertFalse(seen(steve).contains("Grace Period"), seen(steve));

    }

    @Test
    void aCaptureOfAListedLegendaryIsRecordedAndBroadcastAndItsGlowAndBarsCleared() throws Exception {

        // Glowing is switched on before the spawn, so the check on the next lines is true after
        // the spawn and false once the legendary is captured.
        ConfigManager.getConfigNode(0, "Misc-Settings", "Glowing-Pokemon").setValue(true);
        EntityPlayerMP steve = join("Steve", true);
        EntityPlayerMP alex = join("Alex", false);
        EntityPixelmon articuno = spawnArticuno();
        assertTrue(articuno.func_184202_aL());
        host.act("capture Steve " + articuno.func_110124_au());
        // The Status of the first listed spawn, Pokemon-1, records the capturing player.
        assertEquals("Captured by: Steve", ConfigManager.getConfigNode(3, "Spawns", "Pokemon-1", "Status").getString());
        for (EntityPlayerMP player : List.of(steve, alex)) {

            assertTrue(seen(player).contains("chat: [LG] The Articuno was captured by Steve!"), seen(player));
            // Only the start of the boss bar line is matched, since the position follows the
            // comma.
            assertTrue(seen(player).contains("boss bar hidden: Articuno is at world,"), seen(player));

        }
        assertTrue(BossBarHandler.bars.isEmpty());
        assertFalse(articuno.func_184202_aL());
        // a legendary that the mod did not spawn is not listed: no broadcast
        ConfigManager.getConfigNode(0, "Misc-Settings", "Disable-Default-Pixelmon-Spawner").setValue(false);
        host.act("naturalspawn Zapdos");
        alex.seen.clear();
        host.act("capture Alex " + pokemonInWorld().get(0).func_110124_au());
        assertEquals("", seen(alex));

    }

    @Test
    void aDefeatOfAListedLegendaryIsRecordedAndBroadcastAndTheBarsCleared() throws Exception {

        EntityPlayerMP steve = join("Steve", true);
        EntityPlayerMP alex = join("Alex", false);
        EntityPixelmon articuno = spawnArticuno();
        // A defeat records Killed by instead of Captured by, and the broadcast names the player
        // the legendary spawned near.
        host.act("defeat Steve " + articuno.func_110124_au());
        assertEquals("Killed by: Steve", ConfigManager.getConfigNode(3, "Spawns", "Pokemon-1", "Status").getString());
        for (EntityPlayerMP player : List.of(steve, alex)) {

            assertTrue(seen(player).contains("chat: [LG] The Articuno that spawned near Steve was defeated!"), seen(player));
            assertTrue(seen(player).contains("boss bar hidden: Articuno is at world,"), seen(player));

        }
        assertTrue(BossBarHandler.bars.isEmpty());

    }

    /**
     * Moves Steve into ice_flats and has him spawn a legendary for that biome, returning the first
     * Pixelmon entity in the emptied world.
     */
    private static EntityPixelmon spawnArticuno() throws Exception {

        host.act("move Steve 100 64 100 minecraft:ice_flats");
        host.act("Steve: lg spawn Steve biome");
        return pokemonInWorld().get(0);

    }

    /**
     * Posts Pixelmon's battle start of the player against the wild Pokémon; true when cancelled.
     */
    private static boolean battle(EntityPlayerMP player, EntityPixelmon wild, boolean wildFirst) {

        PlayerParticipant trainer = new PlayerParticipant(player);
        WildPixelmonParticipant pokemon = new WildPixelmonParticipant(wild);
        // wildFirst swaps the participants, so the listener is checked with the player on either
        // side of the battle.
        BattleControllerBase bc = wildFirst ? new BattleControllerBase(pokemon, trainer) : new BattleControllerBase(trainer, pokemon);
        // The event bus returns whether a listener cancelled the event.
        return Pixelmon.EVENT_BUS.post(new BattleStartedEvent(bc));

    }

}
