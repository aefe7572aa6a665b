// Stand-in for FML's server-starting event: commands registered here go to the server's manager.
package net.minecraftforge.fml.common.event;

import net.minecraft.command.ICommand;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLServerStartingEvent extends FMLEvent {

    private final MinecraftServer server;

    public FMLServerStartingEvent(Side side, MinecraftServer server) {
        super(side);
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public void registerServerCommand(ICommand command) {
        server.func_71187_D().func_71560_a(command);
    }
}
