// Stand-in for Pixelmon Reforged's BattleStartedEvent: posted as a battle starts; cancelling it
// stops the battle.
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class BattleStartedEvent extends Event {

    public final BattleControllerBase bc;

    public BattleStartedEvent(BattleControllerBase bc) {
        this.bc = bc;
    }
}
