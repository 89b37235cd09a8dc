package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.aspose.email.system.DateTime;
import org.junit.jupiter.api.Test;

class RuleStringHelperTest {

    @Test
    void readsOptionsAndUntilDates() {
        String[] parts = {"FREQ=WEEKLY", "BYDAY=MO,WE", "UNTIL=20240131T100000Z"};
        assertEquals("MO,WE", RuleStringHelper.getOptionValue(parts, "byday"));
        assertNull(RuleStringHelper.getOptionValue(parts, "COUNT"));
        assertEquals(new DateTime(2024, 1, 31, 10, 0, 0, 1L), RuleStringHelper.parseDate("20240131T100000Z"));
        assertEquals(new DateTime(2024, 1, 31), RuleStringHelper.parseDate("20240131"));
    }
}
