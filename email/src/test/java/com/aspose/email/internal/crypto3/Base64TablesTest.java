package com.aspose.email.internal.crypto3;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Base64TablesTest {
    @Test
    void alphabetValuesAndInvalidCharacters() {
        assertEquals(0, Base64Tables.decodeTable['A']);
        assertEquals(26, Base64Tables.decodeTable['a']);
        assertEquals(52, Base64Tables.decodeTable['0']);
        assertEquals(62, Base64Tables.decodeTable['+']);
        assertEquals(63, Base64Tables.decodeTable['/']);
        assertEquals(-1, Base64Tables.decodeTable['=']);
        assertEquals(-1, Base64Tables.decodeTable['-']);
    }
}
