// Stand-in for Pixelmon Reforged's SpawnerCoordinator: natural spawning is active while it is
// switched on (the default) and a server is running.
package com.pixelmonmod.pixelmon.api.spawning;

import net.minecraftforge.fml.common.FMLCommonHandler;

public class SpawnerCoordinator {

    private boolean active = true;

    public boolean getActive() {
        return active && FMLCommonHandler.instance().getMinecraftServerInstance() != null;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
