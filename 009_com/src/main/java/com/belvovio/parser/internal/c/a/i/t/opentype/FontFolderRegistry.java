package com.belvovio.parser.internal.c.a.i.t.opentype;

import com.belvovio.parser.internal.components.ported.engine.fonts.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.bitmap.SystemFonts;
import com.belvovio.parser.internal.core.port.impl.system.io.Directory;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.io.CommonUtils;
import com.belvovio.parser.internal.drawing.convert.FontUtils;
import com.belvovio.parser.internal.components.ported.engine.system.collections.Generic.Dictionary;
import com.belvovio.parser.internal.components.ported.engine.system.collections.Generic.IDictionary;
import com.belvovio.parser.internal.components.ported.engine.system.collections.Generic.ItemList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The font folder registry.
 */
public class FontFolderRegistry extends FontLocator {
    private final FontFolderProvider provider;
    private final List<NamedContent> fontEntries;
    private String defaultName;
    private final Object lock = new Object();
    private String[] folders;
    private boolean includeSubfolders;
    private FontFace defaultFont;
    private FontList fontList;

    /**
     * A shared registry built when the class loads, using the default provider.
     */
    private static final FontFolderRegistry instance = new FontFolderRegistry();

    /**
     * Initializes a new instance of the {@link FontFolderRegistry} class.
     */
    public FontFolderRegistry() {
        this(new DefaultFolderProvider());
    }

    /**
     * Initializes a new instance of the {@link FontFolderRegistry} class using the specified provider.
     *
     * @param provider The font folder provider.
     */
    public FontFolderRegistry(FontFolderProvider provider) {
        this.fontEntries = new ArrayList<NamedContent>();
        this.provider = provider;

        // Any RuntimeException from refresh is swallowed, so construction always completes even if
        // the provider fails.
        try {
            refresh();
        }
        catch (RuntimeException ignored) {
        }
    }

    /**
     * Initializes a new instance of the {@link FontFolderRegistry} class. (copy constructor)
     *
     * @param other The other.
     */
    public FontFolderRegistry(FontFolderRegistry other) {
        // The provider's refresh runs first. The other registry's folders and default name then
        // override it. Entries added with addEntry are not copied.
        this(other.provider);
        setFolders(other.getFolders(), true);
        defaultName = other.defaultName;
    }

    /**
     * Gets the font folders provided by a font folder provider.
     *
     * @return An array of font folders.
     */
    public final String[] getProviderFolders() {
        return provider.getFolders();
    }

    /**
     * Sets a single font folder, without its subfolders.
     *
     * @param fontFolder The font folder.
     */
    public void addFolder(String fontFolder) {
        // Replaces the whole folder list with this one folder; it does not append.
        setFolders(new String[] { fontFolder }, false);
    }

    /**
     * Sets the font folders.
     *
     * @param fontsFolders The font folders.
     */
    public void setFolders(String[] fontsFolders, boolean includeSubfolders) {
        if (fontsFolders == null) {
            throw new ArgumentNullException2("fontsFolders");
        }

        // Clearing the cached list and default font forces a rebuild from the new folders on the
        // next lookup. The array is stored as given.
        synchronized (lock) {
            this.folders = fontsFolders;
            this.includeSubfolders = includeSubfolders;
            fontList = null;
            defaultFont = null;
        }
    }

    /**
     * Gets the font folders.
     *
     * @return An array of font folders.
     */
    public String[] getFolders() {
        // Returns a copy, so callers cannot change the registry's folders through it.
        return folders.clone();
    }

    /**
     * Refreshes this instance.
     */
    public void refresh() {
        setFolders(provider.getFolders(), true);
        // Refreshing also drops all entries added with addEntry.
        fontEntries.clear();
        defaultName = provider.getDefaultName();
    }

    /**
     * Finds a font by the specified font name.
     *
     * @param fontName  Name of the font.
     * @param styleFlag The style flag.
     * @return A {@link FontFace} instance of the found font or null if it was not found.
     */
    @Override
    public FontFace findFont(String fontName, int styleFlag) {
        return getFontList().findFont(fontName, styleFlag);
    }

    /**
     * Adds the entry.
     *
     * @param name The name.
     * @param path The path.
     */
    public void addEntry(String name, String path) {
        // Names are stored lower-cased, so a second add that differs only in case is ignored.
        synchronized (lock) {
            if (findEntry(name) != null) {
                return;
            }

            NamedContent entry = new NamedContent();
            entry.setContent(path);
            entry.setName(StringHelper.toLowerCurrent(name));
            fontEntries.add(entry);
        }
    }

