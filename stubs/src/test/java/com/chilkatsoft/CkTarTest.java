package com.chilkatsoft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CkTarTest {

    @Test
    void writesTheTreeBelowTheRootAsTgz(@TempDir Path dir) throws Exception {
        Path root = dir.resolve("Zimbra");
        String longName = "a-folder-name-longer-than-one-hundred-characters-".repeat(3);
        Files.createDirectories(root.resolve("Inbox").resolve(longName));
        Files.write(root.resolve("Inbox").resolve("1.eml"), "Subject: one".getBytes(StandardCharsets.UTF_8));
        Files.write(root.resolve("Inbox").resolve(longName).resolve("2.eml"), "two".getBytes(StandardCharsets.UTF_8));

        CkTar tar = new CkTar();
        tar.put_WriteFormat("gnu");
        assertTrue(tar.AddDirRoot(root.toString()));
        File tgz = dir.resolve("user.tgz").toFile();
        assertTrue(tar.WriteTarGz(tgz.getAbsolutePath()));

        Map<String, String> files = new HashMap<String, String>();
        try (InputStream in = new TarArchiveInputStream(new GzipCompressorInputStream(new FileInputStream(tgz)))) {
            TarArchiveInputStream tarIn = (TarArchiveInputStream) in;
            for (TarArchiveEntry e = tarIn.getNextEntry(); e != null; e = tarIn.getNextEntry()) {
                files.put(e.getName(), e.isDirectory() ? "/" : new String(tarIn.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        assertEquals("Subject: one", files.get("Inbox/1.eml"));
        assertEquals("two", files.get("Inbox/" + longName + "/2.eml"));
        assertEquals("/", files.get("Inbox/"));
        assertEquals(4, files.size());
    }
}
