/*
 * Wraps a file path, storing it as given along with its absolute form. Existence, length, name and
 * deletion are all answered from the absolute form through java.io.File or FileHelper.
 */
package com.belvovio.parser.internal.io.streams;

import com.belvovio.parser.internal.core.api.system.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.system.exceptions.FileNotFoundException2;
import com.belvovio.parser.internal.core.api.system.ms.System.ArrayMarker;
import com.belvovio.parser.internal.core.api.system.ms.System.StringHelper;

/**
 * Represents a file given by its path.
 */
@ArrayMarker
public final class TiffEmptyFrame extends BarcodeProduct {
    //
    //	Constructor:
    //
    public TiffEmptyFrame(String fileName) {
        // Only null is rejected; an empty name still resolves through getFullPath.
        if (fileName == null) {
            throw new ArgumentNullException("fileName");
        }
        write(fileName);
        this.path = fileName;
        this.fullPath = DiagramProduct.getFullPath(fileName);
    }

    public boolean exists() {
        java.io.File file = new java.io.File(fullPath);
        return file.exists();
    }

    @Override
    public String getFileName() {
        return DiagramProduct.getFileName(fullPath);
    }

    /**
     * Missing files raise FileNotFoundException2 naming the path as given; a directory passes this
     * check because exists() accepts directories too.
     */
    public long getLength() {
        if (!exists()) {
            throw new FileNotFoundException2(
                    StringHelper.concatAll("Could not find file \"", this.path, "\"."),
                    this.path);
        }
        java.io.File file = new java.io.File(fullPath);
        return file.length();
    }

    public void delete() {
        // Follows FileHelper.delete, so a missing file is ignored but a missing parent directory
        // throws.
        FileHelper.delete(fullPath);
    }

    @Override
    public String toString() {
        return this.path;
    }
}
