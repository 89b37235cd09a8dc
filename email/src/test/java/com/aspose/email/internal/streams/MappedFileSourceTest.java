package com.aspose.email.internal.streams;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MappedFileSourceTest {
    @Test
    void readsAndSeeksTheMappedFile(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("data.bin");
        Files.write(file, new byte[] {1, 2, 3, 4, 5});
        try (MappedFileSource source = new MappedFileSource(new FileInputStream(file.toFile()))) {
            assertEquals(5, source.getLength());
            assertEquals(3, source.seek(-2, 2));
            byte[] buf = new byte[4];
            assertEquals(2, source.read(buf, 0, 4));
            assertArrayEquals(new byte[] {4, 5, 0, 0}, buf);
            assertEquals(0, source.read(buf, 0, 4));
        }
    }
}
