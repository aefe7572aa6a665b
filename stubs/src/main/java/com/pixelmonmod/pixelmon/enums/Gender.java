// Stand-in for Pixelmon Reforged's Gender.
package com.pixelmonmod.pixelmon.enums;

public enum Gender {

    Male, Female, None;

    public String getLocalizedName() {
        return name();
    }
}
