// Stand-in for Minecraft 1.12.2's EntityLiving.
package net.minecraft.entity;

import net.minecraft.world.World;

/**
 * Concrete here; Minecraft's EntityLiving is abstract.
 */
public class EntityLiving extends Entity {

    private boolean persistenceRequired;

    public EntityLiving(World world) {
        super(world);
    }

    public void func_110163_bv() {
        this.persistenceRequired = true;
    }

    public boolean func_104002_bU() {
        return persistenceRequired;
    }
}
