// Stand-in for Minecraft 1.12.2's EntityPlayerMP: an online player. What the player would see is
// kept in seen and printed on the console. As SpongeForge does, the player is also a Sponge
// Player and a Bukkit Player; hasPermission reads the nodes granted to this player.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.event.HoverEvent;
import net.minecraft.world.WorldServer;
import org.spongepowered.api.data.key.Key;

public class EntityPlayerMP extends EntityPlayer implements org.spongepowered.api.entity.living.player.Player, org.bukkit.entity.Player {

    public final MinecraftServer field_71133_b;
    public NetHandlerPlayServer field_71135_a;
    public final List<String> seen = new ArrayList<>();
    public final Set<String> permissions = new HashSet<>();
    public final Map<Key<?>, Object> data = new HashMap<>();
    public int opLevel;
    /**
     * The menu page open on the player's screen, kept by the GUI library.
     */
    public Object openPage;
    private final String name;

    public EntityPlayerMP(MinecraftServer server, WorldServer world, String name) {
        super(world);
        this.field_71133_b = server;
        this.name = name;
        this.field_96093_i = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.field_71135_a = new NetHandlerPlayServer(this);
    }

    /**
     * Plain text of a component with its hover, as a player would read it.
     */
    public static String show(ITextComponent component) {
        String text = TextFormatting.func_110646_a(component.func_150260_c());
        HoverEvent hover = component.func_150256_b().func_150210_i();
        if (hover != null) {
            text += " {hover: " + TextFormatting.func_110646_a(hover.func_150702_b().func_150260_c()).replace("\n", " | ") + "}";
        }
        return text;
    }

    public void see(String line) {
        seen.add(line);
        MinecraftServer.print("[" + name + "] " + line);
    }

    @Override
    public String func_70005_c_() {
        return name;
    }

    @Override
    public void func_145747_a(ITextComponent component) {
        see("chat: " + show(component));
    }

    @Override
    public void func_146105_b(ITextComponent component, boolean actionBar) {
        see((actionBar ? "action bar: " : "chat: ") + show(component));
    }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return opLevel >= permLevel;
    }

    @Override
    public WorldServer getWorld() {
        return (WorldServer) field_70170_p;
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E> Optional<E> get(Key<E> key) {
        return Optional.ofNullable((E) data.get(key));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "EntityPlayerMP['" + name + "']";
    }
}
