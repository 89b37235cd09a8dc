package com.chilkatsoft;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CkEmailTest {

    @Test
    void savedEmlLoadsBackWithBodyAndAttachments(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("notes.txt");
        Files.write(file, "file attachment".getBytes(StandardCharsets.UTF_8));
        byte[] data = {0, 1, 2, (byte) 0xff};

        CkEmail email = new CkEmail();
        email.AddHtmlAlternativeBody("<p>Hello \u00e9</p>");
        CkByteData bytes = new CkByteData();
        bytes.appendByteArray(data);
        email.AddDataAttachment(dir.resolve("data.bin").toString(), bytes);
        assertEquals("text/plain", email.addFileAttachment(file.toString()));
        String eml = dir.resolve("out.eml").toString();
        assertTrue(email.SaveEml(eml));

        CkEmail read = new CkEmail();
        assertTrue(read.LoadEml(eml));
        assertEquals("<p>Hello \u00e9</p>", read.getHtmlBody());
        assertEquals(2, read.get_NumAttachments());
        assertEquals("data.bin", read.getAttachmentFilename(0));
        assertEquals("notes.txt", read.getAttachmentFilename(1));
        CkByteData got = new CkByteData();
        assertTrue(read.GetAttachmentData(0, got));
        assertArrayEquals(data, got.toByteArray());
        assertTrue(read.GetAttachmentData(1, got));
        assertEquals("file attachment", new String(got.toByteArray(), StandardCharsets.UTF_8));
    }
}
