package com.aspose.email.internal.fileio;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.DirectoryNotFoundException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.StreamReader;

import java.io.File;

/**
 * Files and directories utility class.
 */
public class FileUtil {
    /**
     * Opens a file stream for the given path with a fixed mode and access.
     *
     * @param path A path to the file to open.
     * @return Returns an opened file stream.
     */
    public static FileStream openFile(final String path) {
        return new FileStream(path, 2, 3);
    }

    /**
     * Deletes the specified file.
     *
     * @param path The path to the file to delete.
     * @throws ArgumentNullException      if path is null.
     * @throws ArgumentException          if path is blank after trimming.
     * @throws DirectoryNotFoundException if parent directory denoted by the path
     *                                    cannot be found.
     * @throws IOException                if an existing file cannot be deleted.
     */
    public static void deleteFile(final String path) {
        if (path == null) {
            throw new ArgumentNullException(EncodedText.decode(""));
        }

        if (StringUtil.trim(path).length() == 0) {
            throw new ArgumentException(
                    EncodedText.decode(""));
        }

        final String parent = PathHelper.getDirectoryName(path);

        if ((StringUtil.isNullOrEmpty(parent) == false)
                && (Directories.isDirectory2(parent) == false)) {
            throw new DirectoryNotFoundException(StringUtil.format(
                    EncodedText.decode(""), new Object[]{path}));
        }

        File file = new File(path);

        if ((file.isFile()) && (file.exists())) {
            if (file.delete() == false) {
                throw new IOException(
                        EncodedText.decode("") + path);
            }
        }
    }

    /**
     * Checks if file exists.
     *
     * @param path File path to check.
     * @return <code>True</code> if file exists.
     */
    public static boolean fileExists(final String path) {
        boolean result = false;

        if (path == null) {
            return result;
        }

        if (path.length() == 0) {
            return result;
        }

        File file = new File(path);

        return (file.isFile() && file.exists());
    }

    /**
     * Opens a file stream with the given path using the specified mode.
     *
     * @param path A path to the file.
     * @param mode The file mode.
     * @return Returns an opened file stream.
     */
    public static FileStream openFileWithMode(final String path, int mode) {
        return new FileStream(path, mode, (mode == 6) ? 2
                : 3, 0);
    }

    /**
     * Opens a file stream with the given path using the specified
     * mode and access type.
     *
     * @param path A path to the file.
     * @param mode The file mode.
     * @param type An access type to the opened file.
     * @return Returns an opened file stream.
     */
    public static FileStream openFileWithAccess(final String path,
                                                int mode, int type) {
        return new FileStream(path, mode, type, 0);
    }

    /**
     * Opens a file stream with the given path using fixed mode, access and sharing.
     *
     * @param path A path to the file.
     * @return Returns an opened file stream.
     */
    public static FileStream createFile(final String path) {
        return new FileStream(path, 3, 1, 1);
    }

    /**
     * Opens a file of text for reading.
     *
     * @param path A path to the file.
     * @return Returns an opened reader.
     */
    public static StreamReader openReader(final String path) {
        return new StreamReader(path);
    }

    /**
     * Opens a file stream with the given path using fixed mode and access.
     *
     * @param path A path to the file.
     * @return Returns an opened file stream.
     */
    public static FileStream createWriter(final String path) {
        return new FileStream(path, 4, 2, 0);
    }

    /**
     * Opens a file, reads it to the end, and then closes the file.
     *
     * @param path A path to an existing file to be read.
     * @return Returns a content of the file.
     */
    public static String readAllText(final String path) {
        StreamReader reader = new StreamReader(path);

        try {
            return reader.readToEnd();
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }
}
