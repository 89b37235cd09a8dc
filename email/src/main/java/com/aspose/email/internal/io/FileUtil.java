package com.aspose.email.internal.io;

import com.aspose.email.system.io.FileStream;
import java.io.File;

/**
 * File operations by path, as the mail library's callers name them; the work is done by {@link FileHelper}.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /** True when path names an existing file. */
    public static boolean exists(String path) {
        return FileHelper.exists(path);
    }

    /** Deletes the file if it is there. */
    public static void delete(String path) {
        FileHelper.delete(path);
    }

    /** Creates the file (emptying one that is there) for reading and writing. */
    public static FileStream create(String path) {
        return FileHelper.create(path);
    }

    /** The absolute "file:" URI of a local path. */
    public static String toFileUri(String path) {
        return new File(path).getAbsoluteFile().toURI().toString();
    }
}
