// Stand-in for Pixelmon Reforged's PixelmonSpawning: holds the natural spawning coordinator.
package com.pixelmonmod.pixelmon.spawning;

import com.pixelmonmod.pixelmon.api.spawning.SpawnerCoordinator;

public class PixelmonSpawning {

    public static SpawnerCoordinator coordinator = new SpawnerCoordinator();
}
