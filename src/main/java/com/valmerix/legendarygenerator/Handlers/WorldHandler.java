/*
 * Finds the world a player is in by one of four routes. Sponge and Bukkit cast the player,
 * ForgeEssentials Multiworld scans the manager's worlds for one whose player list contains the
 * player, and plain Forge asks the entity directly. getFEWorld needs init() to have set the static
 * manager first. It also stores the matched world's name in worldName and returns null when no
 * world contains the player.
 */
package com.valmerix.legendarygenerator.Handlers;

import com.forgeessentials.multiworld.Multiworld;
import com.forgeessentials.multiworld.MultiworldManager;

import net.minecraft.entity.player.EntityPlayer;

import org.spongepowered.api.entity.living.player.Player;
import org.spongepowered.api.world.World;

public class WorldHandler {

    public static MultiworldManager manager;
    public static String worldName;

    public void init() {

        manager = new MultiworldManager();

    }

    public static World getSpongeWorld (EntityPlayer player) {

        Player p = (Player) player;
        return p.getWorld();

    }

    public static org.bukkit.World getSpigotWorld (EntityPlayer player) {

        org.bukkit.entity.Player p = (org.bukkit.entity.Player) player;
        return p.getWorld();

    }

    public static net.minecraft.world.World getFEWorld (EntityPlayer player) {

        for (Multiworld w : manager.getWorlds()) {

            if (w.getWorldServer().field_73010_i.contains(player)) {

                worldName = w.getName();
                return w.getWorldServer().func_175643_b();

            }

        }

        return null;

    }

    public static net.minecraft.world.World getForgeWorld (EntityPlayer player) {

        return player.func_130014_f_();

    }

}
