/*
 * Describes one code page entry from a shared lookup table and lazily loads its text encoding.
 * Static lookups find entries by number or by name in CodePageTables2.defaultTable. A name that is
 * not in the table but carries the numeric prefix form is parsed into a number and looked up by
 * code page instead. An instance builds its EncodingHelper on first use and caches it, and a
 * failed load is remembered so later calls fail at once. Try-methods report through a boolean and
 * a one-element out array, while getByCodePage and getEncoding throw.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

class CodePageEncoding
{
	/**
	 * Overload for callers that need only the success flag; the holder it passes is thrown away.
	 */
	final boolean tryLoadEncoding()
	{
		com.aspose.email.internal.text.EncodingHelper defaultOutEntry = null;
		return tryLoadEncoding(new com.aspose.email.internal.text.EncodingHelper[] {defaultOutEntry});
	}
	private boolean forced;
	private CodePageNode decoderFallback;
	private String name;
	private String webName;
	private boolean loadable;

	CodePageEncoding(int codePage, String name)
	{
		this.codePage = codePage;
		this.name = name;
		decoderFallback = null;
		forced = false;
		loadable = true;
	}

	public static CodePageEncoding getByCodePage(int codePage)
	{
		CodePageEncoding[] entries = new CodePageEncoding[] {null};
		// When the table has no entry, ErrorCodeException is raised carrying the requested number.
		boolean notFound = !tryGetByCodePage(codePage, entries);
		CodePageEncoding value = entries[0];
		if (notFound)
		{
			throw new ErrorCodeException(codePage);
		}
		return value;
	}


	private final int codePage;

	public final int getCodePage()
	{
		return codePage;
	}
	public final CodePageNode getDecoderFallback()
	{
		return decoderFallback;
	}
	private com.aspose.email.internal.text.EncodingHelper encoding;

	public final boolean isUsable()
	{
		if (!loadable)
		{
			return false;
		}
		// The first call triggers loading. A failed load clears loadable, so after that this
		// returns false without trying again.
		if (encoding == null)
		{
			return tryLoadEncoding();
		}

		return true;
	}

	public final com.aspose.email.internal.text.EncodingHelper getEncoding()
	{
		com.aspose.email.internal.text.EncodingHelper[] encodings = new com.aspose.email.internal.text.EncodingHelper[] {null};
		// Unlike tryLoadEncoding, a failure here throws UnknownCodePageException carrying both the
		// number and the entry name.
		boolean notLoaded = !tryLoadEncoding(encodings);
		com.aspose.email.internal.text.EncodingHelper value = encodings[0];
		if (notLoaded)
		{
			throw new UnknownCodePageException(codePage, name);
		}
		return value;
	}

	public static com.aspose.email.internal.text.EncodingHelper getEncodingByCodePage(int codePage)
	{
		return (CodePageEncoding.getByCodePage(codePage)).getEncoding();
	}

	final void setDecoderFallback(CodePageNode value)
	{
		decoderFallback = value;
	}

	final void setWebName(String value)
	{
		webName = value;
	}

	final void setForced(boolean value)
	{
		this.forced = value;
	}

	final void markFallbackSet()
	{
		this.fallbackSet = true;
	}
	private boolean fallbackSet;

	public static boolean tryGetByName(String name, CodePageEncoding[] result)
	{
		// Check the internal encodings list first
		boolean nameSearch=false;
		int nameCodePageValue;
		// A null name clears the result and reports not found.
		if (name == null)
		{
			{
				result[0] = null;
				nameSearch = false;
			}
		}

		else if (CodePageTables2.defaultTable.byName.tryGetValue(name, result))
		{
			nameSearch = true;

		}
		else if (!com.aspose.email.internal.util.StringUtils.startsWith(name, "", (short) 5))
		{
			nameSearch = false;
		}

		else
		{
			// parse the decimal code page that follows the two-character prefix
			nameCodePageValue=0;
			// Digits from index 2 onward accumulate in decimal. For example, digits 1252 give 1,
			// 12, 125 and then 1252. Any non-digit, or a running value of 65536 or more, ends the
			// search with false straight away.
			for (int i = 2; i < name.length(); i++)
			{
				char ch = name.charAt(i);
				if (ch < '0' || ch > '9')
				{
					nameSearch = false;
					{
						return nameSearch;
					}
				}
				nameCodePageValue = nameCodePageValue * 10 + (name.charAt(i) - '0');
				if (nameCodePageValue >= 65536)
				{
					nameSearch = false;
					{
						return nameSearch;
					}
				}
			}
			// A name with no digits after the prefix, or only zeros, leaves 0, which is rejected
			// before any table lookup.
			if (nameCodePageValue == 0)
			{
				nameSearch = false;
			}
			else
			{
				nameSearch = tryGetByCodePage(nameCodePageValue, result);
			}
		}
		return nameSearch;
	}

	public final boolean tryLoadEncoding(com.aspose.email.internal.text.EncodingHelper[] result)
	{
		// Skips loading when an encoding is already cached or an earlier attempt failed; the
		// cached value, or null, is then handed back.
		if (encoding == null && loadable)
		{
			try
			{

				// These three code pages get dedicated construction; 20127 is built with explicit
				// replacement fallbacks, and every other number goes to CodepageDefaults.
				if (codePage == 20127)
				{
					encoding = CodepageDefaults.createEncoding(codePage, new CharReplacementFallback(), com.aspose.email.internal.text.DecoderFallback.getReplacementFallback());
				}

				else if (codePage == 28591 || codePage == 28599)
				{
					encoding = new Iso8859Encoding(codePage);
				}

				else
				{
					encoding = CodepageDefaults.getEncodingById(codePage);
				}
			}
			catch (ArgumentException tempFor1)
			{
				encoding = null;
			}
			catch (UnsupportedOperationException tempFor2)
			{
				encoding = null;
			}

			if (encoding == null)
			{
				loadable = false;
				// mark as not loadable so later calls do not retry
			}
		}
		result[0] = encoding;
		return result[0] != null;
	}

	public final boolean isForced()
	{
		return this.forced;
	}

	public static boolean tryGetByCodePage(int key, CodePageEncoding[] result)
	{
		return CodePageTables2.defaultTable.byCodePage.tryGetValue(key, result);
	}

	public static boolean tryGetEncodingByCodePage(int key, com.aspose.email.internal.text.EncodingHelper[] result)
	{
		CodePageEncoding[] entries = new CodePageEncoding[] {null};
		// A failed table lookup clears the result and returns false; otherwise the entry's load
		// decides the outcome.
		boolean notFound = !tryGetByCodePage(key, entries);
		CodePageEncoding entry = entries[0];
		if (notFound)
		{
			result[0] = null;
			return false;
		}
		return entry.tryLoadEncoding(result);
	}

	public static boolean tryGetEncodingByName(String key, com.aspose.email.internal.text.EncodingHelper[] result)
	{
		CodePageEncoding[] entries = new CodePageEncoding[] {null};
		boolean notFound = !tryGetByName(key, entries);
		CodePageEncoding entry = entries[0];
		if (notFound)
		{
			result[0] = null;
			return false;
		}
		return entry.tryLoadEncoding(result);
	}

	public final String getName()
	{
		return name;
	}
}
