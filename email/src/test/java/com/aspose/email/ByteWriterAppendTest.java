package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ByteWriterAppendTest {

    /** An IMAP command line is built from its tag, name, arguments and CRLF, byte for byte. */
    @Test
    void appendedPartsGiveTheCommandLineBytes() {
        ByteWriter w = new ByteWriter(4);
        w.appendString("a1").appendChar(' ').appendString("LIST").appendChar(' ')
                .appendBytes("\"\" \"*\"".getBytes(StandardCharsets.US_ASCII)).appendString("\r\n");
        assertArrayEquals("a1 LIST \"\" \"*\"\r\n".getBytes(StandardCharsets.US_ASCII), w.toByteArray());
    }
}
