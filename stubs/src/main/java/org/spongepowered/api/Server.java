// Stand-in for SpongeAPI's Server: the worlds of the running Minecraft server, found by name.
package org.spongepowered.api;

import java.util.Optional;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import org.spongepowered.api.world.World;

public class Server {

    public Optional<World> getWorld(String name) {
        WorldServer world = FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(0);
        return world.getName().equals(name) ? Optional.of(world) : Optional.empty();
    }
}
