// Stand-in for Pixelmon Reforged's EnumNature: the 25 natures.
package com.pixelmonmod.pixelmon.enums;

public enum EnumNature {

    Hardy, Lonely, Brave, Adamant, Naughty, Bold, Docile, Relaxed, Impish, Lax, Timid, Hasty, Serious,
    Jolly, Naive, Modest, Mild, Quiet, Bashful, Rash, Calm, Gentle, Sassy, Careful, Quirky;

    public String getLocalizedName() {
        // Gives the bare constant name; Pixelmon translates it.
        return name();
    }
}
