/*
 * Represents a file by its display path, kept exactly as given, and its full path from
 * DefaultProvider.getFullPath, reading existence and length from java.io.File.
 */
package com.belvovio.parser.internal.core.port.impl.system.io;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.port.impl.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.core.port.impl.system.Exceptions.IO.FileNotFoundException2;

import java.io.File;

@Attribute2

public final class FileInfo2
        extends FileSystemInfo {

    public FileInfo2(String s) {
        // Checked here so a null is reported under the name fileName, before validatePath would
        // report it as path.
        if (s == null)
            throw new ArgumentNullException2("fileName");

        validatePath(s);
        displayPath = s;
        fullPath = DefaultProvider.getFullPath(s);
    }

    public boolean exists3() {
        return new java.io.File(fullPath).exists();
    }

    @Override
    public String getName() {
        // The name comes from DefaultProvider.getDisplayPath applied to the full path, not from
        // the path the caller passed.
        return DefaultProvider.getDisplayPath(fullPath);
    }

    public long getLength() {
        // Existence is checked first so a missing file throws FileNotFoundException2 naming the
        // display path, instead of File.length quietly returning 0.
        if (!exists3()) {
            throw new FileNotFoundException2(StringHelper.concatAll("Could not find file \"", displayPath, "\"."), displayPath);
        }
        return new File(fullPath).length();
    }

    @Override
    public String toString() {
        return displayPath;
    }
}
