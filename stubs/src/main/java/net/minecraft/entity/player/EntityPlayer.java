// Stand-in for Minecraft 1.12.2's EntityPlayer.
package net.minecraft.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class EntityPlayer extends Entity {

    public InventoryPlayer field_71071_by = new InventoryPlayer();

    public EntityPlayer(World world) {
        super(world);
    }

    /**
     * Abstract here; vanilla EntityPlayer gives it an empty body.
     */
    public abstract void func_146105_b(ITextComponent component, boolean actionBar);
}
