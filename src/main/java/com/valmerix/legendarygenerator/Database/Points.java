/*
 * Maps one player UUID to a legend point balance as a row of the ORMLite table "legendpoints".
 * SQLManager creates, saves and reads these rows.
 */
package com.valmerix.legendarygenerator.Database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

@DatabaseTable(tableName = "legendpoints")
public class Points extends BaseDaoEnabled<Points, UUID> {

    /**
     * The UUID is the row id, so each player has at most one row.
     */
    @DatabaseField(id = true)
    public UUID uuid;

    @DatabaseField(index = true)
    public int points;

    /**
     * ORMLite needs this no-argument constructor to build rows it reads back.
     */
    public Points() {
    }

    private Points(UUID uniqueId, int amount) {
        this.uuid = uniqueId;
        this.points = amount;
    }

    public static Points of(UUID uniqueId, int amount) {
        return new Points(uniqueId, amount);
    }

}
