// Stand-in for Minecraft 1.12.2's MinecraftServer: one overworld named "world", the player list
// and the command manager. print is the server console.
package net.minecraft.server;

import java.io.File;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.ServerCommandManager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class MinecraftServer implements ICommandSender {

    public final WorldServer[] field_71305_c;
    private final File dataDirectory;
    private final WorldServer overworld;
    private final PlayerList playerList = new PlayerList(this);
    private final ServerCommandManager commandManager = new ServerCommandManager(this);

    public MinecraftServer(File dataDirectory) {
        this.dataDirectory = dataDirectory;
        this.overworld = new WorldServer(this, "world", 0);
        this.field_71305_c = new WorldServer[] {overworld};
    }

    public static synchronized void print(String line) {
        System.out.println(line);
    }

    public static void printCause(Throwable e) {
        e.printStackTrace(System.out);
    }

    public PlayerList func_184103_al() {
        return playerList;
    }

    public String[] func_71213_z() {
        return playerList.func_72369_d();
    }

    @Override
    public World func_130014_f_() {
        return overworld;
    }

    public WorldServer func_71218_a(int dimension) {
        // Only dimension 0 exists here, so any other id gives null, whereas Minecraft also holds
        // the Nether and the End.
        return dimension == 0 ? overworld : null;
    }

    public ServerCommandManager func_71187_D() {
        return commandManager;
    }

    public File func_71209_f(String name) {
        return new File(dataDirectory, name);
    }

    @Override
    public String func_70005_c_() {
        return "Server";
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        print("[console] " + EntityPlayerMP.show(component));
    }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return true;
    }
}
