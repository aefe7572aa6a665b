// Stand-in for PixelBoosters' LegendaryTask: the UUIDs of players with a legendary booster.
package com.valmerix.pixelboosters.BoosterTasks;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class LegendaryTask {

    public static final List<UUID> playerList = new ArrayList<>();
}
