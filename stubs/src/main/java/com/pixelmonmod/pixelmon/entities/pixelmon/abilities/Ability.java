// Stand-in for Pixelmon Reforged's Ability: a named ability.
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

public class Ability {

    private final String name;

    public Ability(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
