// Stand-in for FML's FMLCommonHandler: hands out the running server.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;

public class FMLCommonHandler {

    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private MinecraftServer server;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public MinecraftServer getMinecraftServerInstance() {
        return server;
    }

    /**
     * FML has no such setter, and until it is called the getter gives null.
     */
    public void setMinecraftServerInstance(MinecraftServer server) {
        this.server = server;
    }
}
