/*
 * Checks how FileSystemPaths joins paths and splits them into directory, file name and extension,
 * accepting both slash and backslash as separators.
 */
package com.aspose.email.internal.binaryio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import org.junit.jupiter.api.Test;

class FileSystemPathsTest {

    @Test
    void combineJoinsWithOneSeparatorAndARootedSecondPathWins() {
        assertEquals("a" + File.separatorChar + "b.eml", FileSystemPaths.combine("a", "b.eml"));
        // A first path that already ends in a separator gets no second one, and the caller's slash
        // is kept in place of File.separatorChar.
        assertEquals("a/b.eml", FileSystemPaths.combine("a/", "b.eml"));
        // A second path that starts with a separator is rooted, so it replaces the first path
        // entirely.
        assertEquals("/x/b.eml", FileSystemPaths.combine("a", "/x/b.eml"));
    }

    @Test
    void namePartsAreTakenAfterTheLastSeparatorOfEitherKind() {
        assertEquals("m.msg", FileSystemPaths.getFileName("c:\\in/dir\\m.msg"));
        assertEquals(".msg", FileSystemPaths.getExtension("dir/m.x.msg"));
        // The dot in dir.d lies before the last separator, so it is not an extension and the
        // result is empty.
        assertEquals("", FileSystemPaths.getExtension("dir.d/m"));
        assertEquals("m.x", FileSystemPaths.getFileNameWithoutExtension("dir/m.x.msg"));
    }

    @Test
    void directoryNameIsNullForARootOrABareName() {
        assertEquals("/in/dir", FileSystemPaths.getDirectoryName("/in/dir/m.msg"));
        assertEquals("/", FileSystemPaths.getDirectoryName("/m.msg"));
        // A bare root has no parent, and a name with no separator has no directory, so both give
        // null rather than an empty string.
        assertNull(FileSystemPaths.getDirectoryName("/"));
        assertNull(FileSystemPaths.getDirectoryName("m.msg"));
    }
}
