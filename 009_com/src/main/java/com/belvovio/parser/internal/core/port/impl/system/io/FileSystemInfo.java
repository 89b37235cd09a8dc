/*
 * Abstract base for FileInfo2 and DirectoryInfo, holding the full and display paths that subclass
 * constructors fill in once validatePath accepts the input. Subclasses supply getName, and
 * getDirectoryName is derived from that name through DefaultProvider.getDirectoryNameOf.
 */
package com.belvovio.parser.internal.core.port.impl.system.io;

import com.belvovio.parser.internal.c.a.i.t.util2.DateConverter;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.port.impl.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.port.impl.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.runtime.Attribute2;

@Attribute2
public abstract class FileSystemInfo {
    private static final DateConverter minDate = new DateConverter(1601, 1, 1);
    protected String fullPath;
    protected String displayPath;
    boolean resolved = false;

    public abstract String getName();

    public String getFullPath() {
        return fullPath;
    }

    public String getDirectoryName() {
        return DefaultProvider.getDirectoryNameOf(getName());
    }

    /**
     * fullPath stays null until a subclass constructor assigns it after validation.
     */
    protected FileSystemInfo()
    {
        fullPath = null;
    }

    /**
     * Subclass constructors call this before any path conversion, so the provider's path methods
     * never receive a null, empty or all-whitespace path.
     */
    protected void validatePath(String path) {
        if (path == null)
            throw new ArgumentNullException2("path");
        if (StringHelper.trimWhitespace(path).length() == 0)
            throw new ArgumentException2("An empty file name is not valid.");
    }
}
