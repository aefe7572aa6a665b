// Stand-in for Minecraft 1.12.2's InventoryPlayer: the 36 main slots.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.item.ItemStack;

public class InventoryPlayer {

    public final List<ItemStack> field_70462_a = new ArrayList<>();

    public InventoryPlayer() {
        for (int i = 0; i < 36; i++) {
            field_70462_a.add(ItemStack.field_190927_a);
        }
    }

    /**
     * Puts the stack into the first empty slot; false when the inventory is full.
     */
    public boolean func_70441_a(ItemStack stack) {
        for (int i = 0; i < field_70462_a.size(); i++) {
            if (field_70462_a.get(i).func_190926_b()) {
                field_70462_a.set(i, stack);
                return true;
            }
        }
        return false;
    }
}
