package com.aspose.email.internal.n;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Directory helpers. */
public final class DirectoryUtils {

    private DirectoryUtils() {
    }

    /** Creates the directory and any missing parents; an existing directory is left as it is. */
    public static void createDirectory(String path) {
        try {
            Files.createDirectories(new File(path).toPath());
        } catch (IOException e) {
            throw new com.aspose.email.system.exceptions.IOException(e.getMessage());
        }
    }
}
