/*
 * Creates PST files in a temporary directory and checks folder operations and how storages are
 * read back. The covered operations are adding, moving and deleting subfolders, saving to a file
 * or stream, and reopening. A recursive helper renders each folder tree as a string, so one
 * equality check covers names, order and nesting. Further tests check which calls are rejected
 * with which exception, and that the processed event fires during a merge before it fails.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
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
        // The storage is disposed before fromFile opens the same path, so the write handle is
        // released first.
        pst.dispose();

        PersonalStorage read = PersonalStorage.fromFile(path);
        FolderInfo archive = read.getRootFolder().getSubFolder("Archive");
        assertNotNull(archive);
        assertEquals(0, archive.getContentCount());
        read.dispose();
    }

    /**
     * Renders each subfolder as name[children], recursing in the order getSubFolders returns. Y
     * holding X renders as Y[X[]], and an empty name renders as just [].
     */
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
        // The leading "[]" is a subfolder that create made before X and Y; after the move X
        // appears only under Y.
        assertEquals("[]Y[X[]]", tree(pst.getRootFolder())); // the first subfolder's name is hidden
        assertTrue(pst.getRootFolder().getSubFolder("Y").hasSubFolders());
        // Moving a folder into itself is refused with InvalidOperationException.
        assertThrows(InvalidOperationException.class, () -> pst.moveItem(y, y));
        // Removes X through its parent Y by X's entry id.
        y.deleteChildItem(x.getEntryId());
        assertEquals("[]Y[]", tree(pst.getRootFolder()));
        pst.saveAs(copy, FileFormat.Pst);
        assertThrows(NotImplementedException.class, () -> pst.saveAs(copy, FileFormat.Ost)); // PST -> OST is not implemented
        pst.dispose();
        PersonalStorage read = PersonalStorage.fromFile(copy);
        // The copy gives the same tree as the live storage, so saveAs kept the move and the
        // delete.
        assertEquals("[]Y[]", tree(read.getRootFolder()));
        read.dispose();
    }

    @Test
    void itemsAreFoundAndDeletedByTheirEntryIdStrings(@TempDir Path dir) {
        PersonalStorage pst = PersonalStorage.create(new File(dir.toFile(), "t.pst").getPath(), FileFormatVersion.Unicode);
        FolderInfo x = pst.getRootFolder().addSubFolder("X");
        pst.getRootFolder().addSubFolder("Y");
        // A folder's entry id string finds no messages because X is empty.
        assertEquals(0, pst.findMessages(x.getEntryIdString()).size());
        // deleteItem finds X by its entry id string alone, without the parent folder.
        pst.deleteItem(x.getEntryIdString());
        assertEquals("[]Y[]", tree(pst.getRootFolder()));
        // The root folder itself cannot be deleted this way.
        assertThrows(InvalidOperationException.class, () -> pst.deleteItem(pst.getRootFolder().getEntryIdString()));
        pst.dispose();
    }

    @Test
    void theStorageIsSavedAsPstToAStream(@TempDir Path dir) {
        PersonalStorage pst = PersonalStorage.create(new File(dir.toFile(), "t.pst").getPath(), FileFormatVersion.Unicode);
        pst.getRootFolder().addSubFolder("Y");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pst.saveAs(out, FileFormat.Pst);
        pst.dispose();
        // The saved stream bytes alone are enough to reopen the storage.
        PersonalStorage read = PersonalStorage.fromStream(new ByteArrayInputStream(out.toByteArray()));
        assertEquals("[]Y[]", tree(read.getRootFolder()));
        read.dispose();
    }

    /** The query builder's field names are hidden (empty), and a query field needs a name. */
    @Test
    void storageQueryBuilderNeedsTheHiddenFieldNames() {
        assertThrows(ArgumentNullException.class, PersonalStorageQueryBuilder::new);
    }

    /** mergeWith reports the source file, then stops at the hidden standard property-set GUIDs; splitInto's file-name pattern is hidden. */
    @Test
    void mergeAndSplitStopAtHiddenStrings(@TempDir Path dir) {
        String source = new File(dir.toFile(), "s.pst").getPath();
        PersonalStorage.create(source, FileFormatVersion.Unicode).dispose();
        PersonalStorage pst = PersonalStorage.create(new File(dir.toFile(), "t.pst").getPath(), FileFormatVersion.Unicode);
        StringBuilder processed = new StringBuilder();
        // The handler is registered before mergeWith so that it sees the processed event raised
        // for each source.
        pst.StorageProcessed.add(new StorageProcessedEventHandler() {
            public void invoke(Object sender, StorageProcessedEventArgs e) { processed.append(e.getFileName()); }
        });
        assertThrows(LinkageError.class, () -> pst.mergeWith(new String[] {source}));
        // The event fired once with the source path before mergeWith threw, so the source was
        // opened and reported first.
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
