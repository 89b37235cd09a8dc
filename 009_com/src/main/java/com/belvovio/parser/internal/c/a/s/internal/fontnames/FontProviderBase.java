/*
 * Holds a list of font folder paths and a list of raw font byte arrays, and lazily turns both into
 * one FontRegistry. getRegistry calls ensureRegistry, which builds the registry once under a lock:
 * collectFonts scans each path for files, removes duplicate file paths through a dictionary and
 * wraps each file as a NamedFontSource, then collectFontData wraps each byte array as a
 * ByteFontData. resetRegistry drops the registry so the next getRegistry rebuilds it from the
 * current lists, while clearCache only empties the built registry's lookup cache. Subclasses
 * supply the loading methods and addSystemFonts, and can watch each file or byte array through the
 * two load hooks.
 */
package com.belvovio.parser.internal.c.a.s.internal.fontnames;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.ICollection;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.chart.render.core.Collections.Generic.StringDictionary;
import com.belvovio.parser.internal.chart.render.core.internal.catalog.SystemFontCatalog;
import com.belvovio.parser.internal.chart.render.core.internal.conversion.FontConverter;
import com.belvovio.parser.internal.chart.render.core.internal.encoding2.Encodings;
import com.belvovio.parser.internal.graphics2.ByteUtils;
import com.belvovio.parser.internal.chart.render.core.internal.graphics2.FeatureFlags;
import com.belvovio.parser.internal.chart.render.core.internal.graphics2.RuntimeInfo;
import com.belvovio.parser.internal.chart.render.core.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.chart.render.core.internal.io.DirectoryHelper;
import com.belvovio.parser.internal.chart.render.core.internal.lookup.DictionaryFactory;
import com.belvovio.parser.internal.chart.render.core.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.core.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.core.ms.System.StringHelper;

import java.util.Iterator;

public abstract class FontProviderBase implements FontSource {
    private FontRegistry registry;
    private final Object lock = new Object();
    private GenericList<byte[]> fontData;
    private GenericList<String> fontNames;
    /**
     * No setter is shown, so this stays true and scanFontPath always descends into subfolders.
     */
    private boolean recursive = true;

    public final String[] getFontNames() {
        // Returns an empty array rather than null when setFontNames was given null.
        return this.fontNames == null ? new String[0] : this.fontNames.toArray(new String[0]);
    }

    public final boolean isRecursive() {
        return this.recursive;
    }

    public abstract FontData[] getFontInfos();

    public abstract Font2 loadFont(String str, int i);

    public abstract Font2 loadFontVariant(String str, int i);

    public abstract Font2 getDefaultFont(int i);

    public final void clearCache() {
        if (this.registry != null) {
            this.registry.clearCache();
        }
    }

    public final FontRegistry getRegistry() {
        ensureRegistry();
        return this.registry;
    }

    /**
     * A null array leaves the matching list empty but not null, so the later scans see empty
     * lists; the registry is not built here but on the first getRegistry call.
     */
    protected FontProviderBase(String[] strArr, byte[][] bArr) {
        this.registry = null;
        setFontNames(new GenericList());
        if (strArr != null) {
            getFontNameList().addRange(ArrayWrapper.wrapGeneric(strArr));
        }
        setFontDataList(new GenericList());
        if (bArr != null) {
            getFontDataList().addRange(ArrayWrapper.toGenericList(ArrayWrapper.wrapArray(bArr, 1, true)));
        }
    }

    /**
     * Not guarded by the lock; the next getRegistry rebuilds the registry from whatever the lists
     * hold then.
     */
    protected void resetRegistry() {
        this.registry = null;
    }

    /**
     * No-op hook called with the bytes that are registered, which are the converted bytes for OTTO
     * data; an exception thrown here stops collectFontData and so the registry build.
     */
    protected void onFontDataLoaded(byte[] bArr) {
    }

    /**
     * No-op hook called once per file found; RuntimeExceptions thrown from it are swallowed in
     * scanFontPath, so a failing hook does not stop the scan.
     */
    protected void onFontFileLoaded(String str) {
    }

    protected final GenericList<String> getFontNameList() {
        return this.fontNames;
    }

    protected final void setFontNames(GenericList<String> genericList) {
        this.fontNames = genericList;
    }

    protected final GenericList<byte[]> getFontDataList() {
        return this.fontData;
    }

    protected final void setFontDataList(GenericList<byte[]> genericList) {
        this.fontData = genericList;
    }

