// Stand-in for ForgeEssentials' MultiworldManager: the running server's worlds (its one overworld).
package com.forgeessentials.multiworld;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class MultiworldManager {

    /**
     * Always gives the dimension 0 overworld alone, unlike ForgeEssentials, which lists the
     * multiworlds its module manages.
     */
    public Collection<Multiworld> getWorlds() {
        WorldServer overworld = FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(0);
        List<Multiworld> worlds = new ArrayList<>();
        worlds.add(new Multiworld(overworld.getName(), overworld));
        return worlds;
    }
}
