package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FieldFlagsTest {

    @Test
    void idSeventeenAndUpIsBitIdMinusSeventeen() {
        FieldFlags flags = new FieldFlags(48L);
        assertTrue(flags.isSet(21));
        assertTrue(flags.isSet(22));
        assertFalse(flags.isSet(20));
        assertFalse(flags.isSet(5));
        assertTrue(new FieldFlags(100663296L).isSet(43));
    }
}
