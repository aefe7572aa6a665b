/*
 * Creates a notched yellow boss bar with MessageHandlers.bossBarText and shows it to the player.
 * The bar is stored in bars under the player's UUID so other code can find it later. Calling it
 * again for the same player replaces the map entry.
 */
package com.valmerix.legendarygenerator.Handlers;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.BossInfo;
import net.minecraft.world.BossInfoServer;

public class BossBarHandler {

    public static HashMap<UUID, BossInfoServer> bars = new HashMap<>();

    public static BossInfoServer displayBossBar (EntityPlayer player) {

        BossInfoServer bar = new BossInfoServer(MessageHandlers.bossBarText, BossInfo.Color.YELLOW, BossInfo.Overlay.NOTCHED_20);
        // The cast to EntityPlayerMP requires a server-side player.
        bar.func_186760_a((EntityPlayerMP) player);
        bars.put(player.func_110124_au(), bar);
        // The map entry just stored is fetched back, so this makes the returned bar visible.
        bars.get(player.func_110124_au()).func_186758_d(true);
        return bar;

    }
}
