// Stand-in for Minecraft 1.12.2's Biome: a handful of vanilla biomes in the registry.
package net.minecraft.world.biome;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

public class Biome {

    public static final RegistryNamespaced<ResourceLocation, Biome> field_185377_q = new RegistryNamespaced<>();

    private final String field_76791_y;

    static {
        register(0, "ocean", "Ocean");
        register(1, "plains", "Plains");
        register(2, "desert", "Desert");
        register(3, "extreme_hills", "Extreme Hills");
        register(4, "forest", "Forest");
        register(5, "taiga", "Taiga");
        register(6, "swampland", "Swampland");
        register(7, "river", "River");
        register(8, "hell", "Hell");
        register(9, "sky", "The End");
        register(12, "ice_flats", "Ice Plains");
        register(16, "beaches", "Beach");
        register(21, "jungle", "Jungle");
        register(29, "roofed_forest", "Roofed Forest");
        register(35, "savanna", "Savanna");
        register(37, "mesa", "Mesa");
    }

    /**
     * Takes only a name, whereas Minecraft's Biome constructor takes a properties object.
     */
    public Biome(String name) {
        this.field_76791_y = name;
    }

    private static void register(int id, String key, String name) {
        field_185377_q.func_177775_a(id, new ResourceLocation("minecraft:" + key), new Biome(name));
    }

    public String func_185359_l() {
        return field_76791_y;
    }

    /**
     * Forge's registry-name accessor.
     */
    public ResourceLocation getRegistryName() {
        return field_185377_q.func_177774_c(this);
    }
}
