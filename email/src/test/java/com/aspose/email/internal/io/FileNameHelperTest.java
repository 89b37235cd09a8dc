/*
 * Checks joining and splitting of file names. The first case builds its expectation from the
 * helper's own separator constant, so it holds on any platform.
 */
package com.aspose.email.internal.io;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FileNameHelperTest
{
    @Test
    void combineJoinsWithOneSeparatorAndKeepsRootedSecondPath()
    {
        String s = String.valueOf(FileNameHelper.directorySeparator);
        assertEquals("a" + s + "b.eml", FileNameHelper.combine("a", "b.eml"));
        // When the first part already ends in a slash, that slash is kept and no second separator
        // is added.
        assertEquals("a/b.eml", FileNameHelper.combine("a/", "b.eml"));
        // A second path that starts with a slash replaces the first part entirely.
        assertEquals("/x/b.eml", FileNameHelper.combine("a", "/x/b.eml"));
    }

    @Test
    void namePartsAfterTheLastSeparator()
    {
        assertEquals("m.tar.gz", FileNameHelper.getFileName("d/e/m.tar.gz"));
        // Only the last dot counts, so a double extension gives .gz.
        assertEquals(".gz", FileNameHelper.getExtension("d/e/m.tar.gz"));
        // A dot in a folder name does not make an extension for the file after it.
        assertEquals("", FileNameHelper.getExtension("d.x/readme"));
        assertEquals("m.tar", FileNameHelper.getFileNameWithoutExtension("d/e/m.tar.gz"));
        assertEquals("d/e", FileNameHelper.getDirectoryName("d/e/m.tar.gz"));
    }
}
