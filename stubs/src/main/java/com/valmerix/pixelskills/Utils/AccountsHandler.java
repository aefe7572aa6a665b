// Stand-in for PixelSkills' AccountsHandler: skill levels per player name, 0 unless set.
package com.valmerix.pixelskills.Utils;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.player.EntityPlayer;

public class AccountsHandler {

    public static final Map<String, Map<String, Integer>> levels = new HashMap<>();

    public static void setLevel(String player, String skill, int level) {
        levels.computeIfAbsent(player, p -> new HashMap<>()).put(skill, level);
    }

    public static int getLevel(String skill, EntityPlayer player) {
        return levels.getOrDefault(player.func_70005_c_(), new HashMap<>()).getOrDefault(skill, 0);
    }
}
