// Stand-in for Minecraft 1.12.2's WorldServer. As on a hybrid server, it is also a Sponge World and
// a Bukkit World, whose entities are Bukkit's own wrappers of Minecraft's.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;

public class WorldServer extends World implements org.spongepowered.api.world.World, org.bukkit.World {

    private final MinecraftServer server;

    public WorldServer(MinecraftServer server, String name, int dimension) {
        super(name, dimension);
        this.server = server;
    }

    public Entity func_175733_a(UUID uuid) {
        for (Entity entity : field_72996_f) {
            if (entity.func_110124_au().equals(uuid)) {
                return entity;
            }
        }
        return null;
    }

    @Override
    public boolean func_72838_d(Entity entity) {
        boolean spawned = super.func_72838_d(entity);
        if (!(entity instanceof net.minecraft.entity.player.EntityPlayer)) {
            // Prints each non-player spawn to the console, which Minecraft's WorldServer does not
            // do.
            MinecraftServer.print("[entity spawned] " + entity.func_70005_c_() + " " + entity.func_110124_au() + " at " + entity.func_180425_c() + " in " + getName());
        }
        return spawned;
    }

    @Override
    public void func_72900_e(Entity entity) {
        super.func_72900_e(entity);
        if (!(entity instanceof net.minecraft.entity.player.EntityPlayer)) {
            MinecraftServer.print("[entity removed] " + entity.func_70005_c_() + " " + entity.func_110124_au());
        }
    }

    public MinecraftServer func_73046_m() {
        return server;
    }

    /**
     * Does no setup and returns itself, whereas Minecraft's init also prepares the world's stored
     * data.
     */
    public World func_175643_b() {
        return this;
    }

    @Override
    public String getName() {
        return func_72912_H().func_76065_j();
    }

    @Override
    public Optional<Entity> getEntity(UUID uuid) {
        return Optional.ofNullable(func_175733_a(uuid));
    }

    @Override
    public List<org.bukkit.entity.Entity> getEntities() {
        List<org.bukkit.entity.Entity> wrappers = new ArrayList<>();
        for (Entity entity : field_72996_f) {
            wrappers.add(entity::getUniqueId);
        }
        return wrappers;
    }
}
