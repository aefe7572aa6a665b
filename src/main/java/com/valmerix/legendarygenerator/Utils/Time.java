/*
 * Maps a world tick count to a named time-of-day band. getTime wraps the count into one 24000-tick
 * day and takes the first band, in declaration order, whose [start, end) holds it. That can only
 * be DAY, DUSK, NIGHT or MORNING1, after which DAY and NIGHT are narrowed to finer bands.
 */
package com.valmerix.legendarygenerator.Utils;

public enum Time {

    DAY(0, 12000),
    MIDDAY(5500, 6500),
    AFTERNOON(6000, 11999),
    DUSK(12000, 13800),
    NIGHT(13800, 22550),
    MIDNIGHT(17500, 18500),
    DAWN(0, 300),
    MORNING1(22550, 24000),
    MORNING2(0, 6000),
    ALWAYS(-1, -1);

    private final long start;
    private final long end;

    Time(long start, long end) {

        this.start = start;
        this.end = end;

    }

    public static Time getTime(long time) {

        // A negative input stays negative and matches no band, so the result is null.
        time = time % 24000;

        Time timeValue = null;
        for (Time value : Time.values()) {

            if (time >= value.start && time < value.end) {

                timeValue = value;
                break;

            }

        }

        // Checks run in order, so 5800 gives MORNING2 rather than MIDDAY, while 6200 gives MIDDAY.
        if (timeValue == DAY) {

            if (time >= DAWN.start && time < DAWN.end) return DAWN;
            if (time >= MORNING1.start && time < MORNING1.end) return MORNING1;
            if (time >= MORNING2.start && time < MORNING2.end) return MORNING2;
            if (time >= MIDDAY.start && time < MIDDAY.end) return MIDDAY;
            if (time >= AFTERNOON.start && time < AFTERNOON.end) return AFTERNOON;

            return DAY;

        } else if (timeValue == NIGHT) {

            if (time >= DUSK.start && time < DUSK.end) return DUSK;
            if (time >= MIDNIGHT.start && time < MIDNIGHT.end) return MIDNIGHT;

            return NIGHT;

        } else {

            return timeValue;

        }

    }

}
