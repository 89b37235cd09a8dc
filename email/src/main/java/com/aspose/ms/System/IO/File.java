package com.aspose.ms.System.IO;

import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.system.io.FileStream;

/** File operations by path. */
public final class File {
    private File() {
    }

    /** Opens an existing file for reading. */
    public static FileStream open(String path) {
        return FileStreamFactory.openRead(path);
    }

    public static boolean exists(String path) {
        return FileStreamFactory.fileExists(path);
    }
}
