package com.aspose.email.internal.io;

import com.aspose.email.system.io.FileStream;

/** Opening file streams; delegates to {@link FileHelper}. */
public final class ExtendedFileStream {
    private ExtendedFileStream() {
    }

    /** Opens the file with the given file mode and access. */
    public static FileStream openRead(String path, int mode, int access) {
        return FileHelper.open(path, mode, access);
    }

    public static FileStream openWrite(String path) {
        return FileHelper.openWrite(path);
    }
}
