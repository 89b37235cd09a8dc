package com.aspose.email;

import com.aspose.email.internal.text.DecoderFallback;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

/**
* <s>
* <p>Charset handling class.</p>
* Use this class to:
* <ul>
* <li>get encoding for a known code page or name.</li>
* <li>check whether encoding with certain identifier is supported.</li>
* </ul>
* </s>
*
*/
class Charset3
{
	private final int codePage; // Windows code page
	private String displayName; // name identifying charset or code page
	private TextEncoding encoding; // encoding implementation associated with this charset
	private EncodingInfo encodingInfo;
	private boolean fallbackInfo;
	private String webName;
	private boolean available; // whether this charset is available in current environment
	private boolean checked;

	Charset3(int codePage, String displayName)
	{
		this.codePage = codePage;
		this.displayName = displayName;
		this.encodingInfo = null; // is set from outside
		this.fallbackInfo = false; // is set from outside in certain cases
		this.available = true;
	}

	final boolean isAvailable()
	{
		TextEncoding[] retVal = new TextEncoding[1];
		return tryGetEncoding(retVal);
	}

	/**
	 * <s>
	 * <p>Returns the <code>Charset3</code> instance registered for the code page.</p>
	 * </s>
	 * <returns>Charset instance. Never return <code>null</code>: exception is thrown
	 * in case when charset for requested code page is missing.</returns>
	 */
	public static Charset3 getCharset(int codePage)
	{
		Charset3[] retVal = new Charset3[1];
		boolean status = tryGetCharset(codePage, retVal);
		Charset3 c = retVal[0];
		if (!status)
		{
			throw new UnknownCodePageException(codePage, null);
		}
		return c;
	}

	/**
	 * <s>
	 * <p>Returns encoding for this charset.</p>
	 * In case required encoding is not available, exception is thrown.
	 * </s>
	 * <returns>
	 * Encoding object for this charset. It is never <code>null</code>.
	 * </returns>
	 */
	public final TextEncoding getEncoding()
	{
		TextEncoding[] retVal = new TextEncoding[1];
		boolean status = tryGetEncoding(retVal);
		TextEncoding enc = retVal[0];
		if (!status)
		{
			throw new EncodingNotAvailableException(this.codePage, this.displayName);
		}
		return enc;
	}

	/**
	 * <s>
	 * <p>Convenience method for <code>getCharset(code_page).getEncoding()</code> combination.</p>
	 * </s>
	 */
	public static TextEncoding getEncodingById(int codePage)
	{
		return getCharset(codePage).getEncoding();
	}

	/**
	 * <s>
	 * <p>Used internally to set description for this encoding.</p>
	 * </s>
	 */
	final void setEncodingInfo(EncodingInfo value)
	{
		this.encodingInfo = value;
	}

	/**
	 * <s>
	 * <p>Used internally to set web identifier for this charset.</p>
	 * </s>
	 */
	final void setWebName(String value)
	{
		this.webName = value;
	}

	/**
	 * <s>
	 * <p>Used internally to set status of usage of fallbacks for this charset.</p>
	 * </s>
	 */
	final void setFallback(boolean value)
	{
		this.fallbackInfo = value;
	}

	final void markChecked()
	{
		checked = true;
	}

	/**
	 * <s>
	 * <p>Tries to get charset for specified code page, returns <code>true</code> if charset is found, <code>false</code> otherwise.</p>
	 * </s>
	 */
	public static boolean tryGetCharset(int codePage, Charset3[] retVal)
	{
		return (retVal[0] = CharsetRegistry.tryGetCharsetName(codePage) == null ? null : new Charset3(codePage, CharsetRegistry.tryGetCharsetName(codePage))) != null;
	}

