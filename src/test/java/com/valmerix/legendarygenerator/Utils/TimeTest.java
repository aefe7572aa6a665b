/*
 * Checks how Time.getTime maps a world tick to a part of the day. Ticks 6200 and 8000 must give
 * MIDDAY and AFTERNOON, while 11999 gives plain DAY. Tick 24100 wraps to DAWN like 100, and a
 * negative tick gives null.
 */
package com.valmerix.legendarygenerator.Utils;

import com.valmerix.legendarygenerator.ServerTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class TimeTest extends ServerTest {

    @Test
    void overlappingRangesResolveToTheNarrowerPartOfTheDay() {

        assertEquals(Time.DAWN, Time.getTime(100));
        assertEquals(Time.MORNING2, Time.getTime(5800));
        assertEquals(Time.MIDDAY, Time.getTime(6200));
        assertEquals(Time.AFTERNOON, Time.getTime(8000));
        assertEquals(Time.DAY, Time.getTime(11999));
        assertEquals(Time.DUSK, Time.getTime(12500));
        assertEquals(Time.NIGHT, Time.getTime(15000));
        assertEquals(Time.MIDNIGHT, Time.getTime(18000));
        assertEquals(Time.MORNING1, Time.getTime(23000));
        // the day repeats every 24000 ticks
        assertEquals(Time.DAWN, Time.getTime(24100));
        assertNull(Time.getTime(-5));

    }

}
