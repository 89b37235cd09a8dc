package com.aspose.email.internal.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class CodePageMappingTest {

    @Test
    void codePagesMapToTheClosestWindowsCodePage() {
        assertEquals(1252, CodePageMapping.forCodePage(28591).getCodePage());
        assertEquals(932, CodePageMapping.forCodePage(50220).getCodePage());
        assertEquals(1251, CodePageMapping.forCodePage(1251).getCodePage());
        assertEquals("iso-8859-1", CodePageMapping.forCodePage(28591).getWebName());
        assertNull(CodePageMapping.forCodePage(4));
    }
}
