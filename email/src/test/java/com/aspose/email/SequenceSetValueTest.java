package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SequenceSetValueTest
{
    @Test
    void rangesNameAMissingEndWithAStar()
    {
        assertEquals("1:9", SequenceSetBaseValue.to_String(new RangeSeqSet("1", "9")));
        assertEquals("5:*", SequenceSetBaseValue.to_String(new RangeSeqSet("5")));
        assertEquals("", new RangeSeqSet().toString());
        assertEquals("7", SequenceSetBaseValue.to_String(SimpleSeqSet.to_SimpleSeqSet("7")));
    }
}
