/*
 * Checks XmlConvert's boolean parsing and whitespace splitting.
 */
package com.aspose.email.internal.xml;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.system.exceptions.FormatException;
import org.junit.jupiter.api.Test;

class XmlConvertTest {
    @Test
    void parseXmlBooleanTakesTheFourSchemaSpellings() {
        // Surrounding whitespace is trimmed before matching, but the match is case-sensitive, so
        // True fails with FormatException.
        assertTrue(XmlConvert.parseXmlBoolean(" 1\n"));
        assertTrue(XmlConvert.parseXmlBoolean("true"));
        assertFalse(XmlConvert.parseXmlBoolean("0"));
        assertThrows(FormatException.class, () -> XmlConvert.parseXmlBoolean("True"));
    }

    @Test
    void splitWhitespaceDropsEmptyParts() {
        // Leading, trailing and repeated spaces, tabs, CRs and LFs produce no empty parts.
        assertArrayEquals(new String[] {"a", "b"}, XmlConvert.splitWhitespace("  a \t\r\nb "));
    }
}
