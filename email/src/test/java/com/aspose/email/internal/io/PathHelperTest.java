/*
 * Checks splitting and joining of paths built with the platform's File.separator, so the
 * expectations match on every platform.
 */
package com.aspose.email.internal.io;

import org.junit.jupiter.api.Test;

import java.io.File;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PathHelperTest {

    @Test
    void splitsNameExtensionAndFolder() {
        String path = "out" + File.separator + "mail.pst";
        assertEquals("mail.pst", PathHelper.getFileName(path));
        assertEquals(".pst", PathHelper.getExtension(path));
        // A name with no dot gives an empty extension rather than null.
        assertEquals("", PathHelper.getExtension("README"));
        assertEquals("out", PathHelper.getDirectoryName(path));
    }

    @Test
    void combinesWithOneSeparator() {
        assertEquals("a" + File.separator + "b.msg", PathHelper.combine("a", "b.msg"));
        // A first part that already ends in the separator does not get a second one.
        assertEquals("a" + File.separator + "b.msg", PathHelper.combine("a" + File.separator, "b.msg"));
    }
}
