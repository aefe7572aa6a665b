// Stand-in for Minecraft 1.12.2's Item: items looked up by registry id; ids not registered give null.
package net.minecraft.item;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

public class Item {

    private static final Map<ResourceLocation, Item> REGISTRY = new LinkedHashMap<>();

    private final ResourceLocation registryName;
    private final String translationKey;

    static {
        for (String block : new String[] {"air", "stone", "dirt", "emerald_block", "redstone_block", "stained_glass_pane", "barrier", "gold_block", "diamond_block"}) {
            register("minecraft:" + block, "tile." + block);
        }
        for (String item : new String[] {"diamond", "emerald", "gold_nugget", "gold_ingot", "iron_ingot", "nether_star", "ender_pearl"}) {
            register("minecraft:" + item, "item." + item);
        }
        for (String item : new String[] {"poke_ball", "great_ball", "ultra_ball", "master_ball", "rare_candy", "trade_machine", "pixelmon_sprite"}) {
            register("pixelmon:" + item, "item." + item);
        }
    }

    public Item(ResourceLocation registryName, String translationKey) {
        this.registryName = registryName;
        this.translationKey = translationKey;
    }

    public static Item register(String id, String translationKey) {
        Item item = new Item(new ResourceLocation(id), translationKey);
        REGISTRY.put(item.registryName, item);
        return item;
    }

    public static Item func_111206_d(String id) {
        // Numeric ids give null here, while vanilla falls back to looking the item up by its
        // number.
        return REGISTRY.get(new ResourceLocation(id));
    }

    public String func_77658_a() {
        return translationKey;
    }

    /**
     * Forge's registry-name accessor.
     */
    public ResourceLocation getRegistryName() {
        return registryName;
    }
}
