/*
 * Static helpers that open, copy, move, replace, delete and read or write whole files by path,
 * built on java.io.File streams and this package's FileStream, ProcessStreamReader and LineReader.
 * Argument checks run before any file system access, and failures surface as
 * ArgumentNullException3, ArgumentException, MissingFileException, MissingDirectoryException or
 * FileAlreadyExistsException, the last also standing in for I/O errors. replace is composed from
 * copy and delete, the copyText methods from readAllText and a LineReader, and each whole-file
 * read or write method opens one stream or reader and disposes it in a finally block.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.fileio;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileStreams {
    public static FileStream open(String path, int mode) {
        // Without an explicit access, mode 6 gets access 2 and every other mode gets 3; share is 0
        // here and in the next overload.
        return new FileStream(path, mode, mode == 6 ? 2 : 3, 0);
    }

    public static FileStream open(String path, int mode, int access) {
        return new FileStream(path, mode, access, 0);
    }

    public static FileStream open(String path, int mode, int access, int share) {
        return new FileStream(path, mode, access, share);
    }

    public static void copy(String sourceFileName, String destFileName) {
        copy(sourceFileName, destFileName, false);
    }

    /**
     * Copies byte for byte; the checks run in order so the first failing one decides the
     * exception: null arguments, empty or blank names, then a missing, non-file or unreadable
     * source.
     */
    public static void copy(String sourceFileName, String destFileName, boolean overwrite) {
        if (null == sourceFileName)
            throw new ArgumentNullException3("sourceFileName");

        if (null == destFileName)
            throw new ArgumentNullException3("destFileName");

        if (0 == sourceFileName.length())
            throw new ArgumentException("An empty file name is not valid.", "sourceFileName");

        if (0 == StringHelper.trim(sourceFileName).length())
            throw new ArgumentException("The file name is not valid.");

        if (0 == destFileName.length())
            throw new ArgumentException("An empty file name is not valid.", "destFileName");

        if (0 == StringHelper.trim(destFileName).length())
            throw new ArgumentException("The file name is not valid.");

        File source = new File(sourceFileName);
        File dest = new File(destFileName);

        if (!source.exists())
            throw new MissingFileException("FileCopy: no such source file: " + sourceFileName, sourceFileName);

        if (!source.isFile())
            throw new FileAlreadyExistsException("FileCopy: can't copy directory: " + sourceFileName);

        if (!source.canRead())
            throw new FileAlreadyExistsException("FileCopy: source file is unreadable: " + sourceFileName);

        // Only identical strings are caught here, so two different spellings of one file pass this
        // check.
        if (sourceFileName.equals(destFileName))
            throw new FileAlreadyExistsException("Can't copy file to itsalf : " + sourceFileName);

        // A directory destination gets the source's file name appended: copying in/a.txt to an
        // existing directory out writes out/a.txt, and the existence checks below apply to that
        // file.
        if (dest.isDirectory())
            dest = new File(dest, source.getName());

        if (dest.exists()) {
            if (!overwrite) {
                throw new FileAlreadyExistsException("Destination file alresdy exist :" + dest.getAbsolutePath());
            }
        } else {
            // A new destination needs an existing, writable parent directory; a bare name such as
            // b.txt has no parent, so the working directory from user.dir is checked instead.
            String parent = dest.getParent();

            if (parent == null)
                parent = System.getProperty("user.dir");

            File destDir = new File(parent);

            if (!destDir.exists())
                throw new FileAlreadyExistsException("FileCopy: destination directory doesn't exist: " + parent);
            else if (destDir.isFile())
                throw new FileAlreadyExistsException("FileCopy: destination is not a directory: " + parent);
            else if (!destDir.canWrite())
                throw new FileAlreadyExistsException("FileCopy: destination directory is unwriteable: " + parent);
        }

        FileInputStream input = null;
        FileOutputStream output = null;

        try {
            input = new FileInputStream(source);
            // Opening the FileOutputStream truncates an existing destination, which is only
            // reached when overwrite is true.
            output = new FileOutputStream(dest);

            byte[] buffer = new byte[4096];

            int read;
            // Only the bytes actually read are written, so the last partial block is not padded; a
            // 10000-byte file takes writes of 4096, 4096 and 1808 bytes.
            while ((read = input.read(buffer)) != -1)
                output.write(buffer, 0, read);
        } catch (FileNotFoundException e) {
            // A stream that cannot be opened becomes MissingFileException and any other I/O error
            // FileAlreadyExistsException, keeping only the message.
            throw new MissingFileException(e.getMessage());
        } catch (IOException e) {
            throw new FileAlreadyExistsException(e.getMessage());
        } finally {
            // Each stream is closed in its own try so that a failure closing the input does not
            // skip closing the output.
            if (input != null)
                try {
                    input.close();
                } catch (IOException e) {
                    // close failure is ignored
                }

            if (output != null)
                try {
                    output.close();
                } catch (IOException e) {
                    // close failure is ignored
                }
        }
    }

    /**
     * A blank path is rejected, and the containing directory must exist unless
     * StringHelper.isDirectoryName accepts it; after that a missing file or a path naming a
     * directory returns silently, and only a failed delete of an existing regular file throws.
     */
    public static void delete(String path) {
        if (null == path)
            throw new ArgumentNullException3("path");
        if (0 == StringHelper.trim(path).length())
            throw new ArgumentException("path");
        String directory = PathUtils.getDirectoryPath(path);
        if (!StringHelper.isDirectoryName(directory) && !Directories.exists(directory))
            throw new MissingDirectoryException(StringHelper.format("Could not find a part of the path \"{0}\".", path));
        File file = new File(path);
        if (file.isFile() && file.exists() && !file.delete())
            throw new FileAlreadyExistsException("File was not deleted: " + path);
    }

    public static FileStream openRead(String path) {
        return new FileStream(path, 3, 1, 1);
    }

    public static FileStream openWrite(String path) {
        return new FileStream(path, 2, 3);
    }

    /**
     * Never throws: null or empty paths give false, and so does a directory, because isFile is
     * required.
     */
    public static boolean fileExists(String path) {
        boolean result = false;
        if (path == null)
            return result;
        if (path.length() == 0)
            return result;

        File file = new File(path);
        return file.isFile() && file.exists();
    }

    public static ProcessStreamReader openText(String path) {
        return new ProcessStreamReader(path);
    }

    public static LineReader openLineReader(String path) {
        return new LineReader(path, false);
    }

    /**
     * The boolean passed to LineReader is the only difference from openLineReader, and only this
     * variant checks for null itself.
     */
    public static LineReader openAppendLines(String path) {
        if (null == path)
            throw new ArgumentNullException3("path");
        return new LineReader(path, true);
    }

    public static FileStream openCreate(String path) {
        return new FileStream(path, 4, 2, 0);
    }

    /**
     * Renames the file after the same argument checks as copy; any existing destination, file or
     * directory, is refused rather than overwritten, and a false result from File.renameTo becomes
     * FileAlreadyExistsException.
     */
    public static void move(String sourceFileName, String destFileName) {
        if (null == sourceFileName)
            throw new ArgumentNullException3("sourceFileName");

        if (null == destFileName)
            throw new ArgumentNullException3("destFileName");

        if (0 == sourceFileName.length())
            throw new ArgumentException("An empty file name is not valid.", "sourceFileName");

        if (0 == StringHelper.trim(sourceFileName).length())
            throw new ArgumentException("The file name is not valid.");

        if (0 == destFileName.length())
            throw new ArgumentException("An empty file name is not valid.", "destFileName");

        if (0 == StringHelper.trim(destFileName).length())
            throw new ArgumentException("The file name is not valid.");

        File source = new File(sourceFileName);
        File dest = new File(destFileName);

        if (!source.exists())
            throw new MissingFileException("No such source file: " + sourceFileName, sourceFileName);

        if (!source.isFile())
            throw new FileAlreadyExistsException("Can't move directory: " + sourceFileName);

        if (dest.exists())
            throw new FileAlreadyExistsException("Such directory already exist: " + dest.getAbsolutePath());

        if (!source.renameTo(dest))
            throw new FileAlreadyExistsException("File was not moved");
    }

    public static void replace(String sourceFileName, String destFileName, String backupFileName) {
        replace(sourceFileName, destFileName, backupFileName, false);
    }

    // ignoreMissing is not used
    public static void replace(String sourceFileName, String destFileName, String backupFileName, boolean ignoreMissing) {
        // Checks that none of the three paths is a directory and that source and destination exist
        // and are different files, then calls copy from destination to backup, copy from source to
        // destination and delete on the source, in that order, each with copy's own checks and no
        // overwrite.
        if (null == sourceFileName)
            throw new ArgumentNullException3("sourceFileName");
        if (null == destFileName)
            throw new ArgumentNullException3("destinationFileName");
        if (0 == StringHelper.trim(sourceFileName).length())
            throw new ArgumentException("sourceFileName");
        if (0 == StringHelper.trim(destFileName).length())
            throw new ArgumentException("destinationFileName");

        File source = new File(sourceFileName);
        File dest = new File(destFileName);
        File backup = new File(backupFileName);
        if (source.isDirectory())
            throw new FileAlreadyExistsException(StringHelper.format("{0} is a directory", sourceFileName));
        if (dest.isDirectory())
            throw new FileAlreadyExistsException(StringHelper.format("{0} is a directory", destFileName));
        if (backup.isDirectory())
            throw new FileAlreadyExistsException(StringHelper.format("{0} is a directory", backupFileName));
        if (!source.exists())
            throw new MissingFileException(StringHelper.format("{0} does not exist", sourceFileName), sourceFileName);
        if (!dest.exists())
            throw new MissingFileException(StringHelper.format("{0} does not exist", destFileName), destFileName);
        // Both sides are made absolute first, so a relative name and the absolute path it resolves
        // to against the working directory reach isSamePath in the same form.
        if (StringHelper.isSamePath(source.getAbsolutePath(), dest.getAbsolutePath()))
            throw new FileAlreadyExistsException(
                    (StringHelper.format("Source and destination arguments are the same file.")));
        copy(destFileName, backupFileName);
        copy(sourceFileName, destFileName);
        delete(sourceFileName);
    }

    /**
     * Files longer than Integer.MAX_VALUE bytes are refused because the result is a single array;
     * otherwise the loop keeps reading at offset until toRead reaches zero, since one read may
     * return fewer bytes than asked.
     */
    public static byte[] readAllBytes(String path) {
        FileStream stream = openRead(path);
        try {
            long length = stream.getLength();
            if (length > Integer.MAX_VALUE)
                throw new FileAlreadyExistsException("Reading more than 2GB with this call is not supported");
            byte[] bytes = new byte[(int) length];
            int bytesRead, offset = 0, toRead = (int) length;
            while (toRead > 0) {
                bytesRead = stream.read(bytes, offset, toRead);
                // A read that returns 0 before the expected length is reached is treated as the
                // file ending early.
                if (bytesRead == 0)
                    throw new FileAlreadyExistsException("Unexpected end of stream");
                offset += bytesRead;
                toRead -= bytesRead;
            }
            return bytes;
        } finally {
            stream.dispose();
        }
    }

    public static String[] readAllLines(String path) {
        ProcessStreamReader reader = openText(path);
        try {
            return readLines(reader);
        } finally {
            reader.dispose();
        }
    }

    public static String[] readAllLines(String path, CodePageEncoding encoding) {
        ProcessStreamReader reader = new ProcessStreamReader(path, encoding);
        try {
            return readLines(reader);
        } finally {
            reader.dispose();
        }
    }

    /**
     * Collects readLine results until the reader reports end of stream, so an empty file yields an
     * empty array.
     */
    static String[] readLines(ProcessStreamReader reader) {
        List lines = new List();
        while (!reader.isEndOfStream()) {
            lines.addItem(reader.readLine());
        }
        return (String[]) lines.toArray(new String[0]);
    }

    /**
     * Reads the whole file into one string with readToEnd; the reader is disposed even when
     * reading throws.
     */
    public static String readAllText(String path) {
        ProcessStreamReader reader = new ProcessStreamReader(path);
        try {
            return reader.readToEnd();
        } finally {
            reader.dispose();
        }
    }

    public static String readAllText(String path, CodePageEncoding encoding) {
        ProcessStreamReader reader = new ProcessStreamReader(path, encoding);
        try {
            return reader.readToEnd();
        } finally {
            reader.dispose();
        }
    }

    public static void writeAllBytes(String path, byte[] bytes) {
        FileStream stream = openWrite(path);
        try {
            stream.write(bytes, 0, bytes.length);
        } finally {
            stream.dispose();
        }
    }

    public static void writeAllLines(String path, String[] lines) {
        LineReader writer = new LineReader(path);
        try {
            writeLines(writer, lines);
        } finally {
            writer.dispose();
        }
    }

    public static void writeAllLines(String path, String[] lines, CodePageEncoding encoding) {
        LineReader writer = new LineReader(path, false, encoding);
        try {
            writeLines(writer, lines);
        } finally {
            writer.dispose();
        }
    }

    /**
     * Lines are written in array order; an empty array writes nothing from this loop.
     */
    static void writeLines(LineReader writer, String[] lines) {

        for (String line : lines) {
            writer.writeLine(line);
        }
    }

    /**
     * Defaults to UTF-8, which the other overload then hands to its LineReader.
     */
    public static void writeAllText(String path, String text) {
        writeAllText(path, text, CodePageEncoding.getUtf8Encoding());
    }

    public static void writeAllText(String path, String text, CodePageEncoding encoding) {
        LineReader writer = new LineReader(path, false, encoding);
        try {
            writer.writeTo(text);
        } finally {
            writer.dispose();
        }
    }

    /**
     * The whole source is read into memory before the destination is opened, so the destination
     * LineReader exists only for the write and is disposed in finally.
     */
    public static void copyText(String sourceFileName, String destFileName) {
        String text = readAllText(sourceFileName);
        LineReader reader = new LineReader(destFileName, false);
        try {
            reader.writeTo(text);
        } finally {
            if (reader != null)
                reader.dispose();
        }
    }

    /**
     * The one encoding is used both to decode the source and to encode the destination.
     */
    public static void copyText(String sourceFileName, String destFileName, CodePageEncoding encoding) {
        String text = readAllText(sourceFileName, encoding);
        LineReader reader = new LineReader(destFileName, false, encoding);
        try {
            reader.writeTo(text);
        } finally {
            if (reader != null)
                reader.dispose();
        }
    }
}
