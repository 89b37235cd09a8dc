/*
 * Static helpers over java.io.File for creating, testing and listing directories. In the listing
 * methods, File.list calls WildcardFilter for each entry, and the filter turns the wildcard search
 * pattern into a regular expression. Each accepted name is then joined to the given path with
 * PathUtil.combine. A null path throws, while a path that cannot be listed gives an empty array.
 */
package com.belvovio.parser.internal.core.compat.runtime.system.io;

import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.compat.runtime.common.exceptions.IOException2;
import com.belvovio.parser.internal.conversion.InternalStrings;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public class DirectoryHelper {
    /**
     * An existing directory counts as success, because mkdirs returns false but isDirectory holds;
     * a plain file at path throws IOException2. The DirectoryInfo is built with isAbsolutePath
     * true, so its toString comes from PathUtil.getFileName(path).
     */
    public static DirectoryInfo createDirectory(String path) {
        if (path == null) {
            throw new ArgumentNullException2("path");
        } else if (path.length() == 0) {
            throw new ArgumentException2("Path is empty");
        } else if (InternalStrings.trim(path).length() == 0) {
            throw new ArgumentException2("Only blank characters in path");
        } else {
            File file = new File(path);
            if (!file.mkdirs() && (!file.isDirectory() || !file.exists())) {
                throw new IOException2("DirectoryInfo was not created");
            } else {
                return new DirectoryInfo(path, true);
            }
        }
    }

    /**
     * A null or empty path, a path that is not a directory and a SecurityException all give false.
     */
    public static boolean exists(String path) {
        if (path != null && path.length() != 0) {
            try {
                File file = new File(path);
                return file.isDirectory();
            } catch (SecurityException e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The absolute form of "." ends in a "." segment, so its parent is the working directory
     * itself; for example, "/work/app/." gives "/work/app".
     */
    public static String getCurrentDirectory() {
        File file = new File(".");
        File workingFolder = new File(file.getAbsolutePath());
        return workingFolder.getParent();
    }

    public static String[] listAllDirectories(String path) {
        return listDirectories(path, "*");
    }

    public static String[] listDirectories(String path, String searchPattern) {
        if (path == null) {
            throw new ArgumentNullException2("path");
        } else {
            File file = new File(path);
            DirectoryHelper.WildcardFilter filter = new DirectoryHelper.WildcardFilter(searchPattern, false);
            String[] folders = new String[0];
            // File.list returns null when path is not a directory or cannot be read, which leaves
            // the empty array in place.
            String[] fileList = file.list(filter);
            if (fileList != null) {
                folders = new String[fileList.length];

                for (int i = 0; i < folders.length; ++i) {
                    folders[i] = PathUtil.combine(path, fileList[i]);
                }
            }

            return folders;
        }
    }

    public static String[] listAllFiles(String path) {
        if (path == null) {
            throw new ArgumentNullException2("path");
        } else {
            // WildcardFilter turns this literal into a match-all pattern, so files without an
            // extension are listed too.
            return listFiles(path, "*.*");
        }
    }

    public static String[] listFiles(String path, String searchPattern) {
        if (path == null) {
            throw new ArgumentNullException2("path");
        } else {
            File file = new File(path);
            DirectoryHelper.WildcardFilter filter = new DirectoryHelper.WildcardFilter(searchPattern, true);
            String[] folders = new String[0];
            String[] fileList = file.list(filter);
            if (fileList != null) {
                folders = new String[fileList.length];

                for (int i = 0; i < folders.length; ++i) {
                    folders[i] = PathUtil.combine(path, fileList[i]);
                }
            }

            return folders;
        }
    }

    private static class WildcardFilter implements FilenameFilter {
        private Pattern pattern;
        private boolean filesOnly;

        public WildcardFilter(String searchPattern, boolean filesOnly) {
            // The comparison is by reference, so the literal from listAllFiles takes this branch.
            // Otherwise dots are escaped before "*" becomes ".*", so the dots added there stay
            // wildcards, and "*.txt" becomes "^.*\.txt$". Flag 2 is Pattern.CASE_INSENSITIVE.
            if (searchPattern == "*.*") {
                this.pattern = Pattern.compile("^.*$");
            } else {
                searchPattern = searchPattern.replace(".", "\\.");
                searchPattern = searchPattern.replace("*", ".*");
                searchPattern = searchPattern.replace("?", ".");
                this.pattern = Pattern.compile("^" + searchPattern + "$", 2);
            }

            this.filesOnly = filesOnly;
        }

        @Override
        public boolean accept(File dir, String name) {
            String fullName = PathUtil.combine(dir.getAbsolutePath(), name);
            File file = new File(fullName);
            // Rejects directories when listing files, and files when listing directories.
            if ((!this.filesOnly || !file.isFile()) && (this.filesOnly || !file.isDirectory())) {
                return false;
            } else if (file.isFile() && !InternalStrings.containsIgnoreCase(name, ".")) {
                // A file without an extension still matches patterns ending in ".*" or "."
                String adjusted = this.pattern.pattern();
                // For example, "^.*\..*$" from "*.*" becomes "^.*.*$", so a name like "README"
                // matches, and "abc." becomes "^abc$". The recompiled pattern has no
                // case-insensitive flag.
                if (adjusted.endsWith("\\..*$")) {
                    adjusted = InternalStrings.replaceText(adjusted, "\\..*$", ".*$");
                }

                if (adjusted.endsWith("\\.$")) {
                    adjusted = InternalStrings.replaceText(adjusted, "\\.$", "$");
                }

                return Pattern.compile(adjusted).matcher(name).find();
            } else {
                // Directories and names containing a dot use the stored pattern. Its ^ and $
                // anchors make find require the whole name to match.
                String fileName = file.getName();
                return this.pattern.matcher(fileName).find();
            }
        }
    }
}
