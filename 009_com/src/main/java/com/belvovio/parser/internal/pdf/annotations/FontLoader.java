/*
 * Turns font names into Font2 objects through the shared FontCache and keeps a list of font
 * directories registered with the font managers. Each lookup asks FontCache for a descriptor,
 * throws if none is found, and wraps the result of PdfObjectFactory.createFont in a Font2.
 * getFontWithStyle first strips style words from the name and tries several spellings in order.
 * getFontDirectories calls loadFontDirectories when the holder yields null. That method picks
 * fixed paths by OS platform code and passes each one to addFontDirectory, which registers the
 * whole list, without trailing separators, with FontManager and, on newer runtimes, with
 * FontManagerExtended.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.exceptions.PdfException;
import com.belvovio.parser.internal.pdf.exceptions.PdfParseException;
import com.belvovio.parser.internal.vendor.pdf.annotations.internal.extendedfonts.FontManagerExtended;
import com.belvovio.parser.internal.vendor.pdf.annotations.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.woff2.FontObject;
import com.belvovio.parser.internal.c.a.pd.internal.fonts2.FontCache;
import com.belvovio.parser.internal.vendor.pdf.annotations.internal.fontsources.FontManager;
import com.belvovio.parser.internal.vendor.pdf.annotations.internal.holders.SingletonHolder;
import com.belvovio.parser.internal.pdf.internal.engine.LoggerFactory;
import com.belvovio.parser.internal.vendor.pdf.annotations.internal.ms.System.ClassNameHelper;
import com.belvovio.parser.internal.vendor.pdf.annotations.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.vendor.pdf.annotations.internal.ms.System.Environment;
import com.belvovio.parser.internal.vendor.pdf.annotations.internal.ms.System.IO.PathConstants;
import com.belvovio.parser.internal.vendor.pdf.annotations.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.vendor.pdf.annotations.internal.util.ContentOperatorSet;

import java.security.AccessControlException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

public final class FontLoader {

	private static final Logger logger = LoggerFactory.getLogger(FontLoader.class.getName());

	private static final ContentOperatorSet fontExtensions = new ContentOperatorSet(

			// TrueType.
			"ttf",

			// TrueType collection.
			"ttc",

			// OpenType.
			"otf",

			// PostScript Type 1 binary format.
			"pfb",

			// PostScript Type 1 ASCII format.
			"pfa"
	);


	/**
	 * Matches the exact name through FontCache.getFont, with no style parsing and no symbolic
	 * flag, and throws PdfParseException when no descriptor comes back.
	 */
	public static Font2 getFontByName (String n) {
		FontDescriptor metadata = FontCache.getInstance().getFont(n);

		if(metadata == null)
			throw new PdfParseException(StringUtils.format("Font {0} was not found", new Object[]{n}));

			FontObject font = PdfObjectFactory.createFont(metadata);
			return new Font2(font);
	}

	/**
	 * Unlike getFontByName, this calls FontCache.findFont with false as the second argument and
	 * passes the caller's symbolic flag through.
	 */
	public static Font2 getFontWithOptions(String n, boolean fSymbolic)
	{


		FontDescriptor metadata = FontCache.getInstance().findFont(n, false, fSymbolic);
		if (metadata == null)
			throw new PdfParseException(StringUtils.format("Font {0} was not found", new Object[]{n}));

		FontObject font =PdfObjectFactory.createFont(metadata);
		return new Font2(font);


	}


	/**
	 * Delegates to getFontWithStyle with fSymbolic set to false.
	 */
	public static Font2 getFontByStyle (String n, int fontStyle) {
		return getFontWithStyle(n, fontStyle, false);
	}

	/**
	 * Style words are searched for in the untouched originalName but removed from n, so the flags
	 * can grow while n shrinks to the base name.
	 */
	public static Font2 getFontWithStyle (String n, int fontStyle, boolean fSymbolic) {
		String originalName = n;

		// Set default style name
		String styleName = StringUtils.EMPTY;

		Future2<String> tryToFindFontNames = new Future2<String>();

		// Set font style flags (1 = bold, 2 = italic)
		if (StringUtils.indexOf(originalName, "Bold") != -1) {
			fontStyle |= 1;
			n = StringUtils.replace(n, "Bold", StringUtils.EMPTY);
		}
		if (StringUtils.indexOf(originalName, "Italic") != -1) {
			fontStyle |= 2;
			n = StringUtils.replace(n, "Italic", StringUtils.EMPTY);
		}

		// Oblique sets the same italic bit as Italic, so both spellings in a name lead to the same
		// candidate list.
		if (StringUtils.indexOf(originalName, "Oblique") != -1) {
			fontStyle |= 2;
			n = StringUtils.replace(n, "Oblique", StringUtils.EMPTY);
		}

		// Construct names to find font in cache
		if ((fontStyle & 1) != 0)
			styleName = "Bold";
		// Worked example: "SansBoldItalic" with style 0 ends up with fontStyle 3 and n "Sans", so
		// the candidates are SansBoldItalic, SansItalicBold, SansBoldOblique and SansObliqueBold,
		// in that order.
		if ((fontStyle & 2) != 0) {
			tryToFindFontNames.addItem(StringUtils.concat(n, styleName, "Italic"));
			tryToFindFontNames.addItem(StringUtils.concat(n, "Italic", styleName));
			tryToFindFontNames.addItem(StringUtils.concat(n, styleName, "Oblique"));
			tryToFindFontNames.addItem(StringUtils.concat(n, "Oblique", styleName));
		} else {
			// Without the italic bit, only n plus "Bold" or n alone is tried. Style 0 also tries n
			// plus "Regular", for example "Sans" and then "SansRegular".
			tryToFindFontNames.addItem(StringUtils.concat(n, styleName));
			if (fontStyle == 0) {
				tryToFindFontNames.addItem(StringUtils.concat(n, "Regular"));
			}
		}

		// The first candidate that yields a descriptor wins, so the insertion order above decides
		// precedence.
		FontDescriptor metadata = findFirstFont(tryToFindFontNames, fSymbolic);

		if (metadata == null) {
			// The message reports the original name and the updated fontStyle, so style bits taken
			// from the name appear in it as well.
			if (fontStyle != 0)
				throw new PdfException(StringUtils.format("Font {0} with style {1} was not found",
						new Object[]{originalName, ClassNameHelper.getClassName(FontStyle.class, fontStyle)}));
			else {
				throw new PdfException(StringUtils.format("Font {0} was not found", new Object[]{originalName}));
			}
		}

		FontObject fontObj = PdfObjectFactory.createFont(metadata);
		return new Font2(fontObj);
	}

	/**
	 * Queries FontCache.findFont for each name in list order and returns the first non-null
	 * descriptor. It returns null when nothing matches or the list is empty.
	 */
	private static FontDescriptor findFirstFont(Future2<String> names, boolean fSymbolic) {
		Iterator<String> em = names.getEnumerator();
		while (em.hasNext())
		{
			String n = em.next();
			FontDescriptor metadata = FontCache.getInstance().findFont(n, false, fSymbolic);
			if (metadata != null) {
				return metadata;
			}
		}

		return null;
	}

	private static boolean initialized = false;
	public static boolean isInitialized() { return initialized; }

	private static SingletonHolder<List<String>> fontDirectories = new SingletonHolder() {
		public List<String> createList()
		{
			return null;
		}

		public void storeList(List<String> value)
		{
		}

		@Override
		public Object getValue()
		{
			return createList();
		}

		@Override
		public void setValue(Object value)
		{
			storeList((List) value);
		}
	};

	/**
	 * Both holder accessors synchronize on the FontLoader class, so a read and a write of the
	 * directory list cannot interleave.
	 */
	private static synchronized List<String> getFontDirectoriesLocked() {
		return fontDirectories.get();
	}

	private static synchronized void setFontDirectoriesLocked(List<String> value) {
		fontDirectories.set(value);
	}


	/**
	 * The lazy load passes false, so filling the list on first use leaves the font caches
	 * untouched.
	 */
	public static List<String> getFontDirectories() {
		if (getFontDirectoriesLocked() == null) {
			loadFontDirectories(false);
		}
		return getFontDirectoriesLocked();
	}

	/*package*/ static boolean addFontDirectory(String directory) {
		// Returns false for an empty path, "/", a missing path, a non-directory or an entry
		// already listed, and when file access raises AccessControlException. It returns true only
		// after registration.
		try {
			if (directory.isEmpty() || "/".equals(directory))
				return false;
			java.io.File d = new java.io.File(directory);
			if (!d.exists() || !d.isDirectory())
				return false;
			// Appending a separator lets the duplicate check treat "/usr/share/fonts" and
			// "/usr/share/fonts/" as the same entry.
			if (!directory.endsWith("/") && !directory.endsWith("\\"))
				directory += "/";
			boolean foundDir = false;
			for (String item : getFontDirectories()) {
				if (item.equals(directory)) {
					foundDir = true;
				}
			}
			if (foundDir)
				return false;
			getFontDirectories().add(directory);

			// Every listed directory is registered again, not just the new one. The separator each
			// entry carries is cut off, so "/usr/share/fonts/" becomes "/usr/share/fonts".
			String[] directories = getFontDirectories().toArray(new String[getFontDirectories().size()]);
			for (int i = 0; i < directories.length; i++) {
				directories[i] = directories[i].substring(0, directories[i].length() - 1);
			}
			FontManager.getInstance().registerDirectories(directories, true);
			try {
				// FontManagerExtended is skipped when the version string contains 1.5, 1.6 or 1.7.
				// Its failures are only logged, so the directory still counts as added.
				String version = System.getProperty("java.version");
				if (!version.contains("1.5") && !version.contains("1.6") && !version.contains("1.7")) {
					FontManagerExtended.getInstance().registerDirectories(directories, true);
				}
			} catch (Exception e) {
				LoggerFactory.logError(e);
			}

			return true;
		} catch (AccessControlException e) {
			return false;
		}
	}

	private static synchronized String getWindowsDirectory()
	{
		return Environment.getEnvironmentVariable("WINDIR");
	}

	/*package*/ static void loadFontDirectories(boolean clearCache) {
		// A new empty list is installed before any platform paths are added, so each call rebuilds
		// the list from the fixed paths for that platform code.
		int plaform = Environment.getOSVersion().getPlatform();
		setFontDirectoriesLocked(new ArrayList<String>());

		switch (plaform) {
			case 0:
			case 1:
			case 2:
			case 3: // Windows.
				addFontDirectory((PathConstants.combine(getWindowsDirectory(), "Fonts/")));
				addFontDirectory(StringUtils.concatAll(Environment.getFolderPath(28), PathConstants.DIRECTORY_SEPARATOR,
						"Microsoft", PathConstants.DIRECTORY_SEPARATOR, "Windows", PathConstants.DIRECTORY_SEPARATOR, "Fonts"));
				break;
			case 6: // Mac OS X.
				addFontDirectory("/Library/Fonts/");
				addFontDirectory("~/Library/Fonts/");
				addFontDirectory(System.getProperty("user.home") + "/Library/Fonts/");
				addFontDirectory("/Network/Library/Fonts/");
				addFontDirectory("/System/Library/Fonts/");
				break;
			default: // Other Unix platform.
				addFontDirectory("/usr/openwin/lib/X11/fonts/TrueType/");
				addFontDirectory("/usr/local/share/fonts/");
				addFontDirectory("$home/.fonts/");
				addFontDirectory("/usr/X11R6/lib/X11/fonts/ttfonts/");
				addFontDirectory("~/.fonts/");
				addFontDirectory("/usr/share/fonts/");
				addFontDirectory("/usr/share/X11/fonts/TTF/");
				addFontDirectory("/com/belvovio/parser/internal/c/a/pd/internal/system/fonts/");
				addFontDirectory("/QIBM/UserData/OS400/Fonts/");


				// The home-based path is added only when user.home is not the literal "$home".
				if (!System.getProperty("user.home").equals("$home"))
					addFontDirectory(System.getProperty("user.home") + "/.fonts/");
				break;
		}

		// Repeats the registration with FontManager only, after all platform paths are in,
		// trimming trailing separators the same way addFontDirectory does.
		String[] directories = getFontDirectoriesLocked().toArray(new String[getFontDirectoriesLocked().size()]);
		for (int i = 0; i < directories.length; i++) {
			directories[i] = directories[i].substring(0, directories[i].length() - 1);
		}
		FontManager.getInstance().registerDirectories(directories, true);

		// Clearing the font caches happens only on request; a caller passing true forces fonts to
		// be looked up again against the rebuilt directory list.
		if (clearCache) {
			FontCache.getInstance().clearFontCaches();
		}
	}
}
