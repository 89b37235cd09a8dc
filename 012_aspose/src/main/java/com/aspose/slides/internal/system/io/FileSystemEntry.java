/*
 * Base for file system entries that hold a path and a name, leaving existence, the name and flush
 * to subclasses. It gives subclasses a path check and a disposed flag, and reads the last-modified
 * time of the path through java.io.File.
 */
package com.aspose.slides.internal.system.io;

import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.compat.system.ArgumentException2;
import com.aspose.slides.compat.system.DateTime;
import com.aspose.slides.compat.system.SerializableAttribute;
import com.aspose.slides.compat.system.StringUtil;

import java.io.File;
import java.util.Date;

@SerializableAttribute
abstract public class FileSystemEntry {
    /**
     * 1601-01-01 is the fallback for getLastWriteTime, copied on each call rather than returned
     * directly.
     */
    private static DateTime minDate = new DateTime(1601, 1, 1);
    protected String path;
    protected String name;
    boolean disposed = false;

    abstract public boolean exists();

    abstract public String getName();

    public String getPath() {
        return path;
    }

    public String getNormalizedName() {
        return PathUtil.normalizeName(getName());
    }

    abstract public void flush();

    public void dispose() {
        setDisposed(true);
    }

    protected FileSystemEntry() {
        path = null;
    }

    /**
     * Every call leaves disposed true: passing false to a disposed entry returns early, and any
     * other call sets the flag.
     */
    void setDisposed(boolean value) {
        if (disposed && !value) {
            return;
        }

        disposed = true;
    }

    /**
     * A null path throws ArgumentNullException2, and a path that trims to empty throws
     * ArgumentException2.
     */
    protected void checkPath(String path) {
        if (path == null) {
            throw new ArgumentNullException2("path");
        }

        if (StringUtil.trim(path).length() == 0) {
            throw new ArgumentException2("An empty file name is not valid.");
        }
    }

    /**
     * Falls back to 1601-01-01 when path is null or does not name a regular file, so directories
     * and missing paths give that date.
     */
    public DateTime getLastWriteTime() {
        DateTime result = minDate.copy();

        if (path != null) {
            File file = new File(path);
            if (file.isFile()) {
                long lastModifiedLong = file.lastModified();
                Date lastModifiedDate = new Date(lastModifiedLong);
                result = DateTime.fromDate(lastModifiedDate);
            }
        }

        return result;
    }
}
