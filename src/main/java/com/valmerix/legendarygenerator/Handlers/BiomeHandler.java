/*
 * Reads a biome's name field by reflection, returning "unknown" when no candidate field exists or
 * reading fails.
 */
package com.valmerix.legendarygenerator.Handlers;

import com.google.common.collect.Lists;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.world.biome.Biome;

public class BiomeHandler {

    public static String getBiomeName (Biome biome) {

        Field biomeField = null;
        String biomeName = "unknown";

        // try the obfuscated field name first, then the deobfuscated one
        List<String> sourceNames = Lists.newArrayList("field_76791_y", "biomeName");
        for (String field : sourceNames) {
            try {
                biomeField = Biome.class.getDeclaredField(field);
                biomeField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                continue;
            }
            // Only reached when the lookup succeeded, so the first name that exists wins.
            break;
        }

        try {
            // If neither name matched, biomeField is still null; the resulting exception is
            // swallowed and the default is returned.
            biomeName = (String) biomeField.get(biome);
        } catch (Exception e) {
        }

        return biomeName;

    }

}