    /**
     * Finds the entry.
     *
     * @param name The name.
     * @return A font entry or null if it was not found.
     */
    public NamedContent findEntry(String name) {
        String lowerCaseName = StringHelper.toLowerCurrent(name);

        for (NamedContent entry : fontEntries) {
            if (StringHelper.equalsSafe(entry.getName(), lowerCaseName)) {
                return entry;
            }
        }

        return null;
    }

    /**
     * Finds the default font.
     *
     * @param styleFlag The style flag.
     * @return The default font.
     */
    @Override
    FontFace findDefaultFont(int styleFlag) {
        return getFontList().findFont(defaultName, styleFlag);
    }

    /**
     * Gets the default font.
     *
     * @return The default font.
     */
    @Override
    public FontFace getDefaultFont() {
        FontFace fontFace = getFontList().getDefaultFace();
        if (fontFace != null) {
            return fontFace;
        }

        // The lookup temporarily switches to the provider's folders and default name, then
        // restores the caller's folders. Entries added with addEntry and the default name are kept.
        if (defaultFont == null) {
            String[] sfolders = folders;
            boolean sincludeSubfolders = includeSubfolders;

            setFolders(provider.getFolders(), true);

            defaultFont = getFontList().findFont(provider.getDefaultName(), 0);
            if (defaultFont == null) {
                // If the provider's default name is not found, the system default font family is
                // tried.
                defaultFont = getFontList().findFont(SystemFonts.getDefaultFont().getFontFamily().getName(), 0);
            }

            fontFace = defaultFont;
            setFolders(sfolders, sincludeSubfolders);
            // setFolders has just cleared defaultFont, so the found font is stored again to keep
            // it cached.
            defaultFont = fontFace;
        } else {
            fontFace = defaultFont;
        }

        return fontFace;
    }

    /**
     * Built lazily under the lock and reused until setFolders clears it.
     */
    private FontList getFontList() {
        FontList list;
        synchronized (lock) {
            if (fontList == null) {
                fontList = buildFontList();
            }
            list = fontList;
        }
        return list;
    }

    private FontList buildFontList() {
        String[] folders;
        boolean includeSubfolders;

        // Folders are copied under the lock so a concurrent setFolders cannot change them
        // mid-scan.
        synchronized (lock) {
            folders = getFolders();
            includeSubfolders = this.includeSubfolders;
        }

        IDictionary<String, String> fontFolderPath = new Dictionary<String, String>();

        for (String folder : folders) {
            if (!CommonUtils.isValidPath(folder)) {
                continue;
            }
            collectFolder(folder, includeSubfolders, fontFolderPath);

            // On platform font type 0, system fonts are added only when the folder is one of the
            // provider's folders.
            if (FontUtils.getPlatformFontType() == 0) {
                for (String sys : provider.getFolders()) {
                    if (StringHelper.equalsSafe(sys, folder)) {
                        FontUtils.addSystemFonts(fontFolderPath);
                        break;
                    }
                }
            }
        }

        // Manually added entries come before file sources in the list.
        ItemList<FontSource> fontSources = new ItemList<FontSource>();

        for (NamedContent entry : fontEntries) {
            fontSources.addItem(entry);
        }

        // Files are keyed by path, so a file reached through overlapping folders is added once.
        Iterator paths = fontFolderPath.keys().getIterator();
        while (paths.hasNext()) {
            String path = (String) paths.next();
            fontSources.addItem(new FilePathFontSource(path));
        }

        return new FontList((FontSource[]) fontSources.toArray(new FontSource[0]));
    }

    /**
     * An error in one folder is swallowed, so a missing or unreadable folder never stops the scan.
     * Files found before the error are kept.
     */
    private static void collectFolder(String folder, boolean includeSubfolders, IDictionary<String, String> fontFolderPath) {
        try {
            String[] files = Directory.getFiles(folder);

            for (String file : files) {
                fontFolderPath.set_Item(file, file);
            }

            if (includeSubfolders) {
                String[] folders = Directory.getDirectories(folder);
                for (String subfolder : folders) {
                    collectFolder(subfolder, true, fontFolderPath);
                }
            }
        } catch (RuntimeException ex) {
            // Skip any errors.
        }
    }

    /**
     * Gets the instance.
     *
     * @return The instance.
     */
    static public FontFolderRegistry getInstance() {
        return instance;
    }

    /**
     * Gets the font entries.
     *
     * @return The font entries.
     */
    public final List<NamedContent> getEntries() {
        // Returns the live list, not a copy.
        return fontEntries;
    }
}
