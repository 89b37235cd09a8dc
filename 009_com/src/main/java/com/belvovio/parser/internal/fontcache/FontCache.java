/*
 * Keeps a process-wide index of the name records found in font files, saves it to disk between
 * runs, and uses it to turn a requested Font into a RenderFont. Construction clears the temp copy
 * folder and reads the serialized map from file path to name records. The first resolveFont or
 * findFontInfo call runs initialize. That scans folders, parses files not yet cached, drops
 * entries for vanished files and rewrites the cache file if anything changed; unless only custom
 * fonts are used, it also builds the installed-style and full-name indexes. A font is served
 * either as an installed family, tracked in fontStyles, or from private copies of cached files
 * loaded into fontList. The static entry points and initialize share one lock object.
 */
package com.belvovio.parser.internal.fontcache;

import com.belvovio.parser.internal.graphics.DisposableObject;
import com.belvovio.parser.internal.vendor.imaging.runtime.Font;
import com.belvovio.parser.internal.vendor.imaging.runtime.core.Exceptions.ArgumentException;
import com.belvovio.parser.internal.vendor.imaging.runtime.core.Exceptions.IO.FileNotFoundException;
import com.belvovio.parser.internal.vendor.imaging.runtime.core.Exceptions.IO.IOFailureException;
import com.belvovio.parser.internal.vendor.imaging.runtime.core.Exceptions.ObjectDisposedException;
import com.belvovio.parser.internal.vendor.imaging.runtime.core.Exceptions.Runtime.Serialization.SerializationException;
import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.vendor.imaging.runtime.core.environment.MacOsPlatform;
import com.belvovio.parser.internal.imaging.pixels.ExceptionHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.DefaultProvider;
import com.belvovio.parser.internal.core.port.impl.system.io.Directory;
import com.belvovio.parser.internal.core.port.impl.system.io.DirectoryInfo;
import com.belvovio.parser.internal.core.port.impl.system.io.FileHelper;
import com.belvovio.parser.internal.vendor.imaging.runtime.core.filesystem.FileInfo;
import com.belvovio.parser.internal.c.a.i.t.fonts2.CustomFontLoader;
import com.belvovio.parser.internal.vendor.imaging.runtime.core.fontcollections.InstalledFontLoader;
import com.belvovio.parser.internal.vendor.imaging.runtime.core.fontfactory.SystemFontFactory;
import com.belvovio.parser.internal.vendor.imaging.runtime.core.fontfolders.FontFolderUtils;
import com.belvovio.parser.internal.vendor.imaging.runtime.core.fontparsing.FontFileParser;
import com.belvovio.parser.internal.vendor.imaging.runtime.core.fontparsing.FontRecord;
import com.belvovio.parser.internal.vendor.imaging.runtime.core.fontparsing.FontTable;
import com.belvovio.parser.internal.vendor.imaging.runtime.core.fontparsing.NameRecord;
import com.belvovio.parser.internal.c.a.i.t.opentype.FontFolderRegistry;
import com.belvovio.parser.internal.vendor.imaging.runtime.core.fontstyles.FontStyleHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.Console;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.c.a.i.t.util2.PlatformInfo;
import com.belvovio.parser.internal.vendor.imaging.runtime.core.platform.RuntimeInfo;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.vendor.imaging.runtime.core.settings.FontReloadSettings;
import com.belvovio.parser.internal.c.a.i.t.fonts2.DefaultFontProvider;
import com.belvovio.parser.internal.bitmap.FontFamily;
import com.belvovio.parser.internal.vendor.imaging.runtime.core.text.RenderFont;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.vendor.imaging.runtime.system.collections.Generic.Dictionary;
import com.belvovio.parser.internal.vendor.imaging.runtime.system.collections.Generic.DictionaryEntry;
import com.belvovio.parser.internal.vendor.imaging.runtime.system.collections.Generic.ItemList;
import com.belvovio.parser.internal.io2.FileStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class FontCache extends DisposableObject {
    /**
     * Primary cache file path, set in the static block; saveCache tries this path first.
     */
    private static String cachePath;
    /**
     * loadCache reads this path in preference to cachePath when the file exists; saveCache writes
     * here only when opening cachePath fails.
     */
    private static String fallbackCachePath;
    /**
     * Default scan roots used by initialize only off macOS, when the default folder is missing and
     * no folders are configured.
     */
    private static String[] fontDirectories;
    // Font files are copied here before they are added to the private font list
    private static final String tempFontsDirectory = DefaultProvider.combine(DefaultProvider.getTempPath(), "TempFontsGraphics");
    /**
     * Shared monitor for the singleton, the static lookups and initialize; Java monitors are
     * reentrant, so createFont can re-enter it through resolveFont and initialize.
     */
    private static final Object lock = new Object();
    private static FontCache instance = null;
    /**
     * Set by initialize; picks the lookup order in resolveFont.
     */
    private boolean useCustomFonts = false;
    /**
     * Once true, initialize returns at once; only a new instance starts unset.
     */
    private boolean initialized = false;
    /**
     * Family names whose cached files vanished while a private family with that name was still
     * loaded; findFamily skips any family listed here, whatever the style.
     */
    private final Dictionary<String, FontNameInfo> excludedFonts = new Dictionary<>();
    // Font file path -> name records read from that file
    private HashMap<String, FontNameInfo[]> cacheMap;
    /**
     * Full name to record; after addStyleFallbacks a name may map to a record of another style in
     * the same family.
     */
    private Dictionary<String, FontNameInfo> fontsByName;
    /**
     * Loader holding the private temp copies of font files; findCustomFamily replaces it when the
     * reload mode is 1.
     */
    private CustomFontLoader fontList;
    /**
     * Family name to installed style values, filled by collectInstalledFonts and read by
     * isInstalledFont.
     */
    private Dictionary<String, ItemList<Integer>> fontStyles;

    /**
     * Creates the instance lazily under the lock; the first call pays for setup's disk work.
     */
    public static FontCache getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new FontCache();
            }
            return instance;
        }
    }

    /**
     * Builds a separate instance with its own caches; it does not become the shared one returned
     * by getInstance.
     */
    public FontCache() {
        setup();
    }

    /**
     * prepareTempDirectory runs before loadCache, so copies left by an earlier run are gone before
     * any new copies are made; loadCache also creates the empty indexes that initialize fills
     * later.
     */
    private void setup() {
        fontList = new CustomFontLoader();
        prepareTempDirectory();
        loadCache();
    }

    /**
     * Holds the lock for the whole lookup, including the recursive Condensed retry in resolveFont,
     * which re-enters the same monitor.
     */
    public static RenderFont createFont(Font font) {
        RenderFont result;
        synchronized (lock) {
            result = getInstance().resolveFont(font);
        }
        return result;
    }

    /**
     * Returns null when the full name is not indexed; if nothing has been initialized yet, the
     * call initializes in full (non-custom) mode.
     */
    public static FontNameInfo getFontInfo(String fullName) {
        FontNameInfo info;
        synchronized (lock) {
            info = getInstance().findFontInfo(fullName);
        }
        return info;
    }

    /**
     * After this, the next getInstance builds a fresh instance that reads the cache file and
     * initializes again.
     */
    public static void disposeInstance() {
        synchronized (lock) {
            if (instance != null) {
                instance.dispose();
                instance = null;
            }
        }
    }

    static {
        // Runs once at class load; each directory lookup falls back to the JVM temp directory when
        // it throws or yields null or an empty string, and any other Throwable is only logged.
        try {
            String temp;
            try {
                temp = DefaultProvider.combine(PlatformInfo.getDirectory(35), "Aspose.ImagingFontsInfo.Java.cache");
            } catch (RuntimeException e) {
                temp = null;
            }
            if (temp == null || temp.isEmpty()) {
                temp = DefaultProvider.combine(System.getProperty("java.io.tmpdir"), "Aspose.ImagingFontsInfo.Java.cache");
            }
            cachePath = temp;
            try {
                temp = DefaultProvider.combine(PlatformInfo.getDirectory(28), "Aspose.ImagingFontsInfo.Java.cache");
            } catch (RuntimeException e) {
                temp = null;
            }
            if (temp == null || temp.isEmpty()) {
                temp = DefaultProvider.combine(System.getProperty("java.io.tmpdir"), "Aspose.ImagingFontsInfo.Java.cache");
            }
            fallbackCachePath = temp;
            try {
                // If any one of the three lookups throws, the list becomes empty rather than
                // partial.
                fontDirectories = new String[]{
                        DefaultProvider.combine(PlatformInfo.getDirectory(35), "fonts"),
                        DefaultProvider.combine(PlatformInfo.getDirectory(28), "fonts"),
                        DefaultProvider.combine(PlatformInfo.getDirectory(5), ".fonts")
                };
            } catch (RuntimeException e) {
                fontDirectories = new String[0];
            }
        } catch (Throwable t) {
            DebugLog.logThrowable(t);
        }
    }

    /**
     * Chooses the folders to scan, loads their font files into the cache and, in full mode,
     * indexes them; it runs once per instance.
     */
    public final void initialize(boolean customFontsOnly) {
        if (initialized) {
            return;
        }
        // Stays empty in custom-only mode, so only the checks below decide which folders are
        // added.
        String defaultFolder = StringHelper.EMPTY;
        if (!customFontsOnly) {
            String systemDirectory = PlatformInfo.getDirectory(37);
            if (!StringHelper.isNullOrEmpty(systemDirectory)) {
                DirectoryInfo parent = Directory.getParent(systemDirectory);
                if (parent != null) {
                    defaultFolder = DefaultProvider.combine(parent.getFullName(), "Fonts");
                }
            }
        }
        // Folder discovery above runs outside the lock; only the state changes below are guarded.
        synchronized (lock) {
            useCustomFonts = customFontsOnly;
            ItemList folders = new ItemList<>();
            String[] configuredFolders = FontFolderRegistry.getInstance().getFolders();
            if (customFontsOnly) {
                for (String folder : configuredFolders) {
                    if (!StringHelper.isNullOrEmpty(folder) && Directory.exists(folder)) {
                        folders.addItem(folder);
                    }
                }
                // In custom-only mode the configured folders are loaded at once; the same list is
                // kept and scanned again below together with the folders added later.
                loadFontFiles((String[]) folders.toArray(new String[0]));
            } else if (Directory.exists(defaultFolder)) {
                folders.addItem(defaultFolder);
                for (String folder : configuredFolders) {
                    if (!StringHelper.isNullOrEmpty(folder) && Directory.exists(folder)) {
                        folders.addItem(folder);
                    }
                }
                // Exclusions from earlier removals are forgotten only when no custom font sources
                // are registered.
                if (FontFolderRegistry.getInstance().getCustomSources().size() == 0) {
                    excludedFonts.clear();
                }
            }
            // Adds the default folder if it exists; otherwise off macOS it uses the configured
            // folders, plus the static roots and their subfolders when none are configured; on
            // macOS it uses the system and user Library/Fonts folders.
            if (Directory.exists(defaultFolder)) {
                folders.addItem(defaultFolder);
            } else if (!MacOsPlatform.IS_MAC && !MacOsPlatform.IS_DARWIN) {
                ItemList fallbackFolders = new ItemList<>();
                fallbackFolders.addRange(configuredFolders);
                if (configuredFolders.length == 0) {
                    fallbackFolders.addRange(fontDirectories);
                    FontFolderUtils.addSubfolders(fontDirectories, fallbackFolders);
                }
                folders.addAll(fallbackFolders);
            } else {
                folders.addRange(new String[]{"/Library/Fonts",
                        DefaultProvider.combine(MacOsPlatform.USER_HOME, "Library/Fonts")});
            }
            // removeMissingFiles drops every cache entry not found in this scan, so this list must
            // include every folder whose fonts should stay cached.
            loadFontFiles((String[]) folders.toArray(new String[0]));
            // In custom-only mode fontStyles and fontsByName stay empty, so isInstalledFont
            // returns false and findFontInfo finds nothing.
            if (!customFontsOnly) {
                buildFontIndex();
            }
            initialized = true;
        }
    }

    /**
     * Calls initialize before taking the lock; initialize returns early once the instance is
     * initialized.
     */
    private FontNameInfo findFontInfo(String fullName) {
        initialize(false);
        synchronized (lock) {
            if (fontsByName.containsKey(fullName)) {
                return fontsByName.get_Item(fullName);
            }
            return null;
        }
    }

    /**
     * In custom mode a private family is tried before an installed one; otherwise installed fonts
     * come first, then families that buildFontIndex copied into fontList.
     */
    private RenderFont resolveFont(Font font) {
        initialize(false);
        if (useCustomFonts) {
            FontFamily family = findCustomFamily(font.getName(), font.getStyle());
            if (family != null) {
                return new RenderFont(family, font.getSize(), font.getStyle(), font.getUnit(), (byte) font.getGdiCharSet());
            }
            if (isInstalledFont(font.getName(), font.getStyle())) {
                return SystemFontFactory.createFont(font);
            }
        } else {
            if (isInstalledFont(font.getName(), font.getStyle())) {
                return SystemFontFactory.createFont(font);
            }
            FontFamily family = findFamily(font.getName(), font.getStyle());
            if (family != null) {
                return new RenderFont(family, font.getSize(), font.getStyle(), font.getUnit(), (byte) font.getGdiCharSet());
            }
        }
        // Retries with Condensed replaced by Cond, e.g. "Foo Condensed" becomes "Foo Cond"; the
        // retry builds a Font from name, size, style and unit only.
        if (StringHelper.contains(font.getName(), "Condensed")) {
            return createFont(new Font(StringHelper.replace(font.getName(), "Condensed", "Cond"), font.getSize(), font.getStyle(), font.getUnit()));
        }
        // The last resort keeps the requested size, style and unit but uses the default family.
        return new RenderFont(DefaultFontProvider.getInstance().getDefaultFamily(), font.getSize(), font.getStyle(), font.getUnit(), (byte) font.getGdiCharSet());
    }

    /**
     * Parses only files not already in cacheMap, keeps their name tables and saves the cache when
     * entries were added or removed.
     */
    private void loadFontFiles(String[] folders) {
        int changed = 0;
        ItemList<FontNameInfo> records = new ItemList<>();
        ItemList<String> fontFiles = new ItemList<>();
        String[] folderArray = folders;
        for (String folder : folderArray) {
            collectFontFiles(folder, fontFiles);
        }
        FontFileParser parser = new FontFileParser();
        Iterator iterator = fontFiles.enumerate();
        try {
            while (iterator.hasNext()) {
                String fontFile = (String) iterator.next();
                // A cached file is never parsed again, so changes to its contents are not picked
                // up while its entry stays.
                if (cacheMap.containsKey(fontFile) || !FileHelper.exists(fontFile)) {
                    continue;
                }
                // Read errors listed in DEFAULT_EXCEPTIONS give null; the file is then left
                // uncached and is tried again on the next scan.
                byte[] data = ExceptionHandler.invoke(new ExceptionHandler.Func<byte[]>() {
                    public byte[] compute() {
                        return FileHelper.readAllBytes(fontFile);
                    }

                    @Override
                    public Object call() {
                        return compute();
                    }
                }, ExceptionHandler.DEFAULT_EXCEPTIONS, null, null);
                if (data != null && data.length != 0) {
                    try {
                        // One file can yield several FontRecords, e.g. a .ttc collection; each
                        // name table with family, subfamily and full name set becomes a record.
                        FontRecord[] fonts = parser.parse(data);
                        for (FontRecord font : fonts) {
                            Iterator tableIterator = font.tables.enumerate();
                            try {
                                while (tableIterator.hasNext()) {
                                    FontTable table = (FontTable) tableIterator.next();
                                    if ("name".equals(table.getTag())) {
                                        NameRecord nameRecord = TypeHelper.safeCast(table, NameRecord.class);
                                        if (nameRecord != null && !StringHelper.isNullOrEmpty(nameRecord.getFamilyName())
                                                && !StringHelper.isNullOrEmpty(nameRecord.getSubfamilyName())
                                                && !StringHelper.isNullOrEmpty(nameRecord.getFullName())) {
                                            records.addItem(new FontNameInfo(TypeHelper.safeCast(table, NameRecord.class)));
                                        }
                                    }
                                }
                            } finally {
                                if (TypeHelper.isInstance(tableIterator, Disposable.class)) {
                                    ((Disposable) tableIterator).dispose();
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A parse error is only reported; records gathered from this file before
                        // the error are still stored below.
                        Console.writeLine("Error while load the font file: " + fontFile);
                    }
                    // The records buffer is reused across files and cleared after each store, so
                    // every file gets only its own records.
                    if (records.size() > 0) {
                        cacheMap.put(fontFile, records.toArray(new FontNameInfo[0]));
                        records.clear();
                        if (changed == 0) {
                            changed = 1;
                        }
                    }
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // removeMissingFiles is the first operand, so it runs even when files were already added.
        if (removeMissingFiles(fontFiles) && changed == 0) {
            changed = 1;
        }
        if (changed != 0) {
            saveCache();
        }
    }

    // Drops cache entries whose files were not found in the scanned folders
    private boolean removeMissingFiles(ItemList<String> fontFiles) {
        boolean removed = false;
        List list = new ArrayList<>();
        Iterator iterator = cacheMap.entrySet().iterator();
        try {
            while (iterator.hasNext()) {
                String key = (String) ((Map.Entry) iterator.next()).getKey();
                if (!fontFiles.containsItem(key)) {
                    removed = true;
                    list.add(key);
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        for (String path : (List<String>) list) {
            // An installed style is removed from fontStyles; otherwise, if a private family still
            // resolves, its name is added to excludedFonts and the family is released.
            for (FontNameInfo info : cacheMap.get(path)) {
                String familyName = info.getFamilyName();
                int style = info.getStyle();
                if (isInstalledFont(familyName, style)) {
                    // The entry exists here because isInstalledFont just checked containsKey.
                    fontStyles.get_Item(familyName).removeItem(style);
                } else {
                    ExceptionHandler.invoke(new ExceptionHandler.Action() {
                        @Override
                        public void run() {
                            FontFamily family = FontCache.this.findFamily(familyName, style);
                            if (family != null) {
                                FontCache.this.excludedFonts.addItem(info.getFamilyName(), info);
                                family.release();
                            }
                        }
                    }, new Class[]{ObjectDisposedException.class}, null);
                }
            }
            cacheMap.remove(path);
        }
        return removed;
    }

    /**
     * Reads the fallback file in preference to the primary one; readCache gives an empty map when
     * reading fails.
     */
    private void loadCache() {
        fontStyles = new Dictionary<>();
        fontsByName = new Dictionary<>();
        if (FileHelper.exists(fallbackCachePath)) {
            cacheMap = readCache(fallbackCachePath);
        } else if (FileHelper.exists(cachePath)) {
            cacheMap = readCache(cachePath);
        } else {
            cacheMap = new HashMap<>();
        }
    }

    /**
     * Reads the serialized map. Handled failures delete the file and give an empty map, so a
     * corrupt cache is rebuilt on the next save.
     */
    private static HashMap<String, FontNameInfo[]> readCache(String path) {
        int length = ExceptionHandler.DEFAULT_EXCEPTIONS.length;
        Class[] handled = {ArgumentException.class, InvocationTargetException.class,
                SerializationException.class,
                ClassCastException.class};
        int handledLength = handled.length;
        int totalLength = length + handledLength;
        Class[][] holder = {handled};
        // Grows the handled array to hold the defaults too; e.g. with 3 default classes the array
        // has 7 slots, the four listed above at 0 to 3 and the defaults copied to 4 to 6.
        NetArray.resize(holder, totalLength);
        Class[] allHandled = holder[0];
        System.arraycopy(ExceptionHandler.DEFAULT_EXCEPTIONS, 0, allHandled, handledLength, length);
        // A one-slot array lets the inner class and the invoke call share the same default map.
        HashMap<String, FontNameInfo[]>[] defaultValue = new HashMap[]{new HashMap<>()};
        return ExceptionHandler.invoke(new ExceptionHandler.Func<HashMap<String, FontNameInfo[]>>() {
            public HashMap<String, FontNameInfo[]> compute() {
                if (FileHelper.exists(path)) {
                    FileStream stream = new FileStream(path, 3);
                    try {
                        return (HashMap) new ObjectInputStream(stream.toInputStream()).readObject();
                    } catch (IOException e) {
                        // IO and class errors are rethrown as SerializationException, which is in
                        // the handled list and so leads to the file being deleted.
                        throw new SerializationException(e.getMessage());
                    } catch (ClassNotFoundException e) {
                        throw new SerializationException(e.getMessage());
                    } finally {
                        stream.dispose();
                    }
                }
                // Reached when the file vanished after the exists check in loadCache.
                return defaultValue[0];
            }

            @Override
            public Object call() {
                return compute();
            }
        }, allHandled, new ExceptionHandler.Action() {
            @Override
            public void run() {
                FontCache.deleteCacheFile(path);
            }
        }, defaultValue[0]);
    }

    /**
     * Errors listed in DEFAULT_EXCEPTIONS are swallowed.
     */
    private static void deleteCacheFile(String path) {
        ExceptionHandler.invoke(new ExceptionHandler.Action() {
            @Override
            public void run() {
                if (FileHelper.exists(path)) {
                    FileHelper.delete(path);
                }
            }
        }, ExceptionHandler.DEFAULT_EXCEPTIONS, null);
    }

    /**
     * fontStyles must be rebuilt from installed fonts before the loop, since every record is
     * checked against it.
     */
    private void buildFontIndex() {
        fontStyles.clear();
        collectInstalledFonts();
        fontsByName.clear();
        ItemList<FontNameInfo> missing = new ItemList<>();
        Iterator iterator = cacheMap.entrySet().iterator();
        try {
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                for (FontNameInfo info : (FontNameInfo[]) entry.getValue()) {
                    // Among duplicate full names the first one seen wins; HashMap iteration order
                    // is unspecified, so which file wins is not fixed.
                    if (!fontsByName.containsKey(info.getFullName())) {
                        // A record is indexed when its style is installed or its file can be
                        // loaded as a private copy; otherwise it waits for a style fallback.
                        if (!isInstalledFont(info.getFamilyName(), info.getStyle())
                                && !tryInstallFontFile((String) entry.getKey(), info.getFamilyName(), info.getStyle())) {
                            missing.addItem(info);
                        } else {
                            fontsByName.addItem(info.getFullName(), info);
                        }
                    }
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        addStyleFallbacks(missing);
    }

    // Maps each unavailable font to a regular or bold member of the same family, preferring regular
    private void addStyleFallbacks(ItemList<FontNameInfo> missing) {
        // Pairs each missing record with available records of the same family in another style,
        // then indexes the missing full name to the chosen one.
        Dictionary.ValueCollection values = fontsByName.getValues();
        Dictionary candidates = new Dictionary<>();
        Iterator iterator = values.enumerate();
        try {
            while (iterator.hasNext()) {
                FontNameInfo available = (FontNameInfo) iterator.next();
                Iterator missingIterator = missing.enumerate();
                try {
                    while (missingIterator.hasNext()) {
                        FontNameInfo requested = (FontNameInfo) missingIterator.next();
                        if (!StringHelper.areEqual(available.getFamilyName(), requested.getFamilyName())
                                || (requested.getStyle() == available.getStyle() || available.getStyle() != 1 && available.getStyle() != 0)) {
                            continue;
                        }
                        if (!candidates.containsKey(requested)) {
                            candidates.addItem(requested, new ItemList());
                        }
                        ((ItemList) candidates.get_Item(requested)).addItem(available);
                    }
                } finally {
                    if (TypeHelper.isInstance(missingIterator, Disposable.class)) {
                        ((Disposable) missingIterator).dispose();
                    }
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        Iterator entryIterator = candidates.enumerate();
        try {
            while (entryIterator.hasNext()) {
                DictionaryEntry entry = (DictionaryEntry) entryIterator.next();
                FontNameInfo fallback = null;
                FontNameInfo key = (FontNameInfo) entry.getKey();
                ItemList value = (ItemList) entry.getValue();
                Iterator valueIterator = value.enumerate();
                // The labeled block stops at the first candidate with style 0; if none is found,
                // break leaves fallback null.
                search: {
                    try {
                        FontNameInfo candidate;
                        do {
                            if (!valueIterator.hasNext()) {
                                break search;
                            }
                            candidate = (FontNameInfo) valueIterator.next();
                        } while (candidate.getStyle() != 0);
                        fallback = candidate;
                    } finally {
                        if (TypeHelper.isInstance(valueIterator, Disposable.class)) {
                            ((Disposable) valueIterator).dispose();
                        }
                    }
                }
                // Without a style 0 candidate, the first one added is used; e.g. missing style 2
                // with candidates of styles 1 and 0 picks style 0, with only style 1 it picks that
                // one.
                if (fallback == null && value.size() > 0) {
                    fallback = (FontNameInfo) value.get_Item(0);
                }
                if (fallback != null) {
                    fontsByName.addItem(key.getFullName(), fallback);
                }
            }
        } finally {
            if (TypeHelper.isInstance(entryIterator, Disposable.class)) {
                ((Disposable) entryIterator).dispose();
            }
        }
    }

    /**
     * Returns true when a family with this name and style is in fontList, copying the file there
     * first if needed; failures give false.
     */
    private boolean tryInstallFontFile(String fontFile, String familyName, int style) {
        Class[] defaults = ExceptionHandler.DEFAULT_EXCEPTIONS;
        int length = defaults.length;
        Class[] handled = new Class[length + 1];
        handled[0] = FileNotFoundException.class;
        System.arraycopy(defaults, 0, handled, 1, length);
        return ExceptionHandler.invoke(new ExceptionHandler.Func<Boolean>() {
            public Boolean compute() {
                FontFamily family = FontCache.this.findFamily(familyName, style);
                if (family == null) {
                    try {
                        // Copies are named with the session id followed by the file name, so
                        // copies from different sessions do not collide in the temp folder.
                        String copyName = StringHelper.concat(new Object[]{RuntimeInfo.getSessionId(), DefaultProvider.getFileName(fontFile)});
                        String copyPath = DefaultProvider.combine(FontCache.tempFontsDirectory, copyName);
                        // An existing copy is reused unless the reload mode is 1, which overwrites
                        // it every time.
                        if (!FileHelper.exists(copyPath) || FontReloadSettings.getMode() == 1) {
                            DebugLog.log(StringHelper.concat(new String[]{"TryInstallFontFile: font file: ",
                                    fontFile}));
                            FileHelper.copy(fontFile, copyPath, true);
                        }
                        FontCache.this.fontList.addFontFile(copyPath);
                        family = FontCache.this.findFamily(familyName, style);
                    } catch (RuntimeException e) {
                        // the family stays unresolved
                    }
                }
                return family != null;
            }

            @Override
            public Object call() {
                return compute();
            }
        }, handled, new ExceptionHandler.Action() {
            @Override
            public void run() {}
        }, Boolean.valueOf(false)).booleanValue();
    }

    /**
     * Returns the first loaded family with an exact name match that offers the style and whose
     * name is not excluded, or null.
     */
    private FontFamily findFamily(String name, int style) {
        FontFamily[] families = fontList.getFamilies();
        FontFamily result = null;
        for (FontFamily family : families) {
            if (family != null && StringHelper.areEqual(family.getName(), name)
                    && family.isStyleAvailable(FontStyleHelper.toFontStyle(style)) && !excludedFonts.containsKey(name)) {
                result = family;
                break;
            }
        }
        return result;
    }

    /**
     * In reload mode 1 the loader is discarded on every call, so the family is always loaded again
     * from the cached files.
     */
    private FontFamily findCustomFamily(String name, int style) {
        FontFamily family;
        if (FontReloadSettings.getMode() == 1) {
            fontList.dispose();
            fontList = new CustomFontLoader();
            family = null;
        } else {
            family = findFamilyByName(name);
        }
        if (family == null) {
            // Loads copies of every cached file with this family name, then looks the family up
            // again.
            addPrivateFont(name, style);
            family = findFamilyByName(name);
        }
        // The result must match the name exactly and offer the requested style; otherwise the
        // caller falls through to installed fonts.
        if (family != null && StringHelper.areEqual(family.getName(), name) && family.isStyleAvailable(style)) {
            return family;
        }
        return null;
    }

    /**
     * Matches on name alone, ignoring style and excludedFonts.
     */
    private FontFamily findFamilyByName(String name) {
        FontFamily[] families = fontList.getFamilies();
        FontFamily result = null;
        for (FontFamily family : families) {
            if (family != null && StringHelper.areEqual(family.getName(), name)) {
                result = family;
                break;
            }
        }
        return result;
    }

    /**
     * Copies every cached file with a record of this family to the temp folder; outside reload
     * mode 1 each copy is loaded straight away.
     */
    private void addPrivateFont(String name, int style) {
        int reload = FontReloadSettings.getMode() == 1 ? 1 : 0;
        HashMap cacheMap = this.cacheMap;
        Dictionary copies = new Dictionary<>();
        Iterator iterator = cacheMap.entrySet().iterator();
        try {
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                FontNameInfo[] value = (FontNameInfo[]) entry.getValue();
                String key = (String) entry.getKey();
                FontNameInfo[] infos = value;
                for (FontNameInfo info : infos) {
                    if (StringHelper.areEqual(info.getFamilyName(), name)) {
                        String copyName = StringHelper.concat(new Object[]{RuntimeInfo.getSessionId(), DefaultProvider.getFileName(key)});
                        String copyPath = DefaultProvider.combine(tempFontsDirectory, copyName);
                        if (!FileHelper.exists(copyPath) || FontReloadSettings.getMode() == 1) {
                            DebugLog.log(StringHelper.concat(new String[]{"AddPrivateFont: font file: ",
                                    key}));
                            FileHelper.copy(key, copyPath, true);
                        }
                        if (reload != 0) {
                            // In reload mode 1 the copies are only collected here, so that a
                            // single file is loaded below.
                            copies.addItem(copyPath, Integer.valueOf(info.getStyle()));
                        } else {
                            fontList.addFontFile(copyPath);
                        }
                    }
                }
            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        if (reload != 0) {
            int added = 0;
            String lastPath = StringHelper.EMPTY;
            Iterator copyIterator = copies.enumerate();
            // Loads the first copy whose record style equals the requested style; break leaves
            // added at 0 when none matches.
            search: {
                try {
                    DictionaryEntry entry;
                    do {
                        if (!copyIterator.hasNext()) {
                            break search;
                        }
                        entry = (DictionaryEntry) copyIterator.next();
                        lastPath = (String) entry.getKey();
                    } while (style != ((Integer) entry.getValue()).intValue());
                    fontList.addFontFile((String) entry.getKey());
                    added = 1;
                } finally {
                    if (TypeHelper.isInstance(copyIterator, Disposable.class)) {
                        ((Disposable) copyIterator).dispose();
                    }
                }
            }
            // When no copy matched the style, the last copy seen is loaded instead.
            if (added == 0 && FileHelper.exists(lastPath)) {
                fontList.addFontFile(lastPath);
            }
        }
    }

    /**
     * Removes copies left by earlier runs; if deletion fails, create reuses the existing folder.
     */
    private static void prepareTempDirectory() {
        DirectoryInfo directory = new DirectoryInfo(tempFontsDirectory);
        if (directory.exists()) {
            try {
                directory.delete(true);
            } catch (RuntimeException e) {
                // leftover copies may still be in use
            }
        }
        directory.create();
    }

    /**
     * Records which of the style values 0, 1, 2, 3, 8 and 4 each installed family offers; a
     * RuntimeException stops the scan and keeps the styles found so far.
     */
    private void collectInstalledFonts() {
        InstalledFontLoader installed = new InstalledFontLoader();
        try {
            for (FontFamily family : installed.getFamilies()) {
                if (family.isStyleAvailable(0)) {
                    addInstalledStyle(family.getName(), 0);
                }
                if (family.isStyleAvailable(1)) {
                    addInstalledStyle(family.getName(), 1);
                }
                if (family.isStyleAvailable(2)) {
                    addInstalledStyle(family.getName(), 2);
                }
                if (family.isStyleAvailable(3)) {
                    addInstalledStyle(family.getName(), 3);
                }
                if (family.isStyleAvailable(8)) {
                    addInstalledStyle(family.getName(), 8);
                }
                if (family.isStyleAvailable(4)) {
                    addInstalledStyle(family.getName(), 4);
                }
            }
        } catch (RuntimeException e) {
            return;
        } finally {
            // The loader is disposed whether the scan finishes or stops early.
            installed.dispose();
        }
    }

    /**
     * Adds the style under the family name, creating the list on first use and skipping
     * duplicates.
     */
    private void addInstalledStyle(String name, int style) {
        if (!fontStyles.containsKey(name)) {
            fontStyles.addItem(name, new ItemList());
        }
        if (!fontStyles.get_Item(name).containsItem(style)) {
            fontStyles.get_Item(name).addItem(style);
        }
    }

    /**
     * True only when the family is listed and that exact style value was recorded.
     */
    private boolean isInstalledFont(String name, int style) {
        return fontStyles.containsKey(name) && fontStyles.get_Item(name).containsItem(style);
    }

    /**
     * Writes the whole map with Java serialization, which readCache expects; if neither path can
     * be opened, nothing is written.
     */
    private void saveCache() {
        FileStream stream = ExceptionHandler.invoke(new ExceptionHandler.Func<FileStream>() {
            public FileStream compute() {
                return new FileStream(FontCache.cachePath, 4, 3);
            }

            @Override
            public Object call() {
                return compute();
            }
        }, ExceptionHandler.DEFAULT_EXCEPTIONS, null, null);
        if (stream == null) {
            stream = ExceptionHandler.invoke(new ExceptionHandler.Func<FileStream>() {
                public FileStream compute() {
                    return new FileStream(FontCache.fallbackCachePath, 4, 3);
                }

                @Override
                public Object call() {
                    return compute();
                }
            }, ExceptionHandler.DEFAULT_EXCEPTIONS, null, null);
        }
        // loadCache prefers fallbackCachePath when that file exists, so a file written here to
        // cachePath is read back only while no fallback file is present.
        if (stream != null) {
            try {
                ObjectOutputStream output = new ObjectOutputStream(stream.toOutputStream());
                output.writeObject(cacheMap);
                output.close();
            } catch (IOException e) {
                // Write errors are rethrown as IOFailureException; the stream is disposed either
                // way.
                throw new IOFailureException(e.getMessage(), e);
            } finally {
                stream.dispose();
            }
        }
    }

    // Recursively gathers .ttf, .otf and .ttc files below the folder
    private static void collectFontFiles(String folder, ItemList<String> files) {
        // The extension check ignores case, e.g. "FOO.TTF" matches; files in a folder are added
        // before its subfolders are scanned.
        if (Directory.exists(folder)) {
            // A listed error while reading one folder skips the rest of that folder only; each
            // subfolder gets its own handler through recursion.
            ExceptionHandler.invoke(new ExceptionHandler.Action() {
                @Override
                public void run() {
                    DirectoryInfo directory = new DirectoryInfo(folder);
                    for (FileInfo file : directory.getFiles()) {
                        String extension = file.getExtension().toLowerCase();
                        if (extension.equals(".ttf") || extension.equals(".otf") || extension.equals(".ttc")) {
                            files.addItem(file.getFullName());
                        }
                    }
                    DirectoryInfo[] subdirectories = directory.getDirectories();
                    for (DirectoryInfo subdirectory : subdirectories) {
                        FontCache.collectFontFiles(subdirectory.getFullName(), files);
                    }
                }
            }, ExceptionHandler.DEFAULT_EXCEPTIONS, null);
        }
    }

    @Override
    protected void releaseManagedResources() {
        // Only the loader is disposed here; the temp copies stay on disk until
        // prepareTempDirectory runs again.
        super.releaseManagedResources();
        fontList.dispose();
    }
}
