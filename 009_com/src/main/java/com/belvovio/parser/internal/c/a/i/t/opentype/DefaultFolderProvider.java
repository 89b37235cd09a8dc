/*
 * Lists font directories for the platform code reported by FontUtils and names a fallback font.
 * Codes 0 and 2 each give one fixed directory. Code 1 gives a list built on the first request and
 * kept in a static field for later calls. Any other code throws InvalidOperationException2.
 */
package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.c.a.i.t.fonts.FontDirectoryCollector;
import com.belvovio.parser.internal.core.port.impl.system.io.Directory;
import com.belvovio.parser.internal.core.shared.engine.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.core.shared.engine.toolkit.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.drawing.convert.FontUtils;

class DefaultFolderProvider implements FontFolderProvider
{
    /**
     * Filled once by buildDirectoryCache, and every caller then gets this same array.
     */
    private static String[] cachedDirectories;
    
    @Override
    public final String[] getFontDirectories() {
        switch (FontUtils.getPlatformFontType()) {
            case 0: {
                return new String[] { FontUtils.getWindowsFontsDir() };
            }
            case 1: {
                if (DefaultFolderProvider.cachedDirectories == null) {
                    buildDirectoryCache();
                }
                return DefaultFolderProvider.cachedDirectories;
            }
            case 2: {
                return new String[] { "/Library/Fonts" };
            }
            default: {
                throw new InvalidOperationException2("Unknown operating system.");
            }
        }
    }
    
    /**
     * Checks five candidate roots, two of them under the home directory, and keeps those that
     * exist. It then passes all five roots, existing or not, together with the list to
     * FontDirectoryCollector.collectFontDirectories before turning the list into the cached array.
     */
    private static void buildDirectoryCache() {
        final String[] root = { "/usr/share/fonts", expandHomePath("~/.config/.fonts"), expandHomePath("~/.fonts"), "/usr/local/share/fonts", "/usr/X11R6/lib/X11/fonts" };
        final ItemList<String> local_result = new ItemList<String>(15);
        for (int i = 0; i < root.length; ++i) {
            final String local_dir = root[i];
            if (Directory.isDirectory2(local_dir)) {
                local_result.addItem(local_dir);
            }
        }
        FontDirectoryCollector.collectFontDirectories(root, local_result);
        DefaultFolderProvider.cachedDirectories = local_result.toArray(new String[0]);
    }
    
    // Replaces a leading '~' with the user's home directory, if known.
    private static String expandHomePath(final String sourcePath) {
        if (sourcePath.isEmpty()) {
            return sourcePath;
        }
        if (sourcePath.charAt(0) != '~') {
            return sourcePath;
        }
        // The user.home property is used before the HOME variable; when both are missing or empty
        // the path keeps its '~'. With home /home/x, ~/.fonts becomes /home/x/.fonts.
        String home = System.getProperty("user.home");
        if (home == null || home.isEmpty()) {
            home = System.getenv("HOME");
            if (home == null || home.isEmpty()) {
                return sourcePath;
            }
        }
        return home + sourcePath.substring(1);
    }
    
    @Override
    public final String getDefaultFontName() {
        return "Times New Roman";
    }
}