	/**
	 * <s>
	 * <p>Tries to get charset for specified name, returns <code>true</code> if charset is
	 * found, <code>false</code> otherwise.</p>
	 * </s>
	 */
	public static boolean tryGetCharsetByName(String name, Charset3[] retVal)
	{
		if (name == null)
		{
			retVal[0] = null;
			return false;
		}

		if (CharsetRegistry.tryGetCodePage(name) > 0 && tryGetCharset(CharsetRegistry.tryGetCodePage(name), retVal))
		{
			return true;
		}

		// Numeric code page following a two-character prefix.
		if (StringHelper.startsWith(name, "", (short) 0x5))
		{
			int codePageNumber = 0;
			for (int i = 2; i < name.length(); i++)
			{
				if (name.charAt(i) < '0' || name.charAt(i) > '9')
				{
					return false;
				}

				codePageNumber = codePageNumber * 10 + (name.charAt(i) - '0');
				if (codePageNumber >= 0x10000)
				{
					return false;
				}
			}

			if (codePageNumber == 0)
			{
				return false;
			}

			return tryGetCharset(codePageNumber, retVal);
		}

		return false;
	}

	/**
	 * <s>
	 * <p>Tries to retrieve encoding associated with this charset if any, without throwing exceptions.
	 * When the encoding turns out to be absent, this status is stored internally.</p>
	 * </s>
	 */
	public final boolean tryGetEncoding(TextEncoding[] value)
	{
		if (encoding == null && available)
		{
			try
			{
				if (codePage == 20127)
				{
					TextEncoding enc = CodecHelper2.getEncoding(codePage,
							new SmartCharFallback(), DecoderFallback.getReplacementFallback());
					encoding = enc;
				}
				else if (codePage == 28591 || codePage == 28599)
				{
					encoding = new SingleByteCodec(codePage);
				}
				else
				{
					TextEncoding enc = CodecHelper2.getEncoding(codePage);
					encoding = enc;
				}
			}
			catch (ArgumentException exp)
			{
				encoding = null;
			}
			catch (UnsupportedOperationException exp)
			{
				encoding = null;
			}
			if (encoding == null)
			{
				// cache missing status of encoding
				available = false;
			}
		}

		value[0] = encoding;

		return value[0] != null;
	}

	/**
	 * <s>
	 * <p>Tries to retrieve encoding for charset with specified code page.</p>
	 * </s>
	 * <param name="codePage">
	 * Windows code page ID.
	 * </param>
	 * <param name="retVal">
	 * Reference to encoding which can be received from this method upon success.
	 * </param>
	 * <returns>
	 * <code>true</code> upon success in retrieving required encoding, <code>false</code> otherwise.
	 * </returns>
	 */
	public static boolean tryGetEncodingById(int codePage, TextEncoding[] retVal)
	{
		Charset3[] charset = new Charset3[1];
		boolean status = tryGetCharset(codePage, charset);
		Charset3 c = charset[0];
		if (!status)
		{
			retVal[0] = null;
			return false;
		}
		return c.tryGetEncoding(retVal);
	}

	/**
	 * <s>
	 * <p>Tries to retrieve encoding for charset with specified name.</p>
	 * </s>
	 * <param name="name">
	 * Name of charset to search for.
	 * </param>
	 * <param name="retVal">
	 * Reference to encoding which can be received from this method upon success.
	 * </param>
	 * <returns>
	 * <code>true</code> upon success in retrieving required encoding, <code>false</code> otherwise.
	 * </returns>
	 */
	public static boolean tryGetEncodingByName(String name, TextEncoding[] retVal)
	{
		Charset3[] charset = new Charset3[1];
		boolean status = tryGetCharsetByName(name, charset);
		Charset3 c = charset[0];
		if (!status)
		{
			retVal[0] = null;
			return false;
		}
		return c.tryGetEncoding(retVal);
	}

	public final int getCodePage()
	{
		return this.codePage;
	}

	public final EncodingInfo getEncodingInfo()
	{
		return encodingInfo;
	}

	/**
	 * <s>
	 * <p>Tells whether this charset has a corresponding encoding available.</p>
	 * </s>
	 */
	public final boolean isEncodingAvailable()
	{
		if (!available)
		{
			return false;
		}

		if (encoding == null)
		{
			return isAvailable();
		}

		return true;
	}

	/**
	 * <s>
	 * <p>Tells whether this charset is marked as using a fallback.</p>
	 * </s>
	 */
	public final boolean isFallback()
	{
		return fallbackInfo;
	}

	public final String getWebName()
	{
		return displayName;
	}
}
