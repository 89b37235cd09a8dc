/*
 * Tests the EML-to-PST program end to end in temporary folders and reopens the PST it wrote. One
 * test runs main on a tree holding one mail and checks the folder copy that is left after the run
 * stops. The other walks a mail-free tree twice with PSTCreator and checks which folders exist and
 * what the file counter shows.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.aspose.email.FileFormatVersion;
import com.aspose.email.FolderInfo;
import com.aspose.email.PersonalStorage;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import pst.PSTCreator;

class EmlToPstConverterTest {

    /**
     * A minimal message with CRLF line ends and the usual From, To, Subject and Date headers.
     */
    private static final String EML = "From: a@example.com\r\nTo: b@example.com\r\nSubject: One\r\n"
            + "Date: Mon, 1 Jan 2024 10:00:00 +0000\r\n\r\nBody\r\n";

    /**
     * The conversion job: the directories become PST folders, but loading the first mail file stops the run with a
     * LinkageError (the message-format identifiers are hidden strings), which passes every catch of the program.
     */
    @Test
    void convertMirrorsTheFoldersThenStopsAtTheFirstMail(@TempDir Path dir) throws Exception {
        Path mail = Files.createDirectories(dir.resolve("mail/Sub/Deeper"));
        Files.writeString(mail.resolve("a.eml"), EML);
        String pstPath = dir.resolve("out.pst").toString();

        assertThrows(LinkageError.class,
                () -> EmlToPstConverter.main(new String[] {dir.resolve("mail").toString(), pstPath}));

        // Reopened from disk after main has failed, so only folders already saved to the file can
        // be seen.
        PersonalStorage pst = PersonalStorage.fromFile(pstPath);
        FolderInfo sub = pst.getRootFolder().getSubFolder("Sub");
        assertNotNull(sub.getSubFolder("Deeper"));
        assertEquals(0, sub.getSubFolder("Deeper").getContentCount());
        pst.dispose();
    }

    /** The walk skips "merge"/"decrypted" subtrees (any case) and, walked again, reuses the folders it made. */
    @Test
    void theWalkSkipsMergeAndDecryptedAndReusesFolders(@TempDir Path dir) throws Exception {
        Files.createDirectories(dir.resolve("mail/A/B"));
        Files.createDirectories(dir.resolve("mail/Merge/C"));
        Files.createDirectories(dir.resolve("mail/A/decrypted"));
        File root = dir.resolve("mail").toFile();
        PersonalStorage pst = PersonalStorage.create(dir.resolve("t.pst").toString(), FileFormatVersion.Unicode);
        AtomicInteger added = new AtomicInteger();

        // The same tree is walked twice into one store; the second walk must reuse A and not add a
        // duplicate.
        new PSTCreator(added, pst.getRootFolder(), root).createPst();
        new PSTCreator(added, pst.getRootFolder(), root).createPst();

        FolderInfo a = pst.getRootFolder().getSubFolder("A");
        // A holds only B, because its lower-case decrypted folder was skipped, and Merge at the
        // top was skipped too.
        assertEquals(1, a.getSubFolders().size());
        assertNotNull(a.getSubFolder("B"));
        assertNull(pst.getRootFolder().getSubFolder("Merge"));
        // The tree holds no files, so the counter stays at zero.
        assertEquals(0, added.get());
        pst.dispose();
    }
}
