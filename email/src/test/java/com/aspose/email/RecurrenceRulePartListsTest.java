package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RecurrenceRulePartListsTest {

    @Test
    void numberListReadsAndWritesCommaSeparatedValues() {
        FieldValueList list = new FieldValueList("1,-1,15");
        assertEquals(3, list.size());
        assertEquals(-1, (int) list.get_Item(1));
        assertEquals("1,-1,15", list.toString());
    }

    @Test
    void weekDayListKeepsEachOrdinalWithItsDay() {
        FieldExtensionList list = new FieldExtensionList("MO,-1FR");
        assertEquals(2, list.size());
        assertEquals("FR", list.get_Item(1).getName());
        assertEquals(-1, list.get_Item(1).getValue());
        assertEquals("MO,-1FR", list.toString());
    }
}
