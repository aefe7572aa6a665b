// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.World;

/**
 * Extends only Entity, unlike Bukkit's Player, which is also a CommandSender.
 */
public interface Player extends Entity {

    String getName();

    World getWorld();

    boolean hasPermission(String permission);
}
