// Stand-in for Pixelmon Reforged's SpawnInfo: one entry of a spawn set and its condition.
package com.pixelmonmod.pixelmon.api.spawning;

import com.pixelmonmod.pixelmon.api.spawning.conditions.SpawnCondition;

public abstract class SpawnInfo {

    public final SpawnCondition condition = new SpawnCondition();
}
