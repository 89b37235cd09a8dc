/*
 * Static file-system helpers built on java.io.File: creating, deleting and listing directories,
 * checking paths, and finding the current and parent directories. Listing runs through the nested
 * WildcardFilter, which turns a wildcard using * and ? into an anchored regular expression and
 * keeps either files or directories. Each matched name is joined back onto the path given.
 * Creation and deletion report failure with the port's exception types, and creation and parent
 * lookup return DirectoryInfo objects.
 */
package com.belvovio.parser.internal.core.port.impl.system.io;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.port.impl.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.port.impl.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.port.impl.system.Exceptions.IO.DirectoryNotFoundException2;
import com.belvovio.parser.internal.core.port.impl.system.Exceptions.IO.IOFailureException;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public class Directory {

    /**
     * Null, empty and blank paths are rejected in that order, each with its own exception.
     */
    public static DirectoryInfo createDirectory(String path) {
        if (path == null)
            throw new ArgumentNullException2("path");
        if (path.length() == 0)
            throw new ArgumentException2("Path is empty");
        if (StringHelper.trimWhitespace(path).length() == 0)
            throw new ArgumentException2("Only blank characters in path");

        File f = new File(path);
        // mkdirs returns false when the directory already exists, so an existing directory still
        // counts as success; only a path that ends up missing or not a directory throws.
        if (!f.mkdirs() && !(f.isDirectory() && f.exists()))
            throw new IOFailureException("DirectoryInfo was not created");
        // flag true makes DirectoryInfo derive its display path through
        // DefaultProvider.getDisplayPath.
        return new DirectoryInfo(path, true);
    }

    /**
     * Removes one directory only; File.delete fails on a non-empty directory, and that failure
     * surfaces as IOFailureException.
     */
    public static void deleteDirectory(String path) {
        if ((path == null) || StringHelper.trimWhitespace(path).equals(StringHelper.empty))
            throw new ArgumentNullException2("path");

        File f = new File(path);
        if (!f.exists())
            throw new DirectoryNotFoundException2("Directory was not found");
        if (!f.isDirectory())
            throw new IOFailureException("Target path is not directory");

        if (!f.delete())
            throw new IOFailureException("Directory was not deleted");
    }

    public static void delete(String path, boolean recursive) {
        File f = new File(path);
        // The recursive branch skips deleteDirectory's checks and throws nothing, while the
        // non-recursive branch validates and throws.
        if (recursive) {
            deleteRecursive(f);
        } else {
            deleteDirectory(path);
        }
    }

    /**
     * Depth-first: children are removed before their directory, because File.delete removes only
     * empty directories. The result of each delete is ignored, so anything left behind keeps its
     * parent in place without an exception.
     */
    static void deleteRecursive(File f) {
        if (f.isDirectory()) {
            for (File children : f.listFiles()) {
                if (children.isDirectory()) {
                    deleteRecursive(children);
                } else {
                    children.delete();
                }
            }
        }
        f.delete();
    }

    public static boolean isDirectory2(String path) {
        // Null or empty gives false, and so does a SecurityException from the check.
        if (path == null || path.length() == 0)
            return false;
        try {
            return new File(path).isDirectory();
        } catch (java.lang.SecurityException ex) {
            return false;
        }
    }

    public static String getCurrentDirectory() {
        // The absolute form of "." ends in a "." segment, e.g. /home/app/., and getParent strips
        // it to /home/app.
        java.io.File f = new java.io.File(".");
        return new java.io.File(f.getAbsolutePath()).getParent();
    }

    public static String[] getDirectories(String path) {
        return getDirectories(path, "*");
    }

    public static String[] getDirectories(String path, String searchPattern) {
        if (path == null)
            throw new ArgumentNullException2("path");

        File f = new File(path);
        FilenameFilter filter;

        filter = new WildcardFilter(searchPattern, false);

        String[] result = new String[0];

        // File.list returns null when path is not a readable directory, which leaves the empty
        // result. Each matching name is combined with path as given, so relative input yields
        // relative results.
        String[] children = f.list(filter);
        if (children != null) {
            result = new String[children.length];
            for (int i = 0; i < result.length; i++) {
                result[i] = DefaultProvider.combinePath(path, children[i]);
            }
        }
        return result;
    }

    public static String[] getFiles(String path) {
        if (path == null)
            throw new ArgumentNullException2("path");
        // Defaults to the "*.*" literal, which WildcardFilter compiles to a match-all pattern.
        return getFiles(path, "*.*");
    }

    public static String[] getFiles(String path, String searchPattern) {
        if (path == null)
            throw new ArgumentNullException2("path");
        File f = new File(path);
        FilenameFilter filter;

        filter = new WildcardFilter(searchPattern, true);

        String[] result = new String[0];

        String[] children = f.list(filter);
        if (children != null) {
            result = new String[children.length];
            for (int i = 0; i < result.length; i++) {
                result[i] = DefaultProvider.combinePath(path, children[i]);
            }
        }
        return result;
    }

     static boolean isRoot(String path) {
        // Only "/" and three-char forms such as "C:\" count: any first character followed by ":\".
        if ("/".equals(path))
            return true;
        if (path.length() == 3 && StringHelper.equalsIgnoreCase(path.substring(1), ":\\"))
            return true;
        return false;
    }

    public static DirectoryInfo getParentDirectory(String path){
        if (path == null)
            throw new ArgumentNullException2("path");

        // Returns null for a root; when DefaultProvider.getParentPath gives null or an empty
        // string, the current directory is used instead.
        if (isRoot(path))
            return null;

        String parent = DefaultProvider.getParentPath(path);
        if ((parent == null) || (parent.length() == 0)) {
            parent = getCurrentDirectory();
        }
        return new DirectoryInfo(parent);
    }

    /**
     * FilenameFilter that matches names against a compiled wildcard pattern and keeps only files
     * or only directories, depending on filesOnly.
     */
    private static class WildcardFilter implements FilenameFilter {

        private java.util.regex.Pattern pattern;
        private boolean filesOnly;

        public WildcardFilter(String wildcard, boolean filesOnly) {
            String pattern;
            // The "*.*" literal that getFiles(path) passes is recognised by reference and gets a
            // pattern matching any name.
            if (wildcard == "*.*")
                this.pattern = Pattern.compile("^.*$");
            else {
                // Dots are escaped before * and ? are translated, because escaping afterwards
                // would also hit the dots that translation inserts; "*.txt" becomes ^.*\.txt$ and
                // is matched case-insensitively.
                String s = wildcard.replace(".", "\\.");
                pattern = s.replace("*", ".*").replace("?", ".");
                pattern = "^" + pattern + "$";
                this.pattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
            }
            this.filesOnly = filesOnly;
        }

        @Override
        public boolean accept(File dir, String name) {
            // The name is resolved under dir's absolute path, so isFile and isDirectory test the
            // real entry rather than a path relative to the working directory.
            String pathName = DefaultProvider.combinePath(dir.getAbsolutePath(), name);
            File f = new File(pathName);

            if (((filesOnly && f.isFile()) || (!filesOnly && f.isDirectory()))) {

                // A file with no dot in its name gets a looser pattern: a trailing \..*$ becomes
                // .*$ and a trailing \.$ becomes $, so "data.*" (^data\..*$) still matches a file
                // named data.
                if (f.isFile() && !StringHelper.containsString(name, ".")) {
                    String p = pattern.pattern();
                    if (p.endsWith("\\..*$"))
                        p = StringHelper.replaceString(p, "\\..*$", ".*$");
                    if (p.endsWith("\\.$"))
                        p = StringHelper.replaceString(p, "\\.$", "$");
                    return Pattern.compile(p).matcher(name).find();
                }
                // Directories and file names that contain a dot use the pattern as built.
                return pattern.matcher(f.getName()).find();
            }
            return false;
        }
    }

}