    /**
     * The null check is repeated inside the lock so that callers racing on the first call build
     * the registry only once. Paths are collected before byte arrays, which fixes the descriptor
     * order passed to FontRegistry.
     */
    protected final void ensureRegistry() {
        if (this.registry == null) {
            synchronized (this.lock) {
                if (this.registry == null) {
                    GenericList genericList = new GenericList();
                    collectFonts(genericList);
                    collectFontData(genericList);
                    this.registry = new FontRegistry((FontDescriptor[]) genericList.toArray(new FontDescriptor[0]));
                }
            }
        }
    }

    private void collectFonts(ICollection<FontDescriptor> iCollection) {
        if (getFontNameList() != null) {
            // Keyed by file path, so a file reached through two configured folders, or through a
            // folder and its parent, is registered once.
            StringDictionary createDictionary = DictionaryFactory.createDictionary();
            Iterator it = getFontNameList().getEnumerator();
            try {
                while (it.hasNext()) {
                    String str = (String) it.next();
                    // Null or empty entries are skipped.
                    if (ByteUtils.isNotEmpty(str)) {
                        scanFontPath(str, isRecursive(), createDictionary);
                        // When the fallback flag is set and the configured entry equals a family
                        // name known to the system catalog, the catalog adds its families to the
                        // same dictionary; the loop stops at the first match.
                        if (FeatureFlags.fallbackEnabled) {
                            for (String str2 : SystemFontCatalog.getInstance().getFamilyNames()) {
                                if (StringHelper.equals(str2, str)) {
                                    SystemFontCatalog.getInstance().addFamilies(createDictionary);
                                    break;
                                }
                            }
                        }
                    }
                }
            } finally {
                if (TypeHelper.isInstanceOf(it, Disposable.class)) {
                    ((Disposable) it).dispose();
                }
            }
            // System fonts are added only when the runtime value is 1 and at least one name was
            // configured.
            if (RuntimeInfo.getValue() == 1 && getFontNames().length > 0) {
                addSystemFonts(createDictionary);
            }
            // Only the keys are used: each unique file path becomes one NamedFontSource.
            Iterator elements = createDictionary.elements();
            try {
                while (elements.hasNext()) {
                    iCollection.addItem(new NamedFontSource((String) ((KeyValuePair) elements.next()).getKey()));
                }
            } finally {
                if (TypeHelper.isInstanceOf(elements, Disposable.class)) {
                    ((Disposable) elements).dispose();
                }
            }
        }
    }

    abstract void addSystemFonts(StringDictionary<String, String> stringDictionary);

    /**
     * A path that is not a directory adds nothing, so a single font file listed directly is
     * ignored. Any RuntimeException, such as a folder that cannot be read, ends the scan of that
     * folder quietly, and files already added stay in the dictionary.
     */
    private void scanFontPath(String str, boolean z, StringDictionary<String, String> stringDictionary) {
        try {
            if (DirectoryHelper.isDirectory(str)) {
                for (String str2 : DirectoryHelper.getFiles(str)) {
                    // The path is both key and value, so set_Item overwrites rather than
                    // duplicates a repeated file.
                    stringDictionary.set_Item(str2, str2);
                    try {
                        onFontFileLoaded(str2);
                    } catch (RuntimeException e) {
                    }
                }
                // Recursion passes the same dictionary down, so all levels share one duplicate
                // check.
                if (z) {
                    for (String str3 : DirectoryHelper.getDirectories(str)) {
                        scanFontPath(str3, z, stringDictionary);
                    }
                }
            }
        } catch (RuntimeException e2) {
        }
    }

    private void collectFontData(ICollection<FontDescriptor> iCollection) {
        byte[] convert;
        if (getFontDataList() != null) {
            Iterator it = getFontDataList().getEnumerator();
            try {
                while (it.hasNext()) {
                    byte[] bArr = (byte[]) it.next();
                    // OpenType data with CFF outlines starts with the "OTTO" tag and is converted first
                    if ("OTTO".equals(Encodings.getDefault().getString(bArr, 0, 4))) {
                        convert = FontConverter.convert(bArr);
                        // The converted bytes, not the originals, go to the hook and into the
                        // registry.
                        onFontDataLoaded(convert);
                    } else {
                        onFontDataLoaded(bArr);
                        convert = bArr;
                    }
                    // Each array becomes exactly one descriptor, whether or not it was converted.
                    iCollection.addItem(new ByteFontData(convert));
                }
            } finally {
                if (TypeHelper.isInstanceOf(it, Disposable.class)) {
                    ((Disposable) it).dispose();
                }
            }
        }
    }
}
