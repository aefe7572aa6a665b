// Stand-in for ForgeEssentials' Multiworld: a named world of the server.
package com.forgeessentials.multiworld;

import net.minecraft.world.WorldServer;

public class Multiworld {

    private final String name;
    private final WorldServer worldServer;

    public Multiworld(String name, WorldServer worldServer) {
        this.name = name;
        this.worldServer = worldServer;
    }

    public String getName() {
        return name;
    }

    public WorldServer getWorldServer() {
        return worldServer;
    }
}
