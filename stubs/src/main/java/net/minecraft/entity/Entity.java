// Stand-in for Minecraft 1.12.2's Entity: position, world, uuid, tags and glow. As on a hybrid
// server, each entity is also a Bukkit entity.
package net.minecraft.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Entity implements ICommandSender, org.bukkit.entity.Entity {

    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public int field_71093_bK;
    public boolean field_70128_L;
    protected UUID field_96093_i = UUID.randomUUID();
    private final Set<String> tags = new HashSet<>();
    private boolean glowing;
    private String customName;

    public Entity(World world) {
        this.field_70170_p = world;
        if (world != null) {
            this.field_71093_bK = world.field_73011_w;
        }
    }

    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        // Yaw and pitch are ignored here; vanilla also stores them as the entity's rotation.
        func_70107_b(x, y, z);
    }

    public BlockPos func_180425_c() {
        return new BlockPos(field_70165_t, field_70163_u, field_70161_v);
    }

    public UUID func_110124_au() {
        return field_96093_i;
    }

    @Override
    public UUID getUniqueId() {
        return field_96093_i;
    }

    public void func_96094_a(String name) {
        this.customName = name;
    }

    @Override
    public String func_70005_c_() {
        // Without a custom name, vanilla gives the entity type's translated name, not the Java
        // class name.
        return customName != null ? customName : getClass().getSimpleName();
    }

    public boolean func_184211_a(String tag) {
        return tags.add(tag);
    }

    public Set<String> func_184216_O() {
        return tags;
    }

    public void func_184195_f(boolean glowing) {
        this.glowing = glowing;
    }

    public boolean func_184202_aL() {
        return glowing;
    }

    public void func_70106_y() {
        this.field_70128_L = true;
        // Removal is immediate here; vanilla only sets the dead flag and the world drops the
        // entity later.
        if (field_70170_p != null) {
            field_70170_p.func_72900_e(this);
        }
    }

    @Override
    public World func_130014_f_() {
        return field_70170_p;
    }

    @Override
    public boolean func_70003_b(int permLevel, String commandName) {
        return false;
    }
}
