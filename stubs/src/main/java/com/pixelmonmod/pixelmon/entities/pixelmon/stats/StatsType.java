// Stand-in for Pixelmon Reforged's StatsType: the six stats.
package com.pixelmonmod.pixelmon.entities.pixelmon.stats;

public enum StatsType {

    HP, Attack, Defence, SpecialAttack, SpecialDefence, Speed
}
