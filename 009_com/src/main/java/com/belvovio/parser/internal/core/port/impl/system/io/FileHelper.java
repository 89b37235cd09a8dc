/*
 * Static file helpers for copying, deleting, checking for and reading whole files, plus factory
 * methods that build FileStream or SimpleFileStream from given or fixed arguments. copy validates
 * the names and paths first. It then streams bytes in 4 KB chunks through java.io streams and maps
 * their exceptions to the port's exception types. readAllBytes opens the file through openRead and
 * fills one array sized from the stream length.
 */
package com.belvovio.parser.internal.core.port.impl.system.io;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.port.impl.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.port.impl.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.port.impl.system.Exceptions.IO.FileNotFoundException2;
import com.belvovio.parser.internal.core.port.impl.system.Exceptions.IO.DirectoryNotFoundException2;
import com.belvovio.parser.internal.core.port.impl.system.Exceptions.IO.IOFailureException;
import com.belvovio.parser.internal.io2.FileStream;
import com.belvovio.parser.internal.core.port.impl.runtime.io.SimpleFileStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This class provides helper/utility methods for working with Files.
 *
 */
public class FileHelper {

    public static void copy(String sourceFileName, String destFileName, boolean overwrite) {

        // Checks run in this order: null names, empty names, blank names, then the source's
        // existence, type and readability, then self-copy by name.
        if (sourceFileName == null) {
            throw new ArgumentNullException2("sourceFileName");
        }

        if (destFileName == null) {
            throw new ArgumentNullException2("destFileName");
        }

        if (sourceFileName.length() == 0) {
            throw new ArgumentException2("An empty file name is not valid.", "sourceFileName");
        }

        if (StringHelper.trimWhitespace(sourceFileName).length() == 0) {
            throw new ArgumentException2("The file name is not valid.");
        }

        if (destFileName.length() == 0) {
            throw new ArgumentException2("An empty file name is not valid.", "destFileName");
        }

        if (StringHelper.trimWhitespace(destFileName).length() == 0) {
            throw new ArgumentException2("The file name is not valid.");
        }

        File sourceFile = new File(sourceFileName);
        File destFile = new File(destFileName);
        if (!sourceFile.exists()) {
            throw new FileNotFoundException2("FileCopy: no such source file: " + sourceFileName, sourceFileName);
        }
        if (!sourceFile.isFile()) {
            throw new IOFailureException("FileCopy: can't copy directory: " + sourceFileName);
        }
        if (!sourceFile.canRead()) {
            throw new IOFailureException("FileCopy: source file is unreadable: " + sourceFileName);
        }
        // This comparison happens before any stream opens, because FileOutputStream truncates its
        // file and would wipe out the source.
        if (sourceFileName.equals(destFileName)) {
            throw new IOFailureException("Can't copy file to itsalf : " + sourceFileName);
        }

        // A directory destination receives a file with the source's name, e.g. a.txt copied to
        // /tmp becomes /tmp/a.txt.
        if (destFile.isDirectory()) {
            destFile = new File(destFile, sourceFile.getName());
        }

        if (destFile.exists()) {
            if (!overwrite) {
                throw new IOFailureException("Destination file alresdy exist :" + destFile.getAbsolutePath());
            }
        } else {
            // For a new file the parent must exist, be a directory and be writable; a destination
            // with no parent part is checked against user.dir.
            String parent = destFile.getParent();
            if (parent == null) {
                parent = System.getProperty("user.dir");
            }
            File dir = new File(parent);
            if (!dir.exists()) {
                throw new IOFailureException("FileCopy: destination directory doesn't exist: " + parent);
            }
            if (dir.isFile()) {
                throw new IOFailureException("FileCopy: destination is not a directory: " + parent);
            }
            if (!dir.canWrite()) {
                throw new IOFailureException("FileCopy: destination directory is unwriteable: " + parent);
            }
        }

        FileInputStream from = null;
        FileOutputStream to = null;
        try {
            from = new FileInputStream(sourceFile);
            to = new FileOutputStream(destFile);
            byte[] buffer = new byte[4096];
            int bytesRead;

            while ((bytesRead = from.read(buffer)) != -1) {
                to.write(buffer, 0, bytesRead); // write
            }
        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException, so this handler must stay before
            // the general one to keep its own exception type.
            throw new FileNotFoundException2(e.getMessage());
        } catch (IOException e) {
            throw new IOFailureException(e.getMessage());
        } finally {
            // Close errors are swallowed so they cannot replace an exception already thrown from
            // the copy loop.
            if (from != null) {
                try {
                    from.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (to != null) {
                try {
                    to.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }

    }


    public static FileStream openReadWrite(String file) {
        return new FileStream(file, 2, 3);
    }

    public static void delete(String path) {
        if (path == null) {
            throw new ArgumentNullException2("path");
        }
        if (StringHelper.trimWhitespace(path).length() == 0) {
            throw new ArgumentException2("path");
        }

        // A missing parent directory throws, but a missing file, or a path that names a directory,
        // returns without doing anything.
        String parent = DefaultProvider.getParentPath(path);
        if (!StringHelper.isNullOrEmpty(parent) &&
                !Directory.isDirectory2(parent))
            throw new DirectoryNotFoundException2(StringHelper.formatWithArgs("Could not find a part of the path \"{0}\".", new Object[]{path}));

        File f = new File(path);
        if (f.isFile() && f.exists() && !f.delete()) {
            throw new IOFailureException("File was not deleted: " + path);
        }
    }

    public static boolean exists(String path) {
        // True only for an existing regular file; directories, null, empty and a SecurityException
        // give false.
        if (path == null || path.isEmpty())
            return false;

        File f = new File(path);
        try {
            return f.isFile() && f.exists();
        } catch (java.lang.SecurityException ex) {
            return false;
        }
    }

    public static FileStream openWithMode(String path, int mode)
    {
        return new FileStream(path, mode, mode == 6 ? 2 : 3, 0);
    }

    public static FileStream open(String path, int mode, int access, int share) {
        return new FileStream(path, mode, access, share);
    }

    public static FileStream openRead(String path) {
        return new FileStream(path, 3, 1, 1);
    }

    public static SimpleFileStream openFileStream(String fileName) {
        return new SimpleFileStream(fileName);
    }

    public static byte[] readAllBytes(String fileName) {

        FileStream input = openRead(fileName);
        try {
            long size = input.getLength();

            // The whole file goes into one array, and Java arrays are int-indexed, so lengths
            // above Integer.MAX_VALUE are rejected before allocation.
            if (size > Integer.MAX_VALUE) {
                throw new IOFailureException("Reading more than 2GB with this call is not supported");
            }

            int offset = 0;
            byte[] bytes = new byte[(int) size];

            int remaining = bytes.length;
            // read may return fewer bytes than asked, so the loop advances offset until the array
            // is full; a 0 return before then is treated as a truncated file.
            while (remaining > 0) {
                int chunk = input.read(bytes, offset, remaining);
                if (chunk == 0) {
                    throw new IOFailureException("Unexpected end of stream");
                }

                offset += chunk;
                remaining -= chunk;
            }

            return bytes;
        } finally {
            // Disposing in finally releases the stream on both the normal path and the exception
            // path.
            input.dispose();
        }
    }
}
