/*
 * Exercises the optional integrations: permission checks in luckperms mode, which only succeed
 * once a Sponge or Spigot flag is set. It also covers world whitelists keyed by world name under
 * ForgeEssentials and Spigot, and a GCES difficulty restriction that bars a player from triggers.
 * The tests set static flags and GCES collections directly, and the after-each hook clears those
 * collections.
 */
package com.valmerix.legendarygenerator.Handlers;

import com.valmerix.gottacatchemsmall.Config.ConfigGetters;
import com.valmerix.gottacatchemsmall.Utils.TierHandler;
import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.LegendaryGenerator;
import com.valmerix.legendarygenerator.ServerTest;
import com.valmerix.legendarygenerator.Utils.SpawnerUtils.PokemonSelection.ListBuilder;

import java.util.List;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class IntegrationsTest extends ServerTest {

    @AfterEach
    void resetGces() {

        // These collections are static, so a Hard tier or a restricted index left here would
        // restrict players in later tests.
        ConfigGetters.tiers.clear();
        ConfigGetters.difficulties.clear();
        TierHandler.restricted.clear();

    }

    @Test
    void luckpermsModeReadsNodesThroughSpongeOrSpigotPlayers() throws Exception {

        ConfigManager.getConfigNode(0, "Misc-Settings", "Permission-Mode").setValue("luckperms");
        EntityPlayerMP steve = join("Steve", false);
        // The node is granted, but with neither Sponge nor Spigot flagged the luckperms check
        // still fails.
        host.act("perm Steve legendarygenerator.command.check");
        assertFalse(mayCheckPoints(steve));
        LegendaryGenerator.isSpongeLoaded = true;
        assertTrue(mayCheckPoints(steve));
        LegendaryGenerator.isSpongeLoaded = false;
        LegendaryGenerator.isSpigotLoaded = true;
        assertTrue(mayCheckPoints(steve));
        // With the node gone, the Spigot path refuses again, so it really reads the player's
        // permissions.
        steve.permissions.clear();
        assertFalse(mayCheckPoints(steve));

    }

    @Test
    void worldListsUseForgeEssentialsAndSpigotWorldNames() throws Exception {

        // ForgeEssentials is listed as loaded before post-init is rerun, so the post-init step
        // sees it.
        Loader.loadedMods.add("forgeessentials");
        LegendaryGenerator.instance.onPostInit(new FMLPostInitializationEvent(Side.SERVER));
        EntityPlayerMP steve = join("Steve", false);
        // Steve stands in plains, where Raikou and Zapdos spawn
        ConfigManager.getConfigNode(1, "Worlds", "Whitelist").setValue(Map.of("world", List.of("Raikou")));
        assertEquals(List.of("Raikou"), ListBuilder.getPokemonList(steve));
        // A whitelist naming only DIM-1 does not match Steve's world, leaving no Pokemon at all.
        ConfigManager.getConfigNode(1, "Worlds", "Whitelist").setValue(Map.of("DIM-1", List.of("any")));
        assertEquals(List.of(), ListBuilder.getPokemonList(steve));
        // With ForgeEssentials off and Spigot on, the same "world" key must still match.
        LegendaryGenerator.isForgeEssentialsLoaded = false;
        LegendaryGenerator.isSpigotLoaded = true;
        ConfigManager.getConfigNode(1, "Worlds", "Whitelist").setValue(Map.of("world", List.of("Raikou")));
        assertEquals(List.of("Raikou"), ListBuilder.getPokemonList(steve));

    }

    @Test
    void gcesKeepsARestrictedPlayerWithoutThePermissionOffTriggers() throws Exception {

        // Alex is put on the Hard difficulty, and tier index 0, Hard, is marked restricted, with
        // the spawn list set to "unlocked".
        LegendaryGenerator.isGCESLoaded = true;
        ConfigManager.getConfigNode(0, "Misc-Settings", "GCES", "Spawn-List").setValue("unlocked");
        ConfigGetters.tiers.add("Hard");
        ConfigGetters.difficulties.put("Alex", "Hard");
        TierHandler.restricted.add(0);
        // the example trigger at world,10,64,10 takes one diamond from an op
        EntityPlayerMP alex = join("Alex", true);
        host.act("item Alex minecraft:diamond 2");
        host.act("rightclick Alex 10 64 10");
        // Still two diamonds: without the GCES permission the trigger refuses Alex even though he
        // is an op.
        assertEquals(2, alex.field_71071_by.field_70462_a.get(0).func_190916_E());
        host.act("perm Alex gottacatchemsmall.legendaries.hard");
        host.act("rightclick Alex 10 64 10");
        // Holding the Hard permission, Alex passes and the trigger takes one diamond.
        assertEquals(1, alex.field_71071_by.field_70462_a.get(0).func_190916_E());

    }

    private static boolean mayCheckPoints(EntityPlayerMP player) throws Exception {

        // The log is cleared first so an earlier reply cannot make a refused check pass.
        player.seen.clear();
        host.act(player.func_70005_c_() + ": lg lp check");
        return seen(player).contains("Your current point value is");

    }

}
