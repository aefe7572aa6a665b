// Stand-in for GottaCatchEmSmall's ConfigGetters: each player's difficulty tier ("none" unless
// set in difficulties, by player name) and the tiers' indexes (their place in tiers).
package com.valmerix.gottacatchemsmall.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.entity.player.EntityPlayer;

public class ConfigGetters {

    public static final List<String> tiers = new ArrayList<>();
    public static final Map<String, String> difficulties = new HashMap<>();

    public static String getPlayerDifficulty(EntityPlayer player) {
        return difficulties.getOrDefault(player.func_70005_c_(), "none");
    }

    /**
     * The index of the named tier, or -1 when no tier has that name.
     */
    public static int getIndexFromString(String tier) {
        for (int i = 0; i < tiers.size(); i++) {
            if (tiers.get(i).equalsIgnoreCase(tier)) {
                return i;
            }
        }
        return -1;
    }
}
