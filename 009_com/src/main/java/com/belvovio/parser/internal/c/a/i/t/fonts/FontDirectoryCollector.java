/*
 * Collects the directories that hold OpenType or TrueType fonts by running the fc-list tool found
 * on PATH and reading its output line by line. Each listed font file that exists and is readable
 * contributes its parent directory to a sorted, de-duplicated map. Nested directories below one
 * already kept are then dropped, along with any that start with an excluded prefix. Survivors are
 * appended to the caller's list. Any failure while running or reading the tool is logged and ends
 * collection quietly.
 */
package com.belvovio.parser.internal.c.a.i.t.fonts;

import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.runtime.collections.Generic.ItemList;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.TreeMap;

/**
 * Finds font directories in the OS using 'fc-list' program.
 */
public final class FontDirectoryCollector {
    public static void collectFontDirectories(
            String[] excludedDirs, ItemList<String> result) {
        // Try find font list tool in the system
        String fcCommand = findFcList();
        // Without fc-list on PATH the result list is left untouched.
        if (fcCommand == null) {
            return;
        }

        try {
            String homePath = System.getProperty("user.home");

            // The arguments ":" and "file" ask fc-list to print only the file of each font, one
            // per line.
            ProcessBuilder builder = new ProcessBuilder(
                    fcCommand,
                    ":",
                    "file");

            Process proc = builder.start();

            InputStream stream = proc.getInputStream();

            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

            String line = reader.readLine();
            // A TreeMap drops duplicate directories and keeps them sorted. Keys end with the
            // separator, so a subdirectory always comes right after its parent.
            Map<String, String> fontDirs = new TreeMap<String, String>();

            while (line != null) {
                // Only lines mentioning .otf, .ttf or .ttc are used; other font formats are
                // ignored.
                if (line.contains(".otf") || line.contains(".ttf") || line.contains(".ttc")) {
                    // If path starts with user home then replace tilda with it,
                    // so the path is absolute
                    if (line.startsWith("~")) {
                        line = line.replace("~", homePath);
                    }
                    // Cuts the line at its last colon so only the file path remains.
                    int lastSep = line.lastIndexOf(':');
                    if (lastSep == -1) {
                        lastSep = line.length() - 2;
                    }

                    String fontPath = line.substring(0, lastSep);
                    File fontFile = new File(fontPath);

                    // Missing or unreadable files are logged and skipped, and the next line is
                    // read before continuing so the loop still advances.
                    if (!fontFile.exists() || !fontFile.isFile() || !fontFile.canRead()) {
                        DebugLog.logText(
                                "Does not exists or have no access to font: " +
                                fontFile.getPath());

                        line = reader.readLine();

                        continue;
                    }

                    String dirName = fontFile.getParent();

                    fontDirs.put(dirName + File.separator, dirName);
                }

                line = reader.readLine();
            }

            // Waits for the process only after all of its output has been read.
            proc.waitFor();

            String lastDir = null;
            for (String dir : fontDirs.values()) {
                // Skips a directory lying under the last kept one. For example, after
                // /usr/share/fonts, the directory /usr/share/fonts/truetype is dropped.
                if (lastDir == null || !dir.startsWith(lastDir + File.separator)) {
                    // lastDir is updated before the exclusion check, so the subdirectories of an
                    // excluded directory are skipped as well.
                    lastDir = dir;

                    // If path starts with user home then replace tilda with it,
                    // so the path is absolute
                    if (dir.startsWith("~")) {
                        dir = dir.replace("~", homePath);
                    }

                    for (String excludedDir : excludedDirs) {
                        // Exclusion is a plain string prefix test.
                        if (dir.startsWith(excludedDir)) {
                            dir = null;
                            break;
                        }
                    }

                    if (dir != null) {
                        result.add(dir);
                    }
                }
            }
        } catch (Exception ex) {
            // Errors are logged, not thrown, so the result may hold only the directories added
            // before the failure.
            DebugLog.logText(
                    "Error during the font directory collecting: " + ex.getMessage());
        }
    }

    /**
     * Returns the absolute path of the first PATH entry containing a file named fc-list, or null
     * when no entry has one.
     */
    private static String findFcList() {
        String fcCommand = "fc-list";

        String pathVariavle = System.getenv("PATH");

        String[] split = pathVariavle.split(File.pathSeparator);

        for (String dir : split) {
            File file = new File(dir + File.separator + fcCommand);

            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }

        return null;
    }
}
