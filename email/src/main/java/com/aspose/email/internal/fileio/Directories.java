package com.aspose.email.internal.fileio;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.IOException;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Files and directories utility class.
 */
public class Directories {
    /**
     * Creates a directory with the specified path.
     *
     * @param path A path to the directory.
     * @return Returns the created directory.
     * @throws ArgumentNullException if path is null.
     * @throws ArgumentException     if the path is empty or blank after trimming.
     * @throws IOException           if the directory could not be created.
     */
    public static DirectoryInfo createDirectory(final String path) {
        if (path == null) {
            throw new ArgumentNullException(EncodedStrings.decode(""));
        }

        if (path.length() == 0) {
            throw new ArgumentException(EncodedStrings.decode(""));
        }

        if (StringUtil.trim(path).length() == 0) {
            throw new ArgumentException(EncodedStrings.decode(""));
        }

        File file = new File(path);

        if ((file.mkdirs() == false) && ((file.isDirectory() == false) || (file.exists() == false))) {
            throw new IOException(EncodedStrings.decode(""));
        } else {
            return new DirectoryInfo(path, true);
        }

    }

    /**
     * Checks if the given path points to a directory.
     *
     * @param path The path to check.
     * @return Returns <code>true</code> if the path points to a directory,
     * <code>false</code> otherwise.
     */
    public static boolean isDirectory2(final String path) {
        if (path == null) {
            return false;
        }

        if (path.length() == 0) {
            return false;
        }

        final File file = new File(path);

        return file.isDirectory();
    }

    /**
     * Gets the parent directory of the absolute form of a fixed path.
     *
     * @return Returns the parent directory path.
     */
    public static String resolveParentDirectory() {
        File file = new File(EncodedStrings.decode(""));

        return new File(file.getAbsolutePath()).getParent();
    }

    /**
     * Gets a list of the specified directory.
     *
     * @param path A path to a directory.
     * @return Returns an array of directory entries.
     */
    public static String[] listEntries(final String path) {
        if (path == null) {
            throw new ArgumentNullException(EncodedText.decode(""));
        }

        return listMatching(path, EncodedText.decode(""));
    }

    /**
     * Gets a list of the files of the specified directory that match the specified
     * search pattern.
     *
     * @param path       A path to a directory.
     * @param expression A search expression.
     * @return Returns an array of matched entries.
     */
    public static String[] listMatching(final String path, final String expression) {
        if (path == null) {
            throw new ArgumentNullException(EncodedText.decode(""));
        }

        File file = new File(path);
        FilenameFilter filter = new PatternFilter(expression, true);
        String[] result = new String[]{};
        String[] list = file.list(filter);

        if (list != null) {
            result = new String[list.length];

            for (int i = 0; i < result.length; i++) {
                result[i] = PathHelper.combine(file.getAbsolutePath(), list[i]);
            }

        }

        return result;
    }
}
