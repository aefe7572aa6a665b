/*
 * Keeps each player's legend points in an H2 database file under the mod directory, keyed by the
 * player's UUID. load must be called before setLP or getLP, since both use the points field it
 * assigns.
 */
package com.valmerix.legendarygenerator.Database;

import com.valmerix.legendarygenerator.LegendaryGenerator;

import io.github.eufranio.storage.Persistable;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;

public class SQLManager {

    private static final String URI = "jdbc:h2:" + LegendaryGenerator.getDir().toString() + "/legendarygenerator.db";
    private static Persistable<Points, UUID> points;

    public static void load() {

        points = Persistable.create(Points.class, URI);

    }

    public static void setLP (EntityPlayer player, int amount) {

        // Stores an absolute balance, replacing whatever the player had, rather than adding to it.
        points.save(Points.of(player.func_110124_au(), amount));

    }

    public static int getLP (EntityPlayer player) {

        try {

            // getLP is also called by the menus on every render, so a player with no row gets one
            // at zero the first time a menu is built.
            return points.get(player.func_110124_au()).points;

        } catch (NullPointerException er) {

            // No stored entry for this player yet, so start them at zero
            points.save(Points.of(player.func_110124_au(), 0));
            return 0;

        }

    }

}
