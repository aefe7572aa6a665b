// Stand-in for Bukkit's Server: the worlds of the running Minecraft server, found by name (null
// when none has it).
package org.bukkit;

import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class Server {

    public World getWorld(String name) {
        WorldServer world = FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(0);
        return world.getName().equalsIgnoreCase(name) ? world : null;
    }
}
