/*
 * Cancelable Forge event about a player's requirements, with a skip flag that listeners may set;
 * the nested Spawn and Trigger subclasses let a handler subscribe to just one of the two cases,
 * and Trigger also carries a block position.
 */
package com.valmerix.legendarygenerator.API.Events;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class LGRequirementsEvent extends Event{

    private EntityPlayer player;
    /**
     * Starts false, so the flag is only true if some listener calls setShouldSkip(true), and a
     * later listener can set it back to false.
     */
    private boolean skip = false;

    public LGRequirementsEvent(EntityPlayer player) {

        this.player = player;

    }

    public EntityPlayer getPlayer() {

        return this.player;

    }

    public boolean getShouldSkip() {

        return this.skip;

    }

    public void setShouldSkip(boolean value) {

        this.skip = value;

    }

    public static class Spawn extends LGRequirementsEvent {

        public Spawn(EntityPlayer player) {

            super(player);

        }

    }

    /**
     * Trigger keeps the block position it was built with, and no setter exists for it.
     */
    public static class Trigger extends LGRequirementsEvent {

        private BlockPos triggerLocation;

        public Trigger(EntityPlayer player, BlockPos triggerLocation) {

            super(player);
            this.triggerLocation = triggerLocation;

        }

        public BlockPos getTriggerLocation() {

            return this.triggerLocation;

        }

    }

}
