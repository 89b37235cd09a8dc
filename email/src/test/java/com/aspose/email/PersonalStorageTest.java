package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PersonalStorageTest {

    @Test
    void aCreatedStorageIsReadBackWithItsFolders(@TempDir Path dir) {
        String path = new File(dir.toFile(), "t.pst").getPath();
        PersonalStorage pst = PersonalStorage.create(path, 0);
        pst.getRootFolder().addSubFolder("Archive");
        pst.dispose();

        PersonalStorage read = PersonalStorage.fromFile(path);
        FolderInfo archive = read.getRootFolder().getSubFolder("Archive");
        assertNotNull(archive);
        assertEquals(0, archive.getContentCount());
        read.dispose();
    }

    /** The MAPI property-set identifiers are hidden strings (empty here), so no MAPI message can be made. */
    @Test
    void aMapiMessageNeedsTheHiddenPropertySetIdentifiers() {
        assertThrows(LinkageError.class, () -> new MapiMessage("a@example.com", "b@example.com", "s", "b"));
    }
}
