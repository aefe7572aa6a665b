// Stand-in for Pixelmon Reforged's SpawnEvent: posted before a natural spawn; cancelling it stops
// the spawn.
package com.pixelmonmod.pixelmon.api.events.spawning;

import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class SpawnEvent extends Event {

    public final SpawnAction<?> action;

    public SpawnEvent(SpawnAction<?> action) {
        this.action = action;
    }
}
