// Stand-in for Pixelmon Reforged's BattleControllerBase: a battle and its participants in order.
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BattleControllerBase {

    public final List<BattleParticipant> participants;

    public BattleControllerBase(BattleParticipant... participants) {
        this.participants = new ArrayList<>(Arrays.asList(participants));
    }
}
