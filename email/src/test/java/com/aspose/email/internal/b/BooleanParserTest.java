package com.aspose.email.internal.b;

import com.aspose.email.system.exceptions.FormatException;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BooleanParserTest {

    @Test
    void readsAnyCaseAndWritesDotNetText() {
        assertTrue(BooleanParser.parse(" TRUE "));
        boolean[] out = {true};
        assertTrue(BooleanParser.tryParse("false", out));
        assertFalse(out[0]);
        assertFalse(BooleanParser.tryParse("yes", out));
        assertThrows(FormatException.class, () -> BooleanParser.parse("1"));
        assertEquals("True", BooleanParser.toString(true));
    }
}
