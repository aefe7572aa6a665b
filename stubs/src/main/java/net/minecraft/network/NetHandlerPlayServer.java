// Stand-in for Minecraft 1.12.2's NetHandlerPlayServer: the player's connection; packets show on the console.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.server.SPacketTitle;

public class NetHandlerPlayServer {

    public final EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.field_147369_b = player;
    }

    /**
     * Passes packets to the player's see method, whereas Minecraft sends them over the network
     * connection.
     */
    public void func_147359_a(Packet<?> packet) {
        if (packet instanceof SPacketTitle) {
            SPacketTitle title = (SPacketTitle) packet;
            field_147369_b.see(title.func_179807_a().name().toLowerCase() + ": " + EntityPlayerMP.show(title.func_179805_b()));
        } else {
            field_147369_b.see("packet: " + packet.getClass().getSimpleName());
        }
    }
}
