/*
 * Checks a permission according to Misc-Settings.Permission-Mode in config node 0. In
 * "forgeessentials" mode it uses the vanilla level-2 command check and ignores the permission
 * string. In "luckperms" mode it casts the player to the Sponge or Bukkit Player type, whichever
 * platform flag is set, and asks that object. Every other mode, and luckperms mode with neither
 * platform detected, denies. getPermissionMode returns the raw setting.
 */
package com.valmerix.legendarygenerator.Handlers;

import com.valmerix.legendarygenerator.Config.ConfigManager;
import com.valmerix.legendarygenerator.LegendaryGenerator;

import net.minecraft.entity.player.EntityPlayer;

import org.spongepowered.api.entity.living.player.Player;

public class PermissionHandler {

    public static boolean hasPermission (EntityPlayer player, String permission) {

        String mode = ConfigManager.getConfigNode(0, "Misc-Settings", "Permission-Mode").getString();
        if (mode.equalsIgnoreCase("forgeessentials")) {

            // This is the entity's command-permission check at level 2 with an empty command name,
            // so permission plays no part here.
            return player.func_70003_b(2, "");

        } else if (mode.equalsIgnoreCase("luckperms")) {

            if (LegendaryGenerator.isSpongeLoaded) {

                Player p = (Player) player;
                return p.hasPermission(permission);

            } else if (LegendaryGenerator.isSpigotLoaded) {

                org.bukkit.entity.Player p = (org.bukkit.entity.Player) player;
                return p.hasPermission(permission);

            } else {

                LegendaryGenerator.logger.error("Detected LuckPerms permission mode, but could not detect Sponge or Spigot? Report to Devon Hale!");
                return false;

            }

        } else {

            return false;

        }

    }

    public static String getPermissionMode() {

        return ConfigManager.getConfigNode(0, "Misc-Settings", "Permission-Mode").getString();

    }

}
