/*
 * Cancelable Forge event carrying a player, a block position and a list of command strings;
 * listeners may cancel it or change the commands, either by editing the list returned from
 * getCommandList or by replacing it through setCommandList.
 */
package com.valmerix.legendarygenerator.API.Events;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class LGTriggerEvent extends Event {

    private EntityPlayer player;
    private BlockPos triggerLocation;
    /**
     * Holds the caller's list reference rather than a copy, so edits made through getCommandList
     * change the very list object the constructor was given.
     */
    private List<String> commandList;

    public LGTriggerEvent(EntityPlayer player, BlockPos triggerLocation, List<String> commandList) {

        this.player = player;
        this.triggerLocation = triggerLocation;
        this.commandList = commandList;

    }

    public EntityPlayer getPlayer() {

        return this.player;

    }

    public BlockPos getTriggerLocation() {

        return this.triggerLocation;

    }

    public List<String> getCommandList() {

        return this.commandList;

    }

    public void setCommandList(List<String> list) {

        this.commandList = list;

    }

}
