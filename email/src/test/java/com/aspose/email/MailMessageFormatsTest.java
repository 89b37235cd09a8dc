package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class MailMessageFormatsTest {

    /** EML/EMLX/MHT/HTML/MSG load and save options and MailMessage itself stop at format GUIDs whose text is hidden. */
    @Test
    void messagesAndTheirLoadAndSaveOptionsNeedTheHiddenFormatGuids() {
        byte[] eml = "From: a@example.com\r\nTo: b@example.com\r\nSubject: hi\r\n\r\nbody\r\n".getBytes(StandardCharsets.US_ASCII);
        assertThrows(LinkageError.class, () -> MailMessage.load(new ByteArrayInputStream(eml)));
        assertThrows(LinkageError.class, () -> new MhtSaveOptions());
        assertThrows(LinkageError.class, () -> new EmlxLoadOptions());
        assertThrows(IllegalStateException.class, () -> new MailMessage("a@example.com", "b@example.com", "s", "b"));
    }

    private static void attribute(ByteArrayOutputStream out, int id, byte[] data) {
        out.write(1);
        for (int i = 0; i < 8; i++) out.write((i < 4 ? id : data.length) >> (8 * (i % 4)));
        out.write(data, 0, data.length);
        int sum = 0;
        for (byte b : data) sum += b & 0xFF;
        out.write(sum);
        out.write(sum >> 8);
    }

    /** A TNEF stream with a subject property is read, then stops where MapiMessage is made (named-property GUIDs hidden). */
    @Test
    void tnefIsReadUpToTheMapiMessage() {
        ByteArrayOutputStream tnef = new ByteArrayOutputStream();
        tnef.writeBytes(new byte[] {0x78, (byte) 0x9F, 0x3E, 0x22, 1, 0});
        attribute(tnef, 0x00089006, new byte[] {0, 0, 1, 0}); // TNEF version
        attribute(tnef, 0x00069007, new byte[] {(byte) 0xE4, 4, 0, 0, 0, 0, 0, 0}); // OEM code page 1252
        attribute(tnef, 0x00069003, new byte[] {1, 0, 0, 0, 0x1E, 0, 0x37, 0, 1, 0, 0, 0, 3, 0, 0, 0, 'H', 'i', 0, 0}); // PR_SUBJECT
        assertThrows(LinkageError.class, () -> MapiMessage.loadFromTnef(new ByteArrayInputStream(tnef.toByteArray())));
    }
}
