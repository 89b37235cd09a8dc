package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CodePointUtilTest {

    @Test
    void readsTextRunsFromTheBufferAndLiteralsAsTheirUtf16Chars() {
        CodePointUtil token = new CodePointUtil();
        token.buffer = "abc".toCharArray();
        token.entries = new CodePointUtil.Entry[] { new CodePointUtil.Entry(), new CodePointUtil.Entry() };
        token.entries[0].set(0L, 0L, 0L, 3, 0);
        token.entries[1].set(3221225472L, 0L, 0L, 0, 0x1F600);
        char[] out = new char[4];
        CodePointUtil.Location[] at = { new CodePointUtil.Location() };
        assertEquals(3, token.read(at, out, 0, 4));
        at[0].run = 1;
        assertEquals(2, token.read(at, out, 0, 4));
        assertEquals("\uD83D\uDE00", new String(out, 0, 2));
        assertEquals(1, CodePointUtil.runLength('x'));
    }
}
