/*
 * Finds font faces among the files of a configurable list of folders, which defaults to the usual
 * font folders of the running operating system. The face index is built lazily on the first lookup
 * from every file in those folders. It is kept until setFontFolders drops it, and the next lookup
 * then rebuilds it. When no indexed face is available, findDefaultFace falls back to a font
 * bundled as a resource. One lock guards the folder settings, the index and the bundled face, and
 * a single shared instance is reached through getInstance.
 */
package com.aspose.slides.font.subset;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.format.util.DictionaryFactory;
import com.aspose.slides.format.util.FontSystemUtil;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.runtime.convert.ArgumentNullException;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.internal.convert.io.DirectoryUtils;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream;

public class SystemFontLocator extends FontLocatorBase {

    /**
     * Linux candidates; getDefaultFontFolders keeps only those that exist as directories.
     */
    private final static String[] DEFAULT_FONT_DIRS = { "/usr/share/fonts", "/usr/local/share/fonts",
            "/usr/X11R6/lib/X11/fonts", System.getProperty("user.home") + "/.fonts", };

    private final Object lock = new Object();
    private String[] fontFolders;
    private boolean includeSubfolders;
    private FontFileKey defaultFace;
    /**
     * Volatile, so a thread reading it outside the lock in getFaceIndex sees either null or a
     * fully built resolver.
     */
    private volatile FontFaceResolver faceIndex;

    public static String[] getDefaultFontFolders() {
        // Any platform code other than the three handled throws ApplicationException.
        switch (FontSystemUtil.detectPlatform()) {
        case 0: // Windows
            return new String[] { FontSystemUtil.getWindowsFontsDir() };
        case 1: // Linux
            List<String> dirs = new List<String>();
            for (String dir : DEFAULT_FONT_DIRS) {
                if (DirectoryUtils.isDirectory(dir)) {
                    dirs.add(dir);
                }
            }
            // With no existing candidate, a single empty string is returned; buildFaceIndex skips
            // empty entries, so the index then holds no fonts.
            if (dirs.size() == 0) {
                return new String[] { "" };
            } else {
                return dirs.toArray(new String[dirs.size()]);
            }
        case 2: // macOS
            return new String[] { "/Library/Fonts" };
        default:
            throw new ApplicationException("Unknown operating system.");
        }
    }

    /**
     * A ParseException while applying the default folders is swallowed; the instance is still
     * created.
     */
    private SystemFontLocator() {
        try {
            resetFontFolders();
        } catch (ParseException ignored) {
        }
    }

    /**
     * Replaces the whole folder list with this one folder, without subfolders, rather than adding
     * to it.
     */
    public void addFontFolder(String fontsFolder) {
        setFontFolders(new String[] { fontsFolder }, false);
    }

    /**
     * The array is stored as passed, not copied. Clearing faceIndex under the same lock makes the
     * next lookup rebuild from the new settings.
     */
    public void setFontFolders(String[] fontsFolders, boolean includeSubFolders) {
        if (fontsFolders == null) {
            throw new ArgumentNullException("fontsFolders");
        }
        synchronized (lock) {
            fontFolders = fontsFolders;
            includeSubfolders = includeSubFolders;
            faceIndex = null;
        }
    }

    public String[] getFontFolders() {
        // Returns a copy, so callers cannot alter the stored list through it.
        return fontFolders.clone();
    }

    public void resetFontFolders() {
        setFontFolders(getDefaultFontFolders(), true);
    }

    @Override
    public FontFileKey findFace(String familyName, int style) {
        return getFaceIndex().findFace(familyName, style);
    }

    @Override
    public FontFileKey findFaceByIndex(int index) {
        // The index argument is used as the style of the fixed default family.
        return getFaceIndex().findDefaultFace(index);
    }

    @Override
    public FontFileKey findDefaultFace() {
        FontFileKey face = getFaceIndex().findAnyFace();
        return (face != null) ? face : getDefaultFace();
    }

    private FontFaceResolver getFaceIndex() {
        // Reads the volatile field once into a local, so the method returns one resolver even if
        // setFontFolders clears the field meanwhile. Building happens inside the lock; the nested
        // lock in buildFaceIndex is the same monitor, and Java monitors are reentrant, so it does
        // not block.
        FontFaceResolver result = faceIndex;
        if (result == null) {
            synchronized (lock) {
                result = faceIndex;
                if (result == null) {
                    result = buildFaceIndex();
                    faceIndex = result;
                }
            }
        }
        return result;
    }

    private FontFileKey getDefaultFace() {
        // Loaded once from the bundled resource and then kept; changing the folders does not clear
        // it.
        if (defaultFace == null) {
            synchronized (lock) {
                if (defaultFace == null) {
                    defaultFace = loadBuiltinFace();
                }
            }
        }
        return defaultFace;
    }

    private FontFaceResolver buildFaceIndex() {

        String[] folders;
        boolean includeSubDirs;
        // The folders and the flag are copied together under the lock, so the index matches one
        // setting.
        synchronized (lock) {
            folders = getFontFolders();
            includeSubDirs = includeSubfolders;
        }

        // Keyed by path, so a file reached through overlapping folders becomes one source.
        IDictionary pathMap = DictionaryFactory.createDictionary();

        for (String folder : folders) {
            if (BinaryUtils.isNotEmpty(folder)) {
                collectFamilyNames(folder, includeSubDirs, pathMap);
            }
        }

        // Every file becomes a source whatever its type; files the parser rejects with a
        // ParseException drop out when FontFaceResolver builds its index.
        List<NamedFontSource> sources = new List<NamedFontSource>();
        for (String path : (ICollection<String>) pathMap.getKeys()) {
            sources.addItem(new NamedFontSource(path));
        }

        FontSource[] srcArray = new FontSource[sources.size()];
        sources.toArray(srcArray);

        return new FontFaceResolver(srcArray);
    }

    private static FontFileKey loadBuiltinFace() {
        try {
            // The whole resource is read into memory and parsed. The stream is disposed in the
            // finally block whether or not parsing succeeds, and a ParseException is rethrown
            // unchecked.
            SeekableStream stream = FontSystemUtil.openResource("/Aspose/Resources/GenBasR.ttf");
            try {
                byte[] buffer = BinaryUtils.readAllBytes(stream);

                FontFileKey face = new FontParser().parseBytes(buffer, null);

                return face;

            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Adds each file path of the folder to the map as both key and value, then descends into
     * subfolders when asked. A ParseException stops only the folder it came from: files already
     * added stay, and sibling folders are still visited.
     */
    private static void collectFamilyNames(String folder, boolean includeSub, IDictionary families) {
        try {
            String[] paths = DirectoryUtils.listFiles(folder);
            for (String path : paths) {
                families.set_Item(path, path);
            }

            if (includeSub) {
                paths = DirectoryUtils.listSubdirectories(folder);
                for (String path : paths) {
                    collectFamilyNames(path, true, families);
                }
            }
        } catch (ParseException ignored) {
        }
    }

    /**
     * Must stay below DEFAULT_FONT_DIRS, because static fields initialize in textual order and on
     * Linux the constructor reaches that array through resetFontFolders.
     */
    private final static SystemFontLocator INSTANCE = new SystemFontLocator();

    public static SystemFontLocator getInstance() {
        return INSTANCE;
    }

}
