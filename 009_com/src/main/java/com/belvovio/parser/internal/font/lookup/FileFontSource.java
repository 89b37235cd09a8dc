/*
 * Reads font data from a file on disk. The path given at construction is opened as a byte stream
 * when asked for, and can be checked for existence first. Two sources are equal when their paths
 * are the same exact, case-sensitive string, and two null paths also count as equal; hashCode
 * follows the same rule.
 */
package com.belvovio.parser.internal.font.lookup;

import com.belvovio.parser.internal.core.compat.runtime.system.io.PathHelper;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class FileFontSource extends FontSource {
    private final String path;

    public final String getPath() {
        return this.path;
    }

    public FileFontSource(String path) {
        this.path = path;
    }

    @Override
    public ByteStream openStream() {
        return PathHelper.openFile(this.getPath());
    }

    @Override
    public boolean exists() {
        // A null path means there is no file, so the helper is never called with null.
        if (this.getPath() == null) {
            return false;
        }
        return PathHelper.fileExists(this.getPath());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && this.getClass() == other.getClass()) {
            FileFontSource source = (FileFontSource) other;
            if (this.path != null ? !this.path.equals(source.path) : source.path != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.path != null ? this.path.hashCode() : 0;
    }
}
