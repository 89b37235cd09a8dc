/*
 * Takes one file through its whole life: create it and write three bytes, reopen it with mode 6 to
 * add a fourth byte, check that it exists, read it back, then delete it. Each stream is closed
 * before the next open, so the earlier bytes are on disk when the file is reopened.
 */
package com.aspose.email.internal.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.system.io.FileStream;
import java.io.File;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileHelperTest {
    /**
     * JUnit gives each test a fresh temporary directory and removes it afterwards, so the file
     * needs no cleanup of its own.
     */
    @TempDir
    File dir;

    @Test
    void createWriteReadAppendDelete() {
        String path = new File(dir, "a.bin").getPath();
        FileStream out = FileHelper.create(path);
        out.write(new byte[]{1, 2, 3}, 0, 3);
        out.close();
        // Mode 6 adds the byte after the three already written, as the four-byte read below shows.
        FileStream app = FileHelper.open(path, 6);
        app.writeByte((byte) 4);
        app.close();
        assertTrue(FileHelper.exists(path));
        FileStream in = FileHelper.openRead(path);
        byte[] buf = new byte[8];
        // The test asks for 8 bytes but only 4 exist, so read returns the count actually read.
        assertEquals(4, in.read(buf, 0, 8));
        assertEquals(4, buf[3]);
        in.close();
        FileHelper.delete(path);
        assertFalse(FileHelper.exists(path));
    }
}
