// Stand-in for Pixelmon Reforged's SpawnSet: a named group of spawn entries.
package com.pixelmonmod.pixelmon.api.spawning;

import java.util.ArrayList;
import java.util.List;

public class SpawnSet {

    public final String id;
    public final List<SpawnInfo> spawnInfos = new ArrayList<>();

    public SpawnSet(String id) {
        this.id = id;
    }
}
