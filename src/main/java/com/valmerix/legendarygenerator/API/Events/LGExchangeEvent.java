/*
 * Cancelable Forge event that carries a player and an integer cost; listeners may cancel it or
 * replace the cost through setCost, so the value read after posting can differ from the one passed
 * to the constructor.
 */
package com.valmerix.legendarygenerator.API.Events;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class LGExchangeEvent extends Event {

    private EntityPlayer player;
    private int cost;

    public LGExchangeEvent(EntityPlayer player, int cost) {

        this.player = player;
        this.cost = cost;

    }

    public EntityPlayer getPlayer() {

        return this.player;

    }

    public int getCost() {

        return this.cost;

    }

    /**
     * Overwrites the cost with no range check, so zero or negative amounts are kept exactly as
     * given.
     */
    public void setCost(int amount) {

        this.cost = amount;

    }

}
