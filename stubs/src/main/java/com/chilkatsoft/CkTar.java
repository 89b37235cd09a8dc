/*
 * Stand-in for Chilkat's CkTar (com.chilkatsoft, a native library that can't be had here).
 * Only the members the programs call; the archive is written with Apache Commons Compress,
 * no native code is loaded.
 */
package com.chilkatsoft;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;

/**
 * Collects directory trees with {@link #AddDirRoot(String)} and writes them into one
 * gzip-compressed tar with {@link #WriteTarGz(String)}. Entry names are the paths below each
 * root, with '/' as separator. Like the original, nothing throws: failures return false.
 */
public class CkTar {

    private final List<File> roots = new ArrayList<File>();
    private String writeFormat = "gnu";

    /** No unlock code is needed here: always true. */
    public boolean UnlockComponent(String unlockCode) {
        return true;
    }

    /** "gnu" (the default) stores long names as GNU entries; "pax" as POSIX headers. */
    public void put_WriteFormat(String format) {
        writeFormat = format;
    }

    /** Adds a directory tree for the next write; false if it is no directory. */
    public boolean AddDirRoot(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.isDirectory()) {
            return false;
        }
        roots.add(dir);
        return true;
    }

    /** Writes every added tree into a .tar.gz at tgzPath. */
    public boolean WriteTarGz(String tgzPath) {
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(tgzPath));
                GzipCompressorOutputStream gz = new GzipCompressorOutputStream(out);
                TarArchiveOutputStream tar = new TarArchiveOutputStream(gz)) {
            if ("pax".equalsIgnoreCase(writeFormat)) {
                tar.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
            } else {
                tar.setLongFileMode(TarArchiveOutputStream.LONGFILE_GNU);
            }
            tar.setBigNumberMode(TarArchiveOutputStream.BIGNUMBER_POSIX);
            for (File root : roots) {
                addChildren(tar, root, "");
            }
            tar.finish();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void addChildren(TarArchiveOutputStream tar, File dir, String prefix) throws IOException {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            String name = prefix + child.getName();
            if (child.isDirectory()) {
                tar.putArchiveEntry(new TarArchiveEntry(child, name + "/"));
                tar.closeArchiveEntry();
                addChildren(tar, child, name + "/");
            } else if (child.isFile()) {
                tar.putArchiveEntry(new TarArchiveEntry(child, name));
                Files.copy(child.toPath(), tar);
                tar.closeArchiveEntry();
            }
        }
    }
}
