// Stand-in for Minecraft 1.12.2's ItemStack.
package net.minecraft.item;

import net.minecraft.init.Items;

public final class ItemStack {

    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int count;
    private int damage;
    private String displayName;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this(item, count, 0);
    }

    public ItemStack(Item item, int count, int meta) {
        this.item = item == null ? Items.field_190931_a : item;
        this.count = count;
        this.damage = meta;
    }

    public Item func_77973_b() {
        return item;
    }

    public boolean func_190926_b() {
        return item == Items.field_190931_a || count <= 0;
    }

    public int func_190916_E() {
        return count;
    }

    public void func_190920_e(int count) {
        this.count = count;
    }

    public int func_77960_j() {
        return damage;
    }

    public void func_77964_b(int meta) {
        this.damage = meta;
    }

    public ItemStack func_151001_c(String name) {
        this.displayName = name;
        return this;
    }

    public boolean func_82837_s() {
        return displayName != null;
    }

    /**
     * Without a custom name this gives the registry name, whereas Minecraft gives the item's
     * translated display name.
     */
    public String func_82833_r() {
        return displayName != null ? displayName : item.getRegistryName().toString();
    }

    @Override
    public String toString() {
        return count + "x" + item.func_77658_a() + "@" + damage;
    }
}
