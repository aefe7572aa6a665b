/*
 * Checks that a listener from another mod on Forge's event bus can cancel a spawn, reprice an
 * exchange, override or veto a trigger's requirement check, and replace the commands a trigger
 * runs. `listen` wraps a typed action in a Listener, registers it on the shared bus and records it
 * so the after-each hook removes it. `trigger` rewrites shrine.conf, points the trigger list at
 * it, saves and reloads. `fires` then right-clicks the trigger's block and reads back the node its
 * command grants.
 */
package com.valmerix.legendarygenerator.API.Events;

import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.Config.CustomTriggerConfigsManager;
import com.valmerix.legendarygenerator.Database.SQLManager;
import com.valmerix.legendarygenerator.Handlers.ExchangeHandler;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.ServerTest;
import com.pixelmonmod.pixelmon.Pixelmon;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Another mod's listener on Forge's bus, acting on the events the mod posts.
 */
class EventsTest extends ServerTest {

    /**
     * Every Listener registered during a test, kept so `unregister` can take each one off the bus
     * afterwards.
     */
    private final List<Listener> listeners = new ArrayList<>();

    @AfterEach
    void unregister() {

        // The bus is static and outlives a test, so a listener left on it would keep cancelling or
        // altering events in later tests.
        listeners.forEach(MinecraftForge.EVENT_BUS::unregister);

    }

    @Test
    void cancelledSpawnEventSpawnsNothing() throws Exception {

        // Every LGSpawnEvent is cancelled, so the biome spawn must leave the world empty and send
        // Steve no "has spawned" line.
        listen(LGSpawnEvent.class, event -> event.setCanceled(true));
        EntityPlayerMP steve = join("Steve", true);
        host.act("move Steve 100 64 100 minecraft:ice_flats");
        host.act("Steve: lg spawn Steve biome");
        assertTrue(pokemonInWorld().isEmpty());
        assertFalse(seen(steve).contains("has spawned"), seen(steve));

    }

    @Test
    void exchangeChecksAndChargesTheCostAListenerSets() throws Exception {

        // The listener's 300 replaces the configured 500, so a balance of 400 ends at 100 rather
        // than being refused.
        listen(LGExchangeEvent.class, event -> event.setCost(300));
        EntityPlayerMP steve = join("Steve", true);
        // Mewtwo costs 500 in the exchange config
        host.act("lg lp set Steve 400");
        // The handler is called directly rather than through the menu, so only the event decides
        // the price.
        ExchangeHandler.tradeLegendary(steve, "Mewtwo");
        assertEquals(100, SQLManager.getLP(steve));
        assertEquals("Mewtwo", Pixelmon.storageManager.getParty(steve.func_110124_au()).get(0).getLocalizedName());
        assertTrue(seen(steve).contains("You redeemed a Mewtwo using 300 points!"), seen(steve));

    }

    @Test
    void requirementsEventSkipPassesAFailingTriggerAndCancelRefusesAPassingOne() throws Exception {

        // a non-op fails every permission node in forgeessentials mode, an op passes it
        EntityPlayerMP alex = join("Alex", false);
        EntityPlayerMP steve = join("Steve", true);
        trigger("Requirements { Permission { \"shrine.use\" = true } }");
        // The skip listener is kept so it can be removed before the cancel case; otherwise it
        // would still be acting on the second click.
        Listener skip = listen(LGRequirementsEvent.Trigger.class, event -> event.setShouldSkip(true));
        // Alex fails the permission node, yet the trigger fires because the listener marks the
        // check to be skipped.
        assertTrue(fires(alex, "fired"));
        MinecraftForge.EVENT_BUS.unregister(skip);
        listen(LGRequirementsEvent.Trigger.class, event -> event.setCanceled(true));
        // Steve passes the node, but the cancelling listener alone keeps the trigger from firing.
        assertFalse(fires(steve, "fired"));

    }

    @Test
    void triggerEventListenerChangesTheCommandsThatRun() throws Exception {

        EntityPlayerMP steve = join("Steve", false);
        trigger("");
        // The listener swaps the whole command list, so the click grants "changed" and the
        // configured "fired" command never runs.
        listen(LGTriggerEvent.class, event -> event.setCommandList(List.of("lp user %player% permission set changed true")));
        assertTrue(fires(steve, "changed"));
        assertFalse(steve.permissions.contains("fired"));

    }

    /**
     * The Listener receives every Event posted on the bus, and `isInstance` passes on only those
     * of `type` or its subclasses. The listener is returned so a test can unregister it early.
     */
    private <T extends Event> Listener listen(Class<T> type, Consumer<T> action) {

        Listener listener = new Listener(event -> {

            if (type.isInstance(event)) action.accept(type.cast(event));

        });
        MinecraftForge.EVENT_BUS.register(listener);
        listeners.add(listener);
        return listener;

    }

    /**
     * The only trigger sits at world,1,64,1 and grants the node "fired".
     */
    private static void trigger(String rest) throws Exception {

        // The file always has the same Basic-Settings block, with `rest` appended after it; an
        // empty `rest` leaves a trigger with no further sections.
        Files.write(LegendaryGenerator.getDir().resolve("triggers").resolve("shrine.conf"), ("Basic-Settings {\n"
                + "    Trigger-Locations = [\"world,1,64,1\"]\n"
                + "    Trigger-Execution = [\"lp user %player% permission set fired true\"]\n"
                + "}\n" + rest + "\n").getBytes(StandardCharsets.UTF_8));
        // The trigger list names only this file, and it is saved before
        // `CustomTriggerConfigsManager.load()` so the reload sees it.
        ConfigManager.getConfigNode(6, "Names-Of-Triggers").setValue(List.of("shrine.conf"));
        ConfigManager.save();
        CustomTriggerConfigsManager.load();

    }

    private static boolean fires(EntityPlayerMP player, String node) throws Exception {

        // Coordinates 1 64 1 match the trigger location world,1,64,1; any other block would not
        // fire it.
        host.act("rightclick " + player.func_70005_c_() + " 1 64 1");
        return player.permissions.contains(node);

    }

    /**
     * Public and subscribed on the base Event type so Forge delivers every posted event to `on`;
     * the wrapped action does the filtering.
     */
    public static class Listener {

        private final Consumer<Event> action;

        Listener(Consumer<Event> action) {

            this.action = action;

        }

        @SubscribeEvent
        public void on(Event event) {

            action.accept(event);

        }

    }

}
