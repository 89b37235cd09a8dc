package com.aspose.email.internal.io;

import com.aspose.email.system.io.FileStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File operations by path. File modes and accesses are numbered as FileStream takes them:
 * modes 1 create new, 2 create, 3 open, 4 open or create, 5 truncate, 6 append; accesses 1 read, 2 write, 3 both.
 */
public final class FileHelper {
    private FileHelper() {
    }

    public static boolean exists(String path) {
        return path != null && new File(path).isFile();
    }

    public static boolean fileExists(String path) {
        return exists(path);
    }

    /**
     * Deletes the file if it is there.
     */
    public static void delete(String path) {
        File f = new File(path);
        if (f.exists() && !f.delete()) {
            throw new UncheckedIOException(new IOException("Cannot delete " + path));
        }
    }

    public static String getFullPath(String path) {
        return new File(path).getAbsolutePath();
    }

    /** Opens an existing file for reading. */
    public static FileStream openRead(String path) {
        return new FileStream(path, 3, 1);
    }

    public static FileStream open(String path) {
        return openRead(path);
    }

    public static FileStream openFile(String path) {
        return openRead(path);
    }

    public static FileStream openStream(String path) {
        return openRead(path);
    }

    /** Opens the file with the mode, for writing in append mode and for reading and writing otherwise. */
    public static FileStream open(String path, int mode) {
        return new FileStream(path, mode, mode == 6 ? 2 : 3);
    }

    public static FileStream open(String path, int mode, int access) {
        return new FileStream(path, mode, access);
    }

    /** Creates the file (emptying one that is there) for reading and writing. */
    public static FileStream create(String path) {
        return new FileStream(path, 2, 3);
    }

    public static FileStream createStream(String path) {
        return create(path);
    }

    public static FileStream createFileStream(String path) {
        return create(path);
    }

    public static FileStream openFileStream(String path) {
        return create(path);
    }

    /** Opens or creates the file for writing, from its start. */
    public static FileStream openWrite(String path) {
        return new FileStream(path, 4, 2);
    }

    public static FileStream openWriteStream(String path) {
        return openWrite(path);
    }

    public static byte[] readBytes(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The text of the file, UTF-8 unless it starts with a UTF-16 byte order mark. */
    public static String readAllText(String path) {
        byte[] b = readBytes(path);
        if (b.length >= 2 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xFE) {
            return new String(b, 2, b.length - 2, StandardCharsets.UTF_16LE);
        }
        if (b.length >= 2 && (b[0] & 0xFF) == 0xFE && (b[1] & 0xFF) == 0xFF) {
            return new String(b, 2, b.length - 2, StandardCharsets.UTF_16BE);
        }
        if (b.length >= 3 && (b[0] & 0xFF) == 0xEF && (b[1] & 0xFF) == 0xBB && (b[2] & 0xFF) == 0xBF) {
            return new String(b, 3, b.length - 3, StandardCharsets.UTF_8);
        }
        return new String(b, StandardCharsets.UTF_8);
    }
}
