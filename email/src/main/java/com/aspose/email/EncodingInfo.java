/*
 * Describes one code page in the registry that EncodingTable builds: its number and web name, the
 * EncodingEntry that handles it, and whether it is allowed. Its TextEncoding is loaded lazily on
 * first request. Static lookups go through the code-page and name maps of EncodingTable.registry.
 * The try methods report failure through a boolean and a one-element array, while getByCodePage
 * and getEncoding throw. A failed load clears available, so later calls return null at once
 * without trying again.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncoderFallbacks;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.ms.System.StringComparison;

class EncodingInfo
{
	EncodingInfo(int codePage, String name)
	{
		this.codePage = codePage;
		webName = name;
		handler = null;
		allowed = false;
		available = true;
	}

	private final int codePage;

	final boolean loadEncoding()
	{
		TextEncoding[] tempVar = new TextEncoding[1];
		return tryLoadEncoding(tempVar);
	}

	/**
	 * Throws EncodingException, built from the code page alone, when the registry has no info for
	 * that code page.
	 */
	public static EncodingInfo getByCodePage(int codePage)
	{
		EncodingInfo[] tempVar = new EncodingInfo[1];
		boolean tempVar2 = !tryGetByCodePage(codePage, tempVar);
		EncodingInfo result = tempVar[0];
		if (tempVar2)
		{
			throw new EncodingException(codePage);
		}
		return result;
	}

	private String webName;

	private TextEncoding encoding;

	/**
	 * Loads on demand. Throws CodePageNotFoundException with the code page and web name when no
	 * TextEncoding can be made.
	 */
	public final TextEncoding getEncoding()
	{
		TextEncoding[] tempVar = new TextEncoding[1];
		boolean tempVar2 = !tryLoadEncoding(tempVar);
		TextEncoding result = tempVar[0];
		if (tempVar2)
		{
			throw new CodePageNotFoundException(codePage, webName);
		}
		return result;
	}

	/**
	 * Can throw from either step: EncodingException for an unknown code page, or
	 * CodePageNotFoundException for a known one that cannot load.
	 */
	public static TextEncoding getEncodingByCodePage(int codePage)
	{
		return getByCodePage(codePage).getEncoding();
	}

	private EncodingEntry handler;

	final void setHandler(EncodingEntry value)
	{
		handler = value;
	}

	private String name;

	final void setName(String value)
	{
		name = value;
	}

	private boolean allowed;

	final void setAllowed(boolean value)
	{
		allowed = value;
	}

	/**
	 * Starts true and is cleared for good once a load fails, which also makes isAvailable return
	 * false from then on.
	 */
	private boolean available;

	final void markFallbackSet()
	{
		fallbackSet = true;
	}

	private boolean fallbackSet;

	public static boolean tryGetByCodePage(int codePage, EncodingInfo[] result)
	{
		return EncodingTable.registry.infosByCodePage.tryGetValue(codePage, result);
	}

	public static boolean tryGetByWebName(String name, EncodingInfo[] result)
	{
		if (name == null)
		{
			result[0] = null;
			return false;
		}

		if (EncodingTable.registry.infosByName.tryGetValue(name, result))
		{
			return true;
		}

		if (!StringUtil.startsWith(name, "", StringComparison.OrdinalIgnoreCase))
			return false;

		// parse the digits after the two-character prefix as a code page
		int codePage = 0;
		for (int i = 2; i < name.length(); i++)
		{
			if (name.charAt(i) < '0' || name.charAt(i) > '9')
				return false;
			codePage = (codePage * 10) + (name.charAt(i) - '0');
			// Stops as soon as the value reaches 0x10000, so a long run of digits cannot overflow.
			// For example, the digits 1252 build 1, 12, 125, 1252.
			if (codePage >= 0x10000)
				return false;
		}
		// A name with no digits after the prefix, or only zeros, gives 0 and is rejected.
		if (codePage == 0)
			return false;

		return tryGetByCodePage(codePage, result);
	}

	public final boolean tryLoadEncoding(TextEncoding[] resultEncoding)
	{
		// Tries at most once: a cached encoding is reused, and after a failed attempt available is
		// false, so loading is not repeated.
		if (encoding == null && available)
		{
			try
			{

				if (codePage == 20127) // Ascii
				{
					encoding = TextEncoding.getEncoding(codePage);
				}
				else if (codePage == 28591 || codePage == 28599)
				{
					// Code pages 28591 and 28599 get a DualCharsetEncoding instead of the encoding
					// from TextEncoding.getEncoding.
					encoding = new DualCharsetEncoding(codePage);
				}
				else
				{
					encoding = TextEncoding.getEncoding(codePage);
				}
			}
			catch (ArgumentException tempVar)
			{
				encoding = null;
			}
			catch (UnsupportedOperationException eUnsupported)
			{
				encoding = null;
			}
			if (encoding == null)
			{
				available = false;
			}
		}

		resultEncoding[0] = encoding;
		return resultEncoding[0] != null;
	}

	public static boolean tryGetEncodingByCodePage(int codePage, TextEncoding[] resultEncoding)
	{
		EncodingInfo[] tempVar = new EncodingInfo[1];
		boolean tempVar2 = !tryGetByCodePage(codePage, tempVar);
		EncodingInfo info = tempVar[0];
		if (tempVar2)
		{
			resultEncoding[0] = null;
			return false;
		}
		else
		{
			return info.tryLoadEncoding(resultEncoding);
		}
	}

	public static boolean tryGetEncodingByName(String name, TextEncoding[] resultEncoding)
	{
		EncodingInfo[] tempVar = new EncodingInfo[1];
		boolean tempVar2 = !tryGetByWebName(name, tempVar);
		EncodingInfo info = tempVar[0];
		if (tempVar2)
		{
			resultEncoding[0] = null;
			return false;
		}
		else
		{
			return info.tryLoadEncoding(resultEncoding);
		}
	}

	public final int getCodePage()
	{
		return codePage;
	}

	public final EncodingEntry getHandler()
	{
		return handler;
	}

	/**
	 * The first call may trigger a load; after that the outcome is cached in encoding and
	 * available.
	 */
	public final boolean isAvailable()
	{
		if (!available)
			return false;

		if (encoding == null)
		{
			return loadEncoding();
		}

		return true;
	}

	public final boolean isAllowed()
	{
		return allowed;
	}

	public final String getWebName()
	{
		return webName;
	}
}
