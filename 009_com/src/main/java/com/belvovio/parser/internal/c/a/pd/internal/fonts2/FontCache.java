/*
 * Keeps a process-wide table of font descriptors by name. The table is filled from bundled
 * standard-font metrics, bundled TrueType files and fonts found by walking font directories.
 * findFont checks explicit aliases first, then the family-name and full-name indexes, then a
 * style-stripped base name. If all of these miss and no directory scan has run yet, it runs one
 * scan. Indexing a font also registers its file with the Java graphics environment when its family
 * is not among the installed fonts. A font-change event from the loader empties all three maps and
 * resets both flags so they can be rebuilt.
 */
package com.belvovio.parser.internal.c.a.pd.internal.fonts2;

import com.belvovio.parser.internal.pdf.annotations.FolderFileSpecification;
import com.belvovio.parser.internal.pdf.annotations.FontLoader;
import com.belvovio.parser.internal.pdf.annotations.ReferenceObject;
import com.belvovio.parser.internal.c.a.pd.internal.compat.System.EmptyValue;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Environment;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.EventHandler;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.DirectoryUtil;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.PathConstants;
import com.belvovio.parser.internal.c.a.pd.internal.singleton.SingletonHolder;
import com.belvovio.parser.internal.c.a.pd.internal.collections.ContentStreamDict;
import com.belvovio.parser.internal.c.a.pd.internal.fontnames.FontNames;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.ByteArraySource;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontFileEntry;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontFileResource;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontFiles;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontType;
import com.belvovio.parser.internal.c.a.pd.text.ItemCollection;
import com.belvovio.parser.internal.c.a.pd.text.TextCollection;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.security.AccessControlException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FontCache {
	private static final Logger log = LoggerFactory.getLogger(FontCache.class.getName());
	private static Object instanceLock = new Object();
	/**
	 * Used as a set of installed font names (key and value are the same string), refilled from the
	 * graphics environment after each successful registration.
	 */
	private final Map<String, String> installedFontNames; // for avoiding extract the installed font from the path
	/**
	 * The first hook builds the cache; the second runs initializeIfNeeded on the built cache.
	 */
	private static SingletonHolder<FontCache> instanceHolder = new SingletonHolder<FontCache>() {
		@Override
		public FontCache createInstance() {
			return new FontCache();
		}

		@Override
		public void initializeInstance(FontCache cache) {
			cache.initializeIfNeeded();
		}
	};
	private boolean systemFontsScanned;
	private static boolean useFontNameIndex;
	/**
	 * Keyed by normalized family names, plus those names with a trailing "Regular" removed;
	 * searched before secondaryFonts.
	 */
	private ContentStreamDict<String, FontDescriptor> primaryFonts;
	/**
	 * Keyed by normalized full names; consulted only when primaryFonts has no match.
	 */
	private ContentStreamDict<String, FontDescriptor> secondaryFonts;
	/**
	 * Standard fonts and explicit aliases, checked before either index by findFont.
	 */
	private ContentStreamDict<String, FontDescriptor> fontsByRequestedName;
	/**
	 * volatile so that the unlocked first check in initializeFonts sees a write made inside the
	 * lock by another thread.
	 */
	private volatile boolean initialized;
	private final Object initLock = new Object();
	private TextCollection textEngine = new TextCollection();
	private ItemCollection fontLoader = new ItemCollection();
	private String defaultFontName;
	/**
	 * Paths that loadFontFile recorded after registration returned false; later calls for such a
	 * path return early.
	 */
	private final List<String> loadedFontFiles;
	private static String fontDataPath = "/com/belvovio/parser/internal/c/a/pd/internal/engine/commondata/text/fonts/StandartFonts/";

	private FontCache() {
		installedFontNames = new HashMap<String, String>();
		systemFontsScanned = false;
		primaryFonts = new ContentStreamDict<>();
		secondaryFonts = new ContentStreamDict<>();
		fontsByRequestedName = new ContentStreamDict<>();
		initialized = false;
		loadedFontFiles = new ArrayList<String>();
		// The loader starts with a ReferenceObject entry; the per-user Fonts folder is added only
		// if it exists.
		fontLoader.add(new ReferenceObject());
		try {
			// 28 is the local application data folder
			String path = StringUtils.combine(Environment.getFolderPath(28), PathConstants.SEPARATOR, "Microsoft", PathConstants.SEPARATOR, "Windows", PathConstants.SEPARATOR, "Fonts");
			if (DirectoryUtil.exists(path)) {
				fontLoader.add(new FolderFileSpecification(path));
			}

		}
		catch (PathException ex) {
		}
		catch (Exception e) {
			log.log(Level.INFO, "exception");
			LoggerFactory.logException(e);
		}
		// Any change event from the loader empties the caches through clearFontCaches.
		EventHandler handler = new EventHandler() {
			@Override
			public void invoke(Object sender, EmptyValue ev) {
				FontCache.this.onSystemFontChanged(sender, ev);
			}
		};
		fontLoader.changeEvent.add(handler);
		loadInstalledFontNames(); // to provide all installed font names
	}

	private void loadInstalledFontNames() {
		Font[] allFonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
		for (Font font : allFonts) {
			installedFontNames.put(font.getFontName(), font.getFontName());
		}
	}

	/**
	 * Calls to the holder are serialized on a static lock, so concurrent first calls do not race
	 * inside it.
	 */
	public static FontCache getInstance() {
		FontCache instance;
		synchronized (instanceLock) {
			instance = instanceHolder.get();
		}

		return instance;
	}

	public TextCollection getTextEngine() {
		return textEngine;
	}

	public String getDefaultFontName() {
		return defaultFontName;
	}

	public void setDefaultFontName(String defaultFontName) {
		this.defaultFontName = defaultFontName;
	}

	public FontDescriptor getFont(String fontName) {
		return getFontByName(fontName, false);
	}

	public FontDescriptor getFontByName(String name, boolean cachedOnly) {
		return findFont(name, cachedOnly, false);
	}

	/**
	 * The name is normalized, then tried in fontsByRequestedName, primaryFonts and secondaryFonts,
	 * then as a base name from getBaseFontName. With cachedOnly set, only the alias map is
	 * consulted. On a full miss before any scan, scanFontDirectories runs once and both names are
	 * retried. The scan sets systemFontsScanned, so later misses return null without scanning
	 * again.
	 */
	public FontDescriptor findFont(String name, boolean cachedOnly, boolean ignoreCase) {
		String fontName = FontNames.normalizeFontName(name);
		String baseName = null;
		FontDescriptor font = findFontInMap(fontsByRequestedName, fontName, ignoreCase);
		if (font != null) {
			return font;
		}
		if (!cachedOnly) {
			font = findFontByName(fontName, ignoreCase);
			if (font == null) {
				// For example, "ArialBoldItalic" becomes "arial".
				baseName = getBaseFontName(fontName);
				font = findFontByName(baseName, ignoreCase);
			}

			if (font == null && !systemFontsScanned) {
				scanFontDirectories();
				font = findFontByName(fontName, ignoreCase);
				if (font == null) {
					font = findFontByName(baseName, ignoreCase);
				}
			}
		}
		return font;
	}

	/**
	 * The family name goes into primaryFonts and the full name into secondaryFonts; null or empty
	 * names are skipped. A normalized name ending in "Regular" is also stored in primaryFonts
	 * without those 7 characters, e.g. "ArialRegular" as "Arial". Each insertion also calls
	 * ensureFontInstalled.
	 */
	private void indexFontNames(FontDescriptor font) {
		String fontName;
		if (font.getFamilyName() != null && !StringUtils.isEqual(font.getFamilyName(), StringUtils.EMPTY)) {
			fontName = FontNames.normalizeFontName(font.getFamilyName());
			primaryFonts.put(fontName, font);
			ensureFontInstalled(font);
			if (fontName.endsWith("Regular")) {
				primaryFonts.put(fontName.substring(0, fontName.length() - 7), font);
				ensureFontInstalled(font);
			}
		}

		if (font.getFullName() != null && !StringUtils.isEqual(font.getFullName(), StringUtils.EMPTY)) {
			fontName = FontNames.normalizeFontName(font.getFullName());
			secondaryFonts.put(fontName, font);
			ensureFontInstalled(font);
			if (fontName.endsWith("Regular")) {
				primaryFonts.put(fontName.substring(0, fontName.length() - 7), font);
				ensureFontInstalled(font);
			}
		}

	}

	/**
	 * loadFontFile runs only when the font's family name is not among the installed font names.
	 */
	private void ensureFontInstalled(FontDescriptor font) {
		String installedName = installedFontNames.get(font.getFamilyName());
		if (installedName == null) { // if the font cannot be found among installed fonts, register its font file in the
						// graphics environment
			for (String key : installedFontNames.keySet()) {
				if (key.equals(font.getFamilyName())) // avoid to load same fonts
					return;
			}
			loadFontFile(font);
		}
	}

	/**
	 * Expects at least one file entry and uses only the first. It acts only when that entry's
	 * source is a FontFileResource with a path on disk. The file is parsed before the
	 * duplicate-path check. If registration succeeds, installedFontNames is refreshed so the
	 * family counts as installed. If registration returns false, the path is recorded so later
	 * calls return early. Format and IO errors are logged at INFO and the font is skipped.
	 */
	private void loadFontFile(FontDescriptor descriptor) {
		if (descriptor.getFileEntries()[0].getSource() instanceof FontFileResource) {
			try {
				String filePath = ((FontFileResource)descriptor.getFileEntries()[0].getSource()).getFilePath();
				Font font = Font.createFont(Font.TRUETYPE_FONT, new File(filePath));
				if (loadedFontFiles.contains(filePath)) // avoid to load same fonts
					return;
				if (GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(font)) { // register ttf font
					loadInstalledFontNames();
				}
				else {
					loadedFontFiles.add(filePath);
				}
			}
			catch (FontFormatException ex) {
				log.log(Level.INFO, "Unsupported font in the font path for the font:" + descriptor.getFamilyName(), ex);
			}
			catch (IOException ex) {
				log.log(Level.INFO, "Cannot open the font from the font path for the font:" + descriptor.getFamilyName(), ex);
			}

		}
	}

	private void addFont(FontDescriptor font) {
		registerFontAlias(font, font.getFamilyName(), false);
	}

	/**
	 * Null or empty names are ignored. Without overwrite, the first font registered under a
	 * normalized name keeps it. addFont calls this with the family name and no overwrite, so a
	 * standard font never replaces an existing alias.
	 */
	public void registerFontAlias(FontDescriptor font, String fontName, boolean overwrite) {
		if (fontName != null && !StringUtils.isEqual(fontName, StringUtils.EMPTY)) {
			String normalizedName = FontNames.normalizeFontName(fontName);
			if (overwrite || !this.fontsByRequestedName.containsKey(normalizedName)) {
				this.fontsByRequestedName.addItem(normalizedName, font);
			}
		}
	}

	private void initializeIfNeeded() {
		if (!initialized) {
			long startTime = 0L;
			initializeFonts();
		}
	}

	private void onSystemFontChanged(Object sender, EmptyValue ev) {
		clearFontCaches();
	}

	/**
	 * Double-checked locking on initLock. Standard fonts go into the alias map first. When
	 * useFontNameIndex is set, the Arial/times-only family index runs; otherwise the full
	 * directory scan runs, since a static boolean defaults to false.
	 */
	private void initializeFonts() {
		if (!initialized) {
			synchronized (initLock) {
				if (!initialized) {
					registerStandardFonts();
					if (useFontNameIndex) {
						indexFontsByFamily();
					}
					else {
						scanFontDirectories();
					}
					initialized = true;
				}
			}
		}
	}

	/**
	 * Runs under initLock so it cannot interleave with initializeFonts. Afterwards even the
	 * standard fonts are gone from the alias map until initializeFonts runs again. Because
	 * systemFontsScanned is false, findFont's miss path will scan directories again.
	 */
	public void clearFontCaches() {
		synchronized (initLock) {
			fontsByRequestedName.clear();
			primaryFonts.clear();
			secondaryFonts.clear();
			initialized = false;
			systemFontsScanned = false;
		}
	}

	/**
	 * Each standard font gets its AFM metrics from the bundled resource folder, with an empty full
	 * name. "Times" shares the bytes read once for Times-Roman rather than reading the file twice.
	 */
	private void registerStandardFonts() {
		addFont(new FontDescriptor("Courier", StringUtils.EMPTY, FontType.Type1,
				new FontFileEntry("afm", new ByteArraySource(loadFontData(fontDataPath, "Courier.afm")))));
		addFont(new FontDescriptor("Courier-Bold", StringUtils.EMPTY, FontType.Type1,
				new FontFileEntry("afm", new ByteArraySource(loadFontData(fontDataPath, "Courier-Bold.afm")))));
		addFont(new FontDescriptor("Courier-BoldOblique", StringUtils.EMPTY, FontType.Type1,
				new FontFileEntry("afm", new ByteArraySource(loadFontData(fontDataPath, "Courier-BoldOblique.afm")))));
		addFont(new FontDescriptor("Courier-Oblique", StringUtils.EMPTY, FontType.Type1,
				new FontFileEntry("afm", new ByteArraySource(loadFontData(fontDataPath, "Courier-Oblique.afm")))));
		addFont(new FontDescriptor("Helvetica", StringUtils.EMPTY, FontType.Type1,
				new FontFileEntry("afm", new ByteArraySource(loadFontData(fontDataPath, "Helvetica.afm")))));
		addFont(new FontDescriptor("Helvetica-Bold", StringUtils.EMPTY, FontType.Type1,
				new FontFileEntry("afm", new ByteArraySource(loadFontData(fontDataPath, "Helvetica-Bold.afm")))));
		addFont(new FontDescriptor("Helvetica-BoldOblique", StringUtils.EMPTY, FontType.Type1,
				new FontFileEntry("afm", new ByteArraySource(loadFontData(fontDataPath, "Helvetica-BoldOblique.afm")))));
		addFont(new FontDescriptor("Helvetica-Oblique", StringUtils.EMPTY, FontType.Type1,
				new FontFileEntry("afm", new ByteArraySource(loadFontData(fontDataPath, "Helvetica-Oblique.afm")))));
		byte[] timesRomanData = loadFontData(fontDataPath, "Times-Roman.afm");
		addFont(new FontDescriptor("Times-Roman", StringUtils.EMPTY, FontType.Type1,
				new FontFileEntry("afm", new ByteArraySource(timesRomanData))));
		addFont(new FontDescriptor("Times", StringUtils.EMPTY, FontType.Type1,
				new FontFileEntry("afm", new ByteArraySource(timesRomanData))));
		addFont(new FontDescriptor("Times-Bold", StringUtils.EMPTY, FontType.Type1,
				new FontFileEntry("afm", new ByteArraySource(loadFontData(fontDataPath, "Times-Bold.afm")))));
		addFont(new FontDescriptor("Times-BoldItalic", StringUtils.EMPTY, FontType.Type1,
				new FontFileEntry("afm", new ByteArraySource(loadFontData(fontDataPath, "Times-BoldItalic.afm")))));
		addFont(new FontDescriptor("Times-Italic", StringUtils.EMPTY, FontType.Type1,
				new FontFileEntry("afm", new ByteArraySource(loadFontData(fontDataPath, "Times-Italic.afm")))));
		addFont(new FontDescriptor("Symbol", StringUtils.EMPTY, FontType.Type1,
				new FontFileEntry("afm", new ByteArraySource(loadFontData(fontDataPath, "Symbol.afm")))));
		addFont(new FontDescriptor("ZapfDingbats", StringUtils.EMPTY, FontType.Type1,
				new FontFileEntry("afm", new ByteArraySource(loadFontData(fontDataPath, "ZapfDingbats.afm")))));
		addFont(new FontDescriptor("BPGArial", StringUtils.EMPTY, FontType.TTF,
				new FontFileEntry("ttf", new ByteArraySource(
						loadFontData("/com/belvovio/parser/internal/c/a/pd/internal/foundation/", "geo_1.ttf")))));
	}

	/**
	 * These bundled TrueType fonts go through indexFontNames, so they land in primaryFonts beside
	 * the scanned fonts; scanFontDirectories adds them after its walk.
	 */
	private void registerTrueTypeFonts() {
		indexFontNames(new FontDescriptor("DjVuDingbats", StringUtils.EMPTY, FontType.TTF,
				new FontFileEntry("ttf", new ByteArraySource(loadFontData(fontDataPath, "djVuDingbats.ttf")))));
		indexFontNames(new FontDescriptor("DejaVu Serif", StringUtils.EMPTY, FontType.TTF,
				new FontFileEntry("ttf", new ByteArraySource(loadFontData(fontDataPath, "DejaVuSerif.ttf")))));
	}

	/**
	 * primaryFonts is emptied before the walk, while secondaryFonts keeps its earlier entries. The
	 * flag is set at the end so that findFont does not scan again.
	 */
	private void scanFontDirectories() {
		if (primaryFonts.size() != 0) {
			primaryFonts.clear();
		}

		for (String folder : FontLoader.getFontDirectories()) {
			scanDirectoryForFonts(folder);
		}

		registerTrueTypeFonts();
		systemFontsScanned = true;
	}

	private void indexFontsByFamily() {
		// Only fonts matching these two wildcard patterns, built from "Arial" and "times", are
		// indexed, rather than every font in every directory.
		String[] allowedFonts = new String[] { StringUtils.buildPattern("Arial", "*"), StringUtils.buildPattern("times", "*") };
		List<FontDescriptor> destinationArray = new ArrayList<FontDescriptor>();
		for (String folder : FontLoader.getFontDirectories()) {
			FontDescriptor[] fonts = FontFiles.findFonts(folder, allowedFonts);
			destinationArray.addAll(Arrays.asList(fonts));
		}

		for (FontDescriptor font : destinationArray) {
			indexFontNames(font);
		}
	}

	public final ContentStreamDict<String, FontDescriptor> getPrimaryFonts() {
		return this.primaryFonts;
	}

	/**
	 * Tries an exact lookup first. It then walks the keys and compares, through
	 * StringUtils.compare with ignoreCase passed on, only those of the same length as the name. An
	 * empty map returns null at once. For example, with ignoreCase set, "arial" misses the exact
	 * get but matches the key "Arial" on the walk.
	 */
	private FontDescriptor findFontInMap(ContentStreamDict<String, FontDescriptor> fonts, String name,
			boolean ignoreCase) {
		if (fonts.size() == 0) {
			return null;
		}
		FontDescriptor descriptor = fonts.get(name);
		if (descriptor != null) {
			return descriptor;
		}
		int length = name.length();
		Iterator<String> iterator = fonts.keySet().iterator();
		while (true) {
			String key = null;
			while (iterator.hasNext()) {
				key = iterator.next();
				if (key.length() == length && StringUtils.compare(key, name, ignoreCase) == 0) {
					return fonts.get(key);
				}
			}
			return null;
		}
	}

	private FontDescriptor findFontByName(String name, boolean ignoreCase) {
		FontDescriptor descriptor = findFontInMap(primaryFonts, name, ignoreCase);
		if (descriptor == null) {
			descriptor = findFontInMap(secondaryFonts, name, ignoreCase);
		}

		return descriptor;
	}

	/**
	 * Opens a classpath resource through PdfValues.openResource, expects a MemoryStream back and
	 * returns its full contents.
	 */
	public static byte[] loadFontData(String path, String fontName) {
		return ((MemoryStream)PdfValues.openResource(path, fontName)).toByteArray();
	}

	private static String getBaseFontName(String font) {
		return stripStyleSuffixes(font);
	}

	/**
	 * Removes every occurrence of Bold, Italic and Oblique anywhere in the name, not only at the
	 * end, then lowercases: "TimesBoldItalic" gives "times".
	 */
	public static String stripStyleSuffixes(String font) {
		return StringUtils.toLower(StringUtils.replace(StringUtils.replace(StringUtils.replace(font, "Bold", StringUtils.EMPTY), "Italic", StringUtils.EMPTY), "Oblique", StringUtils.EMPTY));
	}

	/**
	 * Loads fonts from the folder itself, then recurses into each subdirectory. A load failure in
	 * one folder is logged and the walk goes on. An AccessControlException silently ends the walk
	 * of that folder and everything below it. listFiles returns null when the path is not a
	 * readable directory, and the null check covers that.
	 */
	private void scanDirectoryForFonts(String folder) {
		try {
			File directory = new File(folder);
			if (directory.exists() && directory.isDirectory()) {
				try {
					long startTime = 0L;
					FontDescriptor[] fonts = FontFiles.loadFontsFrom(folder);
					for (FontDescriptor font : fonts)
						indexFontNames(font);
				}
				catch (Exception error) {
					log.log(Level.INFO, "Exception occur", error);
				}
			}

			File[] folders = directory.listFiles();
			if (folders != null && folders.length > 0) {
				for (File sourceFolder : folders) {
					if (sourceFolder.isDirectory()) {
						scanDirectoryForFonts(sourceFolder.getAbsolutePath());
					}
				}
			}
		}
		catch (AccessControlException ex) {
		}
	}
}
