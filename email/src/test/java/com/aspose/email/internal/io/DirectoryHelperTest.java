/*
 * Checks that DirectoryHelper.createDirectory creates any missing parent folders and returns an
 * entry for the new folder.
 */
package com.aspose.email.internal.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DirectoryHelperTest {
    @TempDir
    File dir;

    @Test
    void createDirectoryMakesParentsAndGivesTheFolder() {
        // Neither mail_files nor res exists yet in the temporary folder, so both levels must be
        // created.
        File target = new File(dir, "mail_files/res");
        DirectoryEntry entry = DirectoryHelper.createDirectory(target.getPath());
        assertTrue(target.isDirectory());
        assertEquals("res", entry.getName());
        // getFullName gives the absolute path, while getName gives only the last part.
        assertEquals(target.getAbsolutePath(), entry.getFullName());
    }
}
