// Stand-in for Pixelmon Reforged's IVStore: an individual value (0 to 31) per stat, random at first.
package com.pixelmonmod.pixelmon.entities.pixelmon.stats;

import java.util.Random;

public class IVStore {

    private static final Random RANDOM = new Random();

    private final int[] values = new int[StatsType.values().length];

    public IVStore() {
        for (int i = 0; i < values.length; i++) {
            values[i] = RANDOM.nextInt(32);
        }
    }

    public int getStat(StatsType stat) {
        return values[stat.ordinal()];
    }

    public void setStat(StatsType stat, int value) {
        values[stat.ordinal()] = value;
    }
}
