// Stand-in for Minecraft 1.12.2's PlayerList: the players online.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;

public class PlayerList {

    private final MinecraftServer server;
    private final List<EntityPlayerMP> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /**
     * A player joins: into the list and into the player's world.
     */
    public void func_72377_c(EntityPlayerMP player) {
        players.add(player);
        player.func_130014_f_().func_72838_d(player);
    }

    /**
     * Only drops the player from the list and the world, whereas Minecraft also saves the player's
     * data and tells the other clients.
     */
    public void func_72367_e(EntityPlayerMP player) {
        players.remove(player);
        player.func_130014_f_().func_72900_e(player);
    }

    public List<EntityPlayerMP> func_181057_v() {
        return players;
    }

    public String[] func_72369_d() {
        String[] names = new String[players.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = players.get(i).func_70005_c_();
        }
        return names;
    }

    public EntityPlayerMP func_152612_a(String name) {
        for (EntityPlayerMP player : players) {
            if (player.func_70005_c_().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    public EntityPlayerMP func_177451_a(UUID uuid) {
        for (EntityPlayerMP player : players) {
            if (player.func_110124_au().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public void func_148539_a(ITextComponent component) {
        server.func_145747_a(component);
        for (EntityPlayerMP player : players) {
            player.func_145747_a(component);
        }
    }
}
