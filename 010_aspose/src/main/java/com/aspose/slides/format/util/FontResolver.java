package com.aspose.slides.format.util;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.drawing.color.TextMetrics;
import com.aspose.slides.font.subset.NamedFontSource;
import com.aspose.slides.font.subset.SystemFontLocator;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ParseException;
import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.PathUtils;
import com.aspose.slides.internal.system.drawing.FontFamily;
import com.aspose.slides.internal.system.drawing.FontSpec;
import com.aspose.slides.internal.system.drawing.text.SystemFontCollection;

import java.util.Iterator;

/// <summary>
/// Provides font API without exceptions and extended functionality.
/// </summary>
public class FontResolver
{
	/** Static cached fonts hashtable */
	private static final Hashtable fontCache;

    /**
     * Initialize cached fonts.
     */
	static {
		// The cache is built once, when the class loads, keyed by family name. A later family with
		// the same name replaces an earlier one, and fonts installed afterwards are not seen.
		fontCache = new Hashtable();
		for (FontFamily family : new SystemFontCollection().getFamilies())
		{
			fontCache.set_Item(family.getName2(), family);
		}
	}

	private FontResolver()
	{
	}

	/**
	* Resolves target font and returns <see cref="FontSpec"/> object without having to check for existence.
	* @param metrics Textual metrics
	* @param resolver Used to create vector font.
	*/
	public static FontSpec resolveFont(TextMetrics metrics, ShapeResolver resolver)
	{
		// Fonts whose source file name matches a known entry skip the resolver and go straight to
		// the fallback by name.
		if (!isSymbolFont(metrics))
		{
			try
			{
				// A null family or a ParseException from the resolver falls through to the
				// fallback instead of failing.
				FontFamily family = resolver.resolveEffect(metrics);
				if (family != null)
				{
					return new FontSpec(family, metrics.getSize(), resolveFontStyle(family, metrics.getStyle()), 3);
				}
			}
			catch (ParseException ignored)
			{
			}
		}
		return createFallbackFont(metrics.getFontName(), metrics.getSize(), metrics.getStyle());
	}

	/**
	* Create emergency fallback <see cref="FontSpec"/> object.
	* @param fontName Font name
	* @param size Font size
	* @param fontStyle font style.
	*/
	public static FontSpec createFallbackFont(String fontName, float size, int fontStyle)
	{
		try
		{
			// The name is tried as given first; only a ParseException switches to the cached
			// lookup.
			return new FontSpec(fontName, size, fontStyle, 3);
		}
		catch (ParseException ignored)
		{
			FontFamily family = findFontOrDefault(fontName);
			int style = resolveFontStyle(family, fontStyle);
			return new FontSpec(family.getName2(), size, style, 3);
		}
	}

	/**
	* Looks up the font or get the default font (throws an exception if nothing is found).
	* @param fontName Font name
	*/
	private static FontFamily findFontOrDefault(String fontName)
	{
		// Lookup order is the exact name, then Times New Roman, then any cached family. It throws
		// only when the cache is empty.
		FontFamily family = getCachedFont(fontName);
		if (family == null)
		{
			family = getCachedFont("Times New Roman");
		}
		if (family == null)
		{
			family = getAnyInstalledFont();
		}
		if (family == null)
		{
			throw new ApplicationException("No fonts are installed on the system.");
		}
		return family;
	}

	/**
	* Resolves font style.
	* @param family Font family
	* @param style Font style
	*/
	private static int resolveFontStyle(FontFamily family, int style)
	{
		// A supported requested style is kept. Otherwise 1 or 2 tries 3, and 3 tries 2 then 1.
		// After that comes 0, 1, 2, 3 in order, and the method throws only if none is supported.
		if (family.supportsStyle(style))
		{
			return style;
		}

		switch (style)
		{
			case 1:
			case 2:
				if (family.supportsStyle(3))
				{
					return 3;
				}
			break;

			case 3:
				if (family.supportsStyle(2))
				{
					return 2;
				}
				if (family.supportsStyle(1))
				{
					return 1;
				}
			break;
		}

		if (family.supportsStyle(0))
		{
			return 0;
		}
		if (family.supportsStyle(1))
		{
			return 1;
		}
		if (family.supportsStyle(2))
		{
			return 2;
		}
		if (family.supportsStyle(3))
		{
			return 3;
		}

		throw new ApplicationException("No fonts of this family are available.");
	}

	/**
	* Gets registered <see cref="FontFamily"/> by its name or <b>null</b>.
	* @param fontName Font name
	*/
	private static FontFamily getCachedFont(String fontName)
	{
		return (FontFamily)fontCache.get_Item(fontName);
	}

	/** Gets any <see cref="FontFamily"/> or <b>null</b>*/
	private static FontFamily getAnyInstalledFont()
	{
		// Returns the first value the iterator yields, or null when the cache is empty.
		Iterator it = fontCache.getValues().iterator();
		if (it.hasNext())
		{
			return (FontFamily)it.next();
		}
		return null;
	}

	/**
	* Determines whether the font comes from a named source whose file name is in the known list.
	* @param metrics textual metrics.
	*/
	private static boolean isSymbolFont(TextMetrics metrics)
	{
		if (metrics.getFont().getFontSource() instanceof NamedFontSource)
		{
			String sourceName = ((NamedFontSource)metrics.getFont().getFontSource()).getName();
			String fileName = BinaryUtils.isNotEmpty(sourceName) ? PathUtils.getFileName(sourceName) : null;
			if (BinaryUtils.isNotEmpty(fileName))
			{
				// The file name is compared with each entry of this list using namesEqual; a
				// source without a name is never matched.
				String[] knownNames = SystemFontLocator.getDefaultFontFolders();
				for (String knownName : knownNames)
				{
					if (BinaryUtils.namesEqual(fileName, knownName))
					{
						return true;
					}
				}
			}
			return false;
		}
		return false;
	}
}
