/*
 * Static file helpers. create and openRead build FileStreams with fixed mode and access codes, and
 * openText wraps the path in a BaseProduct. delete and exists work through java.io.File and act
 * only on regular files, not directories.
 */
package com.belvovio.parser.internal.common.arrays.ms.System.IO;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.IO.DirectoryNotFoundException;
import com.belvovio.parser.exceptions.System.IO.IOException;
import com.belvovio.parser.internal.common.arrays.ms.System.Strings;

import java.io.File;

/**
 * Provides static methods for the creation, deletion and opening of files,
 * and aids in the creation of FileStream objects.
 *
 */
public class File2 {

    public static FileStream create(String path) {
        // Mode 2 (Create) with access 3 (ReadWrite): an existing file is replaced and a missing
        // one is created.
        return new FileStream(path, 2, 3);
    }

    public static void delete(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        if (Strings.trim(path).length() == 0)
            throw new ArgumentException("path");

        // A missing parent directory is an error, but a missing file in an existing directory is
        // silently ignored.
        String directoryName = Path.getDirectoryName(path);
        if (!(Strings.isNullOrEmpty(directoryName))) {
            if (!(Directory.exists(directoryName))) {
                throw new DirectoryNotFoundException(Strings.format("Could not find a part of the path \"{0}\".", path));
            }
        }
        {
            File file = new File(path);
            if (file.isFile() && file.exists()) {
                if (!file.delete()) {
                    throw new IOException("File was not deleted: " + path);
                }
            }
        }
    }

    public static boolean exists(String path) {
        boolean retValue = false;

        if (path == null) {
            return retValue;
        }
        if (path.length() == 0) {
            return retValue;
        }

        File file = new File(path);
        // Directories give false here, unlike Directory.exists.
        return file.isFile() && file.exists();
    }

    public static FileStream openRead(String path) {
        // Mode 3 (Open) with access 1 (Read), so a missing file throws FileNotFoundException.
        return new FileStream(path, 3, 1, 1);
    }

    public static BaseProduct openText(String path) {
        return new BaseProduct(path);
    }
}
