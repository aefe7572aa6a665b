// Stand-in for Pixelmon Reforged's Moveset: four move slots; an empty slot holds the move "none".
package com.pixelmonmod.pixelmon.entities.pixelmon.stats;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;

public class Moveset {

    private final Attack[] attacks = new Attack[4];

    public Moveset() {
        for (int i = 0; i < attacks.length; i++) {
            attacks[i] = new Attack("none");
        }
    }

    public Attack get(int index) {
        return attacks[index];
    }

    public void set(int index, Attack attack) {
        attacks[index] = attack;
    }
}
