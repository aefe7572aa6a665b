/*
 * Wraps a string in a text component after turning every & into §, so "&c" becomes "§c".
 */
package com.valmerix.legendarygenerator.Utils;

import net.minecraft.util.text.TextComponentString;

public class FancyText {

    public static TextComponentString getFancyText (String value) {

        return new TextComponentString(value.replace("&", "§"));

    }

}
