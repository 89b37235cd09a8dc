package com.aspose.email.internal.fileio;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Provides base methods for a file and a directory.
 */
public abstract class FileSystemEntry {
    private static DateTime epoch = new DateTime(1601, 1, 1);

    /**
     * Gets a name of the entry.
     *
     * @return Returns a name of the entry.
     */
    public abstract String getName();

    /**
     * Gets a path pointed to the entry.
     *
     * @return Returns a path pointed to the entry
     */
    public String getPath() {
        return path;
    }

    protected String path;

    protected String fullPath;

    boolean initialized = false;

    /**
     * Gets the name of the entry normalized by the path helper.
     *
     * @return Returns the normalized name of the entry.
     */
    public String getNormalizedName() {
        return PathHelper.normalizeName(getName());
    }

    protected FileSystemEntry() {
        path = null;
    }

    protected void validatePath(final String path) {
        if (path == null) {
            throw new ArgumentNullException(EncodedStrings.decode(""));
        }

        if (StringUtil.trim(path).length() == 0) {
            throw new ArgumentException(EncodedStrings.decode(""));
        }

    }

}
