/*
 * Process-wide font finder that turns a list of font folders into a FontIndex built on first use.
 * Setting the folders drops the current index. The next findFont or findFamily call then rebuilds
 * it: every file under the folders is listed, each unique path is wrapped as a FileFontSource, and
 * the sources are indexed. One lock guards the folder state, and the index field is volatile so
 * that readers can skip the lock once the index is built.
 */
package com.belvovio.parser.internal.font.lookup;

import com.belvovio.parser.internal.core.compat.runtime.system.io.DirectoryHelper;
import com.belvovio.parser.internal.core.base.engine.impl.fontutil.FontFolders;
import com.belvovio.parser.internal.core.base.engine.impl.fontutil.PathUtils;
import com.belvovio.parser.internal.core.base.engine.impl.fontutil.PlatformInfo;
import com.belvovio.parser.internal.core.base.engine.impl.fontutil.SetFactory;
import com.belvovio.parser.internal.core.base.engine.impl.runtime.NumericConverter;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.c.a.e.system.Disposable;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.core.base.engine.system.collections.StringTable;
import com.belvovio.parser.internal.collections.generic.GenericList;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;

import java.util.Iterator;

public class FontManager extends FontFinder {
    private final Object lock = new Object();
    private String[] fontFolders;
    private boolean includeSubfolders;
    private FontDescriptor fontCache;
    private volatile FontIndex fontIndex;
    private static final FontManager instance = new FontManager();

    private FontManager() {
        try {
            // A failure here is swallowed, so construction of the singleton never throws.
            this.useDefaultFolders();
        } catch (RuntimeException e) {
        }
    }

    public final void setFontFolders(String[] fontFolders, boolean includeSubfolders) {
        if (fontFolders == null) {
            throw new ArgumentNullException2("fontsFolders");
        }
        synchronized (this.lock) {
            this.fontFolders = fontFolders;
            this.includeSubfolders = includeSubfolders;
            // Clearing the index makes getFontIndex rebuild from the new folders on its next call.
            this.fontIndex = null;
            this.fontCache = null;
        }
    }

    public final String[] getFontFolders() {
        return NumericConverter.castTo(SystemArray.wrap(this.fontFolders).deepClone(), String[].class);
    }

    public final void useDefaultFolders() {
        this.setFontFolders(FontFolders.getInstance().getDefaultFolders(), true);
    }

    @Override
    public FontDescriptor findFont(String name, int style) {
        return this.getFontIndex().findFont(name, style);
    }

    @Override
    public KeyedTableMap findFamily(String name) {
        return this.getFontIndex().getFamily(name);
    }

    public FontIndex getFontIndex() {
        FontIndex result = this.fontIndex;
        if (result == null) {
            synchronized (this.lock) {
                result = this.fontIndex;
                if (result == null) {
                    // The build runs inside the lock, so callers that arrive at the same time wait
                    // and share one index rather than scanning the folders twice.
                    result = this.buildFontIndex();
                    this.fontIndex = result;
                }
            }
        }
        return result;
    }

    private FontIndex buildFontIndex() {
        String[] folders;
        boolean includeSubfolders;
        // The folders and the subfolder flag are read together under the lock, so a concurrent
        // setFontFolders cannot mix old and new settings. The lock is reentrant, so this also
        // works when called from getFontIndex.
        synchronized (this.lock) {
            folders = this.getFontFolders();
            includeSubfolders = this.includeSubfolders;
        }
        // Keying by path removes duplicates when folders overlap, for example a folder listed on
        // its own and also under a recursive parent.
        StringTable fontPaths = SetFactory.createPathTable();
        for (String folder : folders) {
            if (PathUtils.hasText(folder)) {
                collectFonts(folder, includeSubfolders, fontPaths);
                // On platform 0, a folder equal to one of the default folders also pulls in the
                // extra fonts that FontFolders adds to the table.
                if (PlatformInfo.getPlatform() == 0) {
                    String[] defaultFolders = FontFolders.getInstance().getDefaultFolders();
                    for (String defaultFolder : defaultFolders) {
                        if (InternalStrings.equalsNullSafe(defaultFolder, folder)) {
                            FontFolders.getInstance().addFonts(fontPaths);
                            break;
                        }
                    }
                }
            }
        }
        GenericList sources = new GenericList<>();
        Iterator iterator = fontPaths.getKeys().iterator();
        try {
            while (iterator.hasNext()) {
                String path = (String) iterator.next();
                // Every listed file becomes a source whatever its type; files that are not fonts
                // are dropped by FontIndex when reading them throws or yields no entries.
                sources.addItem(new FileFontSource(path));
            }
        } finally {
            if (NumericConverter.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        return new FontIndex((FontSource[]) sources.toArray(new FontSource[0]));
    }

    /**
     * Errors are caught per folder, so an unreadable folder skips only its own files or subtree
     * while its sibling folders continue.
     */
    private static void collectFonts(String folder, boolean recursive, StringTable fontPaths) {
        try {
            for (String file : DirectoryHelper.listAllFiles(folder)) {
                fontPaths.set_Item(file, file);
            }
            if (recursive) {
                String[] subfolders = DirectoryHelper.listAllDirectories(folder);
                for (String subfolder : subfolders) {
                    collectFonts(subfolder, true, fontPaths);
                }
            }
        } catch (RuntimeException e) {
        }
    }

    public static FontManager getInstance() {
        return instance;
    }
}
