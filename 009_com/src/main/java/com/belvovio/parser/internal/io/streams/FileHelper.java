/*
 * Static helpers that check string paths and then use java.io.File for existence checks, deletion
 * and renaming, or build FileStream objects with fixed argument sets for opening. Bad arguments
 * raise the library's own exception types (ArgumentNullException, ArgumentException3, IOException2
 * and related) rather than java.io exceptions. readAllBytes builds on openRead: it reads the
 * stream's whole length into one array and disposes the stream whether or not reading succeeds.
 */
package com.belvovio.parser.internal.io.streams;

import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.core.api.system.exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.api.system.exceptions.DirectoryNotFoundException2;
import com.belvovio.parser.internal.core.api.system.exceptions.FileNotFoundException2;
import com.belvovio.parser.internal.core.api.system.exceptions.IOException2;
import com.belvovio.parser.internal.core.api.system.ms.System.StringHelper;

public class FileHelper {

    /**
     * Passes the fixed values 2 and 3 to the two-int FileStream constructor, unlike the
     * four-argument forms below.
     */
    public static FileStream create(String path) {
        return new FileStream(path, 2, 3);
    }

    public static void delete(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        // Runs after the null check because trimming a null path would fail; a whitespace-only
        // path is rejected here.
        if (StringHelper.trim(path).length() == 0) {
            throw new ArgumentException3("path");
        }
        // The parent directory is checked only when the path yields a non-empty directory part, so
        // a bare name such as "a.txt" skips this check.
        String directoryName = DiagramProduct.getDirectoryName(path);
        if (!StringHelper.isNullOrEmpty(directoryName)) {
            if (!Group.directoryExists(directoryName)) {
                throw new DirectoryNotFoundException2(StringHelper
                        .format("Could not find a part of the path \"{0}\".", new Object[]{path}));
            }
        }
        java.io.File file = new java.io.File(path);
        // A missing file, or a path naming a directory, is ignored without error; only a failed
        // delete of an existing regular file throws.
        if (file.isFile() && file.exists()) {
            boolean deleted = file.delete();
            if (!deleted) {
                throw new IOException2("File was not deleted: " + path);
            }
        }
    }

    /**
     * Never throws: null, empty, directory paths and a SecurityException from the check all give
     * false.
     */
    public static boolean exists(String path) {
        boolean fileExists = false;
        if (path == null) {
            return fileExists;
        }
        if (path.length() == 0) {
            return fileExists;
        }
        java.io.File file = new java.io.File(path);
        try {
            fileExists = file.isFile() && file.exists();
        } catch (SecurityException ex) {
            fileExists = false;
        }
        return fileExists;
    }

    public static void move(String sourceFileName, String destFileName) {
        if (sourceFileName == null) {
            throw new ArgumentNullException("sourceFileName");
        }
        if (destFileName == null) {
            throw new ArgumentNullException("destFileName");
        }
        // The empty check comes before the trim check so an empty name gets the message naming the
        // parameter; a whitespace-only name gets the generic message.
        if (sourceFileName.length() == 0) {
            throw new ArgumentException3("An empty file name is not valid.", "sourceFileName");
        }
        if (StringHelper.trim(sourceFileName).length() == 0) {
            throw new ArgumentException3("The file name is not valid.");
        }
        if (destFileName.length() == 0) {
            throw new ArgumentException3("An empty file name is not valid.", "destFileName");
        }
        if (StringHelper.trim(destFileName).length() == 0) {
            throw new ArgumentException3("The file name is not valid.");
        }
        java.io.File source = new java.io.File(sourceFileName);
        java.io.File target = new java.io.File(destFileName);
        // Checks run in order (missing source, source not a regular file, existing target), so an
        // existing target, file or directory, is never overwritten.
        if (!source.exists()) {
            throw new FileNotFoundException2("No such source file: " + sourceFileName, sourceFileName);
        }
        if (!source.isFile()) {
            throw new IOException2("Can't move directory: " + sourceFileName);
        }
        if (target.exists()) {
            throw new IOException2("Such directory already exist: " + target.getAbsolutePath());
        }
        // java.io.File.renameTo reports failure only through its boolean result, so false becomes
        // an IOException2.
        boolean moved = source.renameTo(target);
        if (!moved) {
            throw new IOException2("File was not moved");
        }
    }

    /**
     * The access argument depends on mode: 6 gives 2, any other mode gives 3, and share is always
     * 0; for example openWithMode(p, 4) builds FileStream(p, 4, 3, 0).
     */
    public static FileStream openWithMode(String path, int mode) {
        return new FileStream(
                path,
                mode,
                (mode == 6)
                        ? 2
                        : 3,
                0);
    }

    public static FileStream open(String path, int mode, int access, int share) {
        return new FileStream(path, mode, access, share);
    }

    /**
     * Fixed argument set (3, 1, 1); readAllBytes opens through this method.
     */
    public static FileStream openRead(String path) {
        return new FileStream(path, 3, 1, 1);
    }

    public static IndexRange openRange(String path) {
        return new IndexRange(path);
    }

    public static byte[] readAllBytes(String path) {
        FileStream fs = FileHelper.openRead(path);
        try {
            long len = fs.getLength();
            // A Java array cannot hold more than Integer.MAX_VALUE bytes, so larger files are
            // refused before the int cast could truncate the length.
            if (len > Integer.MAX_VALUE) {
                throw new IOException2("Reading more than 2GB with this call is not supported");
            }
            int pos = 0;
            byte[] bytes = new byte[(int) len];
            // n counts bytes still wanted and each read fills from index bytes.length - n; with
            // len 10, a read returning 6 leaves n = 4 and the next read starts at index 6. A
            // zero-length file skips the loop and returns an empty array.
            for (int n = (int) len; n > 0; n -= pos) {
                pos = fs.read(bytes, bytes.length - n, n);
                // A read returning 0 while bytes are still expected means the stream ended before
                // its reported length.
                if (pos == 0) {
                    throw new IOException2("Unexpected end of stream");
                }
            }
            return bytes;
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }
}
