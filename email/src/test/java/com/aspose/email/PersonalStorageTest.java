package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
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

    private static String tree(FolderInfo folder) {
        StringBuilder names = new StringBuilder();
        for (FolderInfo sub : folder.getSubFolders()) names.append(sub.getDisplayName()).append('[').append(tree(sub)).append(']');
        return names.toString();
    }

    @Test
    void foldersAreMovedAndDeletedAndTheStorageIsSavedAsPst(@TempDir Path dir) {
        String path = new File(dir.toFile(), "t.pst").getPath(), copy = new File(dir.toFile(), "c.pst").getPath();
        PersonalStorage pst = PersonalStorage.create(path, FileFormatVersion.Unicode);
        FolderInfo x = pst.getRootFolder().addSubFolder("X");
        FolderInfo y = pst.getRootFolder().addSubFolder("Y");
        assertEquals(FileFormat.Pst, pst.getFormat());
        assertEquals(0, x.getContents().size());
        pst.moveItem(x, y);
        assertEquals("[]Y[X[]]", tree(pst.getRootFolder())); // the first subfolder's name is hidden
        assertTrue(pst.getRootFolder().getSubFolder("Y").hasSubFolders());
        assertThrows(InvalidOperationException.class, () -> pst.moveItem(y, y));
        y.deleteChildItem(x.getEntryId());
        assertEquals("[]Y[]", tree(pst.getRootFolder()));
        pst.saveAs(copy, FileFormat.Pst);
        assertThrows(NotImplementedException.class, () -> pst.saveAs(copy, FileFormat.Ost)); // PST -> OST is not implemented
        pst.dispose();
        PersonalStorage read = PersonalStorage.fromFile(copy);
        assertEquals("[]Y[]", tree(read.getRootFolder()));
        read.dispose();
    }

    /** mergeWith reports the source file, then stops at the hidden standard property-set GUIDs; splitInto's file-name pattern is hidden. */
    @Test
    void mergeAndSplitStopAtHiddenStrings(@TempDir Path dir) {
        String source = new File(dir.toFile(), "s.pst").getPath();
        PersonalStorage.create(source, FileFormatVersion.Unicode).dispose();
        PersonalStorage pst = PersonalStorage.create(new File(dir.toFile(), "t.pst").getPath(), FileFormatVersion.Unicode);
        StringBuilder processed = new StringBuilder();
        pst.StorageProcessed.add(new StorageProcessedEventHandler() {
            public void invoke(Object sender, StorageProcessedEventArgs e) { processed.append(e.getFileName()); }
        });
        assertThrows(LinkageError.class, () -> pst.mergeWith(new String[] {source}));
        assertEquals(source, processed.toString());
        assertThrows(ArgumentNullException.class, () -> pst.splitInto(300000, dir.toString()));
        pst.dispose();
    }

    /** The MAPI property-set identifiers are hidden strings (empty here), so no MAPI message can be made. */
    @Test
    void aMapiMessageNeedsTheHiddenPropertySetIdentifiers() {
        assertThrows(LinkageError.class, () -> new MapiMessage("a@example.com", "b@example.com", "s", "b"));
    }
}
