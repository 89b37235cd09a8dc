package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.system.io.MemoryStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class MimeHeaderReaderTest {

    /** A folded field keeps its raw value (folding break included); an empty line ends the block. */
    @Test
    void readsFoldedFieldsRawUpToTheEmptyLine() {
        byte[] text = "From: a@b.c\r\nSubject: one\r\n two\r\n\r\nbody".getBytes(StandardCharsets.US_ASCII);
        MimeHeaderReader reader = new MimeHeaderReader(new MemoryStream(text));

        NamedData from = reader.readNext();
        assertEquals("From", from.getName());
        assertEquals(" a@b.c", new String(from.getData(), StandardCharsets.US_ASCII));

        NamedData subject = reader.readNext();
        assertEquals("Subject", subject.getName());
        assertEquals(" one\r\n two", new String(subject.getData(), StandardCharsets.US_ASCII));

        assertNull(reader.readNext());
        assertTrue(reader.isEnd());
    }
}
