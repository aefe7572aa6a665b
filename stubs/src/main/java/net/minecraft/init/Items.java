// Stand-in for Minecraft 1.12.2's Items.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {

    public static final Item field_190931_a = Item.func_111206_d("minecraft:air");
    public static final Item field_151045_i = Item.func_111206_d("minecraft:diamond");
}
