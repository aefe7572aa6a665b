// Stand-in for Forge's PlayerInteractEvent with its right-click block and entity events.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.relauncher.Side;

public class PlayerInteractEvent extends Event {

    private final EntityPlayer player;
    private final EnumHand hand;
    private final BlockPos pos;

    public PlayerInteractEvent(EntityPlayer player, EnumHand hand, BlockPos pos) {
        this.player = player;
        this.hand = hand;
        this.pos = pos;
    }

    public EntityPlayer getEntityPlayer() {
        return player;
    }

    public EnumHand getHand() {
        return hand;
    }

    public BlockPos getPos() {
        return pos;
    }

    public World getWorld() {
        return player.field_70170_p;
    }

    public Side getSide() {
        // Decides the side by the world's class, whereas Forge reads the world's isRemote flag.
        return player.field_70170_p instanceof net.minecraft.world.WorldServer ? Side.SERVER : Side.CLIENT;
    }

    @Cancelable
    public static class RightClickBlock extends PlayerInteractEvent {

        /**
         * Carries no face, hit vector, or use-block and use-item results, unlike Forge's
         * RightClickBlock.
         */
        public RightClickBlock(EntityPlayer player, EnumHand hand, BlockPos pos) {
            super(player, hand, pos);
        }
    }

    @Cancelable
    public static class EntityInteract extends PlayerInteractEvent {

        private final Entity target;

        public EntityInteract(EntityPlayer player, EnumHand hand, Entity target) {
            super(player, hand, target.func_180425_c());
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }
}
