/*
 * Builds small mail archives in a JUnit temporary directory and checks how each reader or
 * converter handles them: an mbox text file, a gzip-compressed single-entry tar, a zip of empty
 * OLM-style entries, and a two-byte NSF file. The assertions cover item counts, what was written
 * to disk, and which exception is thrown. Where a call is expected to throw partway through, the
 * test then checks what was produced before the throw, such as a PST file or exported entries.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.system.exceptions.ArgumentNullException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MailStoragesTest {

    /**
     * Writes five newline-terminated lines: the separator line, two headers, a blank line and the
     * body. Each test gets its own directory, so the fixed name "a.mbox" cannot clash between
     * tests.
     */
    private static String mbox(Path dir) throws IOException {
        Path file = dir.resolve("a.mbox");
        Files.write(file, "From a@example.com Mon Jan  1 10:00:00 2024\nFrom: a@example.com\nSubject: hi\n\nbody\n".getBytes(StandardCharsets.US_ASCII));
        return file.toString();
    }

    /** The "From " separator and asctime patterns are hidden (empty), so every line counts as a message start and none has a body. */
    @Test
    void mboxReaderTakesEveryLineForASeparator(@TempDir Path dir) throws IOException {
        MboxrdStorageReader reader = new MboxrdStorageReader(mbox(dir), new MboxLoadOptions());
        // The expected count of 5 matches the five lines that mbox(dir) writes, which is one item
        // per line.
        assertEquals(5, reader.getTotalItemsCount());
        assertNull(reader.readNextMessage());
        reader.dispose();
    }

    /** mboxToPst makes the PST, then stops at the hidden name of the folder it adds. */
    @Test
    void mboxToPstStopsAtTheHiddenFolderName(@TempDir Path dir) throws IOException {
        String pst = dir.resolve("m.pst").toString();
        assertThrows(ArgumentNullException.class, () -> MailStorageConverter.mboxToPst(mbox(dir), pst));
        // The PST path gets content before the exception, so a non-empty file shows the converter
        // created the storage before it failed.
        assertTrue(new File(pst).length() > 0);
    }

    /**
     * Builds a one-entry tar archive. It has a 512-byte header with the name at offset 0 and the
     * size as 11 octal digits at offset 124, then the data zero-padded to a multiple of 512, then
     * two zero blocks of 512 bytes. For the 42-byte eml below, this gives 512 + 512 + 1024 = 2048
     * bytes, and the size field holds "00000000052".
     */
    private static byte[] tar(String name, byte[] data) {
        byte[] tar = new byte[512 + (data.length + 511) / 512 * 512 + 1024];
        System.arraycopy(name.getBytes(StandardCharsets.US_ASCII), 0, tar, 0, name.length());
        byte[] size = String.format("%011o", data.length).getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(size, 0, tar, 124, size.length);
        System.arraycopy(data, 0, tar, 512, data.length);
        return tar;
    }

    /** A Zimbra TGZ backup is unpacked; loading its messages stops at the hidden message-format GUIDs. */
    @Test
    void tgzBackupIsExportedAndItsMessagesNeedTheHiddenGuidFormat(@TempDir Path dir) throws IOException {
        byte[] eml = "From: a@example.com\r\nSubject: hi\r\n\r\nbody\r\n".getBytes(StandardCharsets.US_ASCII);
        File tgz = dir.resolve("a.tgz").toFile();
        try (GZIPOutputStream gzip = new GZIPOutputStream(new FileOutputStream(tgz))) {
            gzip.write(tar("Inbox/1.eml", eml));
        }
        TgzReader reader = new TgzReader(tgz.getPath());
        // The reader is used again after this throws, so exportTo must still work on an instance
        // whose message read failed.
        assertThrows(LinkageError.class, reader::readNextMessage);
        reader.exportTo(dir.resolve("out").toString());
        // The entry name becomes a relative path under the export directory, and its bytes are
        // copied unchanged.
        assertArrayEquals(eml, Files.readAllBytes(dir.resolve("out/Inbox/1.eml")));
        reader.dispose();
    }

    /** OLM entry kinds are told apart by hidden path markers, so no folder is recognised. */
    @Test
    void olmFoldersNeedTheHiddenPathMarkers(@TempDir Path dir) throws IOException {
        File olm = dir.resolve("a.olm").toFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(olm))) {
            // Only directory markers and one empty file entry are written, so the storage has no
            // item data to count.
            for (String name : new String[] {"Accounts/", "Accounts/a@example.com/com.microsoft.__Messages/Inbox/", "Accounts/a@example.com/com.microsoft.__Messages/Inbox/message_00000.xml"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.closeEntry();
            }
        }
        OlmStorage storage = new OlmStorage(olm.getPath());
        assertEquals(0, storage.getFolderHierarchy().size());
        assertEquals(0, storage.getTotalItemsCount());
        storage.dispose();
    }

    /** The NSF reader is a stand-in (README: stand-ins): the file is opened and no message is found. */
    @Test
    void nsfStorageOpensTheFileAndFindsNoMessages(@TempDir Path dir) throws IOException {
        // The file only has to exist and be readable; its two bytes hold no message.
        Path nsf = Files.write(dir.resolve("a.nsf"), new byte[] {0x1A, 0});
        NotesStorageFacility storage = new NotesStorageFacility(nsf.toString());
        assertFalse(storage.enumerateMessages().iterator().hasNext());
        storage.close();
        // A null path is rejected with the library's ArgumentNullException, not with a
        // NullPointerException from the file system.
        assertThrows(ArgumentNullException.class, () -> new NotesStorageFacility((String) null));
    }
}
