package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.core.port.impl.system.io.FileHelper;
import com.belvovio.parser.internal.io2.Stream;

/**
 * The font source file.
 */
public class FilePathFontSource extends FontSource {
    private final String path;

    /**
     * Gets the file path.
     *
     * @return The filePath.
     */
    public String getPath() {
        return path;
    }

    /**
     * Initializes a new instance of the {@link FilePathFontSource} class.
     *
     * @param filePath The file path.
     */
    public FilePathFontSource(String filePath) {
        this.path = filePath;
    }

    /**
     * Opens the file again on every call; the caller owns the returned stream.
     */
    @Override
    public Stream openStream() {
        return FileHelper.openRead(path);
    }

    @Override
    public boolean exists() {
        // A null path reports false instead of reaching the file check.
        if (path == null) {
            return false;
        }

        return FileHelper.exists(path);
    }
}
