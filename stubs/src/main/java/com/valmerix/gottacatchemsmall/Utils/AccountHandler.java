// Stand-in for GottaCatchEmSmall's AccountHandler: whether the player has been granted the node.
package com.valmerix.gottacatchemsmall.Utils;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

public class AccountHandler {

    public static boolean hasPermission(EntityPlayer player, String node, int index) {
        return ((EntityPlayerMP) player).permissions.contains(node);
    }
}
