// Stand-in for Pixelmon Reforged's SpawnCondition: here only the biomes a spawn may happen in.
package com.pixelmonmod.pixelmon.api.spawning.conditions;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.biome.Biome;

public class SpawnCondition {

    public final List<Biome> biomes = new ArrayList<>();
}
