// Stand-in for GottaCatchEmSmall's TierHandler: the tiers whose legendaries are restricted (by
// index) and the permission that unlocks them for a tier.
package com.valmerix.gottacatchemsmall.Utils;

import com.valmerix.gottacatchemsmall.Config.ConfigGetters;
import java.util.HashSet;
import java.util.Set;

public class TierHandler {

    public static final Set<Integer> restricted = new HashSet<>();

    public static boolean areLegendariesRestricted(int index) {
        return restricted.contains(index);
    }

    public static String getLegendaryPermission(int index) {
        return "gottacatchemsmall.legendaries." + ConfigGetters.tiers.get(index).toLowerCase();
    }
}
