// Stand-in for Minecraft 1.12.2's World: a flat world (ground at y 64) with entities, players,
// a biome per 256-block region (plains unless set), time and weather effects.
package net.minecraft.world;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.storage.ISaveHandler;
import net.minecraft.world.storage.WorldInfo;

public abstract class World {

    public static final int GROUND = 64;

    public final Random field_73012_v = new Random();
    public final int field_73011_w;
    public final List<Entity> field_73007_j = new ArrayList<>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final List<Entity> field_72996_f = new ArrayList<>();
    private final Map<Long, Biome> biomes = new HashMap<>();
    private final WorldInfo worldInfo;
    private final ISaveHandler saveHandler;
    private long worldTime;

    public World(String name, int dimension) {
        this.field_73011_w = dimension;
        this.worldInfo = new WorldInfo(name);
        File directory = new File(name);
        this.saveHandler = () -> directory;
    }

    /**
     * Always returns true and sets the entity's world and dimension, whereas Forge's version may
     * refuse the entity through its join event.
     */
    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        entity.field_71093_bK = field_73011_w;
        field_72996_f.add(entity);
        if (entity instanceof EntityPlayer) {
            field_73010_i.add((EntityPlayer) entity);
        }
        return true;
    }

    /**
     * Takes the entity out of the world.
     */
    public void func_72900_e(Entity entity) {
        // Removes the entity at once, whereas Minecraft marks it dead and drops it from the loaded
        // list on a later tick.
        field_72996_f.remove(entity);
        field_73010_i.remove(entity);
    }

    public List<Entity> func_72910_y() {
        return field_72996_f;
    }

    public EntityPlayer func_72924_a(String name) {
        for (EntityPlayer player : field_73010_i) {
            if (player.func_70005_c_().equals(name)) {
                return player;
            }
        }
        return null;
    }

    private static long region(BlockPos pos) {
        return ((long) (pos.func_177958_n() >> 8) << 32) ^ (pos.func_177952_p() >> 8 & 0xffffffffL);
    }

    public Biome func_180494_b(BlockPos pos) {
        return biomes.getOrDefault(region(pos), Biome.field_185377_q.func_82594_a(new ResourceLocation("minecraft:plains")));
    }

    /**
     * Sets the biome of the region around the position.
     */
    public void setBiome(BlockPos pos, Biome biome) {
        biomes.put(region(pos), biome);
    }

    /**
     * Gives y 64 for every column rather than the height of real terrain.
     */
    public BlockPos func_175645_m(BlockPos pos) {
        return new BlockPos(pos.func_177958_n(), GROUND, pos.func_177952_p());
    }

    public BlockPos func_175672_r(BlockPos pos) {
        return func_175645_m(pos);
    }

    public boolean func_175623_d(BlockPos pos) {
        return pos.func_177956_o() >= GROUND;
    }

    public long func_72820_D() {
        return worldTime;
    }

    public void func_72877_b(long time) {
        this.worldTime = time;
    }

    public WorldInfo func_72912_H() {
        return worldInfo;
    }

    public ISaveHandler func_72860_G() {
        return saveHandler;
    }

    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        // Only prints the sound, whereas Minecraft sends it to nearby players.
        net.minecraft.server.MinecraftServer.print("[sound] " + sound + " at " + (int) x + ", " + (int) y + ", " + (int) z);
    }
}
