// Stand-in for Pixelmon Reforged's SpawnAction: one pending spawn. The entity is made on first
// request; doSpawn posts a SpawnEvent and puts the entity in its world unless that is cancelled.
package com.pixelmonmod.pixelmon.api.spawning;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.spawning.SpawnEvent;
import java.util.function.Supplier;
import net.minecraft.entity.Entity;

public class SpawnAction<T extends Entity> {

    private final Supplier<T> creator;
    private T entity;

    public SpawnAction(Supplier<T> creator) {
        this.creator = creator;
    }

    public T getOrCreateEntity() {
        if (entity == null) {
            entity = creator.get();
        }
        return entity;
    }

    /**
     * The spawned entity, or null when a listener cancelled the spawn.
     */
    public T doSpawn() {
        if (Pixelmon.EVENT_BUS.post(new SpawnEvent(this))) {
            return null;
        }
        T spawned = getOrCreateEntity();
        spawned.field_70170_p.func_72838_d(spawned);
        return spawned;
    }
}
