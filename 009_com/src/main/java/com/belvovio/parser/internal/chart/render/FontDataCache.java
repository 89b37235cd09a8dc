package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.c.a.s.internal.diagnostics.ExceptionTracer;
import com.belvovio.parser.internal.c.a.s.internal.fontparser.FontParser;
import com.belvovio.parser.internal.c.a.s.internal.fonts.FontFaceInfo;
import com.belvovio.parser.internal.c.a.s.internal.opentype.CffConverter;
import com.belvovio.parser.internal.c.a.s.internal.runtime.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.text.TextEncoding;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

import java.util.Iterator;

/// <summary>
/// Fonts cache.
/// </summary>
public final class FontDataCache
{

	/**
	 * Guards both caches; every write and every iteration below holds this lock.
	 */
	private static final Object SYNC_LOCK = new Object();

	/// <summary>
	/// Cached font descriptors by font family.
	/// </summary>
	private static final Dictionary<String, GenericList<FontFaceInfo>> familyCache = new Dictionary<String,
			GenericList<FontFaceInfo>>();

	/// <summary>
	/// Cached font descriptors by font data.
	/// </summary>
	private static final Dictionary<byte[], GenericList<FontFaceInfo>> byteCache = new Dictionary<byte[],
			GenericList<FontFaceInfo>>();

	/// <summary>
	/// Registers font data. Data starting with "OTTO" is converted before it is cached.
	/// </summary>
	/// <param name="data">The data.</param>
	public static void registerFont(byte[] data)
	{
		if (data == null)
		{
			return;
		}

		// The first four bytes hold the sfnt tag. "OTTO" marks CFF outlines, which are converted
		// to TrueType before parsing and caching.
		String header = TextEncoding.getInstance().getString(data, 0, 4);
		if (!"OTTO".equals(header))
		{
			addToCache(data);
		}
		else
		{
			addToCache(CffConverter.toTrueType(data));
		}
	}

	/// <summary>
	/// Parses the font data and caches it if it holds fonts and is not cached yet.
	/// </summary>
	private static void addToCache(byte[] data)
	{
		// Parsing, the containment check and insertion all run under the lock, so no other
		// registration can slip in between check and add.
		synchronized (SYNC_LOCK) // lock
		{
			// Any failure is traced and swallowed, so registering unparsable data leaves the
			// caches as they were.
			try
			{
				GenericList<FontFaceInfo> descriptors = FontParser.parseFont(data);
				// Data that yields no font faces is not cached.
				if (descriptors.size() > 0)
				{
					// FontCache.loadFontData runs only when the data is first added.
					if (!byteCache.containsKey(data))
					{
						byteCache.addItem(data, descriptors);
						FontCache.loadFontData(data);
					}
				}
			}
			catch (Exception e)
			{
				ExceptionTracer.trace(e);
			}
		}
	}

	/// <summary>
	/// Determines whether a font with the specified name is cached.
	/// </summary>
	/// <param name="fontName">Name of the font.</param>
	/// <returns><c>true</c> if the specified font is cached; otherwise, <c>false</c>.</returns>
	static boolean isCached(String fontName)
	{
		String fontFamily = null;
		byte[] data = null;

		String[] fontFamilyResult = { fontFamily };
		byte[][] dataResult = { data };
		// The data cache is searched only when the family cache has no match. Only whether a match
		// exists is returned; the found family and data are dropped.
		boolean result = findCachedFamily(fontName, fontFamilyResult) || findCachedData(fontName,
				dataResult);

		fontFamily = fontFamilyResult[0];
		data = dataResult[0];

		return result;
	}

	/// <summary>
	/// Gets all registered fonts as byte arrays.
	/// </summary>
	/// <remarks>Cloned fonts will be returned.</remarks>
	/// <returns>The fonts data as list.</returns>
	static GenericList<byte[]> getCachedFonts()
	{
		// The size read here only sets the list's initial capacity; the keys are copied under the
		// lock.
		GenericList<byte[]> fonts = new GenericList<byte[]>(byteCache.size());
		synchronized (SYNC_LOCK)
		{
			Iterator<KeyValuePair<byte[], GenericList<FontFaceInfo>>> enumerator = byteCache.getEnumerator();

			try
			{
				while (enumerator.hasNext())
				{
					// Each key is cloned, so callers cannot change the cached bytes.
					fonts.addItem(enumerator.next().getKey().clone());
				}
			}
			finally
			{
				if (TypeHelper.isInstanceOf(enumerator, Disposable.class))
				{
					((Disposable)enumerator).dispose();
				}
			}
		}
		return fonts;
	}

	/// <summary>
	/// Finds the cached family.
	/// </summary>
	/// <param name="fontName">Name of the font.</param>
	/// <param name="fontFamily">The font family.</param>
	/// <returns><c>true</c> if font exist in cache, otherwise <c>false</c>.</returns>
	static boolean findCachedFamily(String fontName, String[] fontFamily)
	{
		synchronized (SYNC_LOCK) // lock
		{
			Iterator<String> enumerator = familyCache.getKeys().getEnumerator();

			try
			{
				while (enumerator.hasNext())
				{
					String key = enumerator.next();
					Iterator<FontFaceInfo> it = familyCache.get_Item(key).getEnumerator();

					try
					{
						while (it.hasNext())
						{
							// The first face whose name equals fontName wins, and its family key
							// goes into fontFamily[0].
							if (StringHelper.equals(it.next().getFontName(), fontName))
							{
								fontFamily[0] = key;
								return true;
							}
						}
					}
					finally
					{
						if (TypeHelper.isInstanceOf(it, Disposable.class))
						{
							((Disposable)it).dispose();
						}
					}
				}
			}
			finally
			{
				if (TypeHelper.isInstanceOf(enumerator, Disposable.class))
				{
					((Disposable)enumerator).dispose();
				}
			}
		}

		// A miss always clears the out parameter.
		fontFamily[0] = null;
		return false;
	}

	/// <summary>
	/// Finds the cached data.
	/// </summary>
	/// <param name="fontName">Name of the font.</param>
	/// <param name="data">The data.</param>
	/// <returns><c>true</c> if font exist in cache, otherwise <c>false</c>.</returns>
	static boolean findCachedData(String fontName, byte[][] data)
	{
		synchronized (SYNC_LOCK) // lock
		{
			Iterator<byte[]> enumerator = byteCache.getKeys().getEnumerator();

			try
			{
				while (enumerator.hasNext())
				{
					byte[] key = enumerator.next();
					Iterator<FontFaceInfo> it = byteCache.get_Item(key).getEnumerator();

					try
					{
						while (it.hasNext())
						{
							if (StringHelper.equals(it.next().getFontName(), fontName))
							{
								// This hands out the cached array itself, not a clone as
								// getCachedFonts does.
								data[0] = key;
								return true;
							}
						}
					}
					finally
					{
						if (TypeHelper.isInstanceOf(it, Disposable.class))
						{
							((Disposable)it).dispose();
						}
					}
				}
			}
			finally
			{
				if (TypeHelper.isInstanceOf(enumerator, Disposable.class))
				{
					((Disposable)enumerator).dispose();
				}
			}
		}

		// A miss always clears the out parameter.
		data[0] = null;
		return false;
	}
}
