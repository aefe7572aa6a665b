// Stand-in for Pixelmon Reforged's Attack: a move a Pokémon knows.
package com.pixelmonmod.pixelmon.battles.attacks;

public class Attack {

    private final AttackBase move;

    public Attack(String moveName) {
        this.move = new AttackBase(moveName);
    }

    public AttackBase getActualMove() {
        return move;
    }
}
