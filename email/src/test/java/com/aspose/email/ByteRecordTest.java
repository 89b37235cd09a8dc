/*
 * Checks that a ByteRecord's text form round-trips: parsing it back gives the count and type
 * written into it.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ByteRecordTest {

    @Test
    void entryIdCarriesPositionAndIndexThroughItsText() {
        String id = new ByteRecord((short) 1, 12345L).writeInt(7).toString();
        ByteRecord parsed = new ByteRecord(id);
        assertEquals(12345L, parsed.getCount());
        assertEquals(7, parsed.getType());
    }
}
