/*
 * Describes one code page entry (number, name, optional converter) and lazily builds its
 * TextEncoding once, caching either the encoding or the fact that building it failed. Static
 * helpers look entries up in CodePageUtil.registry by number or by name, including names of the
 * form "cpNNNN". Results come back through one-element arrays used as out parameters. The class
 * also parses vCard text from a file or stream into a VCardHeaderList, and writes such a list to a
 * stream after fixing its BEGIN, END and VERSION headers.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.private_.encoding.TextEncoding;

import java.util.Iterator;

class CodePageEncoding
{
	private int codePage;
	private String name;
	private TypeNode converter;
	/**
	 * Starts true in the two-argument constructor and is cleared once building the encoding fails,
	 * so the attempt is never repeated.
	 */
	private boolean available;
	private boolean fallbackUsed;
	/**
	 * Stays null until tryGetCharset succeeds; after that it is returned directly.
	 */
	private TextEncoding charset;
	
	CodePageEncoding(int codePage, String name)
	{
		this.codePage = codePage;
		this.name = name;
		this.converter = null;
		this.fallbackUsed = false;
		this.available = true;
	}
	
	public static CodePageEncoding forCodePage(int codePage)
	{
		// One-element array filled by tryGetEncoding, standing in for an out parameter.
		CodePageEncoding[] result = new CodePageEncoding [] { null };
		boolean tempVar = !tryGetEncoding(codePage, result);
		CodePageEncoding info = result[0];
		if (tempVar)
		{
			// An unknown code page throws here, whereas tryGetCharsetByCodePage returns false for
			// the same input.
			throw new InvalidCharsetException(codePage);
		}
		
		return info;
	}
	
	public static TextEncoding getCharset(int codePage)
	{
		CodePageEncoding info = forCodePage(codePage);
		TextEncoding[] found = new TextEncoding [] { null };
		boolean tempVar = !info.tryGetCharset(found);
		TextEncoding result = found[0];
		if (tempVar)
		{
			// The code page is registered, but no TextEncoding could be built for it.
			throw new InvalidCharsetSubException(info.codePage, info.name);
		}
		
		return result;
	}
	
	final void setConverter(TypeNode converter)
	{
		this.converter = converter;
	}
	
	final void markFallbackUsed(boolean used)
	{
		this.fallbackUsed = true;
	}
	
	public static boolean tryGetEncoding(int codePage, CodePageEncoding[] result)
	{
		return DataHeader.tryGetValue(CodePageUtil.registry.byCodePage, codePage, result);
	}
	
	public final boolean tryGetCharset(TextEncoding[] charset)
	{
		// Runs at most once with success: a cached charset skips this block, and so does an
		// earlier failure, because available is then false.
		if (this.charset == null && available)
		{
			try
			{
				if (codePage == 20127)
				{
					new DefaultEncodingAdapter();
					this.charset = TextEncoding.getByCodePage(codePage);
				}
				else if (codePage == 28591 || codePage == 28599)
				{
					this.charset = new FallbackCharset(codePage);
				}
				else
				{
					this.charset = TextEncoding.forCodePage(codePage);
				}
				
			}
			catch (com.aspose.ms.System.IllegalArgumentException | UnsupportedOperationException ex)
			{
				this.charset = null;
			}
			
			if (this.charset == null)
			{
				this.available = false;
			}
			
		}
		
		// The out slot is written on every path, and is null when no encoding is available.
		charset[0] = this.charset;
		return charset[0] != null;
	}
	
	public static boolean tryGetCharsetByCodePage(int codePage, TextEncoding[] charset)
	{
		CodePageEncoding[] found = new CodePageEncoding [] { null };
		boolean tempVar = !tryGetEncoding(codePage, found);
		CodePageEncoding info = found[0];
		if (tempVar)
		{
			charset[0] = null;
			return false;
		}
		
		return info.tryGetCharset(charset);
	}
	
	public static boolean tryGetCharsetByName(String charsetName, TextEncoding[] charset)
	{
		CodePageEncoding[] found = new CodePageEncoding [] { null };
		boolean success;
		lookup:
		{
			// A null name fails without touching the registry.
			if (charsetName == null)
			{
				found[0] = null;
				success = false;
			}
			else if (DataHeader.tryGetValue(CodePageUtil.registry.byName, charsetName, found))
			{
				success = true;
			}
			else if (com.aspose.ms.System.StringHelper.startsWith2(charsetName, "cp", com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE))
			{
				// names of the form "cpNNNN" give the code page number
				int codePage = 0;
				for (int ich = 2; ich < charsetName.length(); ich++)
				{
					// Any non-digit after the prefix fails the whole lookup; for example, "cp12a"
					// stops at 'a'.
					if (charsetName.charAt(ich) < '0' || charsetName.charAt(ich) > '9')
					{
						success = false;
						break lookup;
					}
					
					// Digits are accumulated in decimal; for "cp850" the value goes 8, 85, 850.
					codePage = (codePage * 10) + (charsetName.charAt(ich) - '0');
					// Parsing stops as soon as the value reaches 0x10000, which keeps it in 16-bit
					// range and stops long digit strings from overflowing int.
					if (codePage >= 0x10000)
					{
						success = false;
						break lookup;
					}
					
				}
				
				// A bare "cp" or "cp0" yields 0 and fails; any other value is looked up by number.
				success = codePage != 0 && tryGetEncoding(codePage, found);
			}
			else
			{
				success = false;
			}
		}
		
		CodePageEncoding info = found[0];
		if (!success)
		{
			charset[0] = null;
			return false;
		}
		
		return info.tryGetCharset(charset);
	}
	
	public final int getCodePage()
	{
		return codePage;
	}
	
	public final TypeNode getConverter()
	{
		return converter;
	}
	
	/**
	 * If no encoding has been built yet, this builds it, so calling isSupported can fill the
	 * charset cache.
	 */
	public final boolean isSupported()
	{
		if (!available)
		{
			return false;
		}
		else if (this.charset == null)
		{
			return tryGetCharset(new TextEncoding [] { null });
		}
		
		return true;
	}
	
	public final boolean isFallbackUsed()
	{
		return fallbackUsed;
	}
	
	public final String getName()
	{
		return name;
	}
	
	/**
	 * Rejects a null or empty path; the stream is closed in finally even if parsing throws.
	 */
	public static VCardHeaderList loadFromPath(String fileName)
	{
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(fileName))
		{
			throw new com.aspose.ms.System.IllegalArgumentException("filePath should be specified" + (char) 0xd + (char) 0xa + "Parameter name: filePath");
		}
		
		com.aspose.email.system.io.FileStream inFile = new com.aspose.email.system.io.FileStream(fileName, 0x3, 0x1, (byte) 0);
		try
		{
			return loadFromStream(inFile);
		}
		finally
		{
			inFile.close();
		}

	}
	
	public static VCardHeaderList loadFromStream(com.aspose.email.system.io.Stream inStream)
	{
		if (inStream == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("stream");
		}
		else if (!inStream.canRead())
		{
			throw new UnsupportedOperationException("stream does not support reading");
		}
		
		// Reads everything from the current position to the end of the stream with a single read
		// call.
		byte[] buffer = new byte [(int) (inStream.getLength() - inStream.getPosition())];
		inStream.read(buffer, 0, buffer.length);
		String vcs = TextEncoding.getDefault().getString(buffer);
		//line should not end with an = sign: this means that the property continues on the next line.
		String[] lines = com.aspose.email.internal.regex.Regex.split(vcs, "(?<!=)\r\n");
		
		VCardHeaderList result = new VCardHeaderList();
		for (String s : lines)
		{
			// Empty pieces, such as the one after a trailing CRLF, are skipped.
			if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(s))
			{
				result.addHeader(VCardProperty.parse(s));
			}
			
		}
		
		return result;
	}
	
	/**
	 * Checks every argument before writing, then modifies the caller's list in place: BEGIN and
	 * END are inserted or normalised, and VERSION headers are replaced.
	 */
	public static void writeVCard(com.aspose.email.system.io.Stream outStream, VCardHeaderList vCardProperties, VCardSaveOptions saveOptions)
	{
		if (vCardProperties == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("vCardProperties");
		}
		
		if (outStream == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("stream");
		}
		
		if (saveOptions == null)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("saveOptions");
		}
		
		if (!outStream.canWrite())
		{
			throw new UnsupportedOperationException("stream does not support writing");
		}
		
		// The VCardVersion class object is cached in vCardVersionClass on first use; the requested
		// version must be a defined value of that enum.
		if (!BaseEnum.isDefined(vCardVersionClass != null ? vCardVersionClass : (vCardVersionClass = new VCardVersion [0].getClass().getComponentType()), saveOptions.getVersion()))
		{
			throw new UnsupportedOperationException("The specified vCard version is not supported");
		}
		
		// If the first header is not BEGIN (ignoring case), one is inserted; otherwise its value
		// is forced to VCARD.
		if (!com.aspose.ms.System.StringHelper.equalsComparison(vCardProperties.getHeader(0).getName(), "BEGIN", com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE))
		{
			VCardProperty begin = new VCardProperty();
			begin.setName("BEGIN");
			begin.setValue("VCARD");
			vCardProperties.insertHeader(0, begin);
		}
		else
		{
			vCardProperties.getHeader(0).setValue("VCARD");
		}
		
		if (!com.aspose.ms.System.StringHelper.equalsComparison(vCardProperties.getHeader(vCardProperties.size() - 1).getName(), "END", com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE))
		{
			VCardProperty end = new VCardProperty();
			end.setName("END");
			end.setValue("VCARD");
			vCardProperties.addHeader(end);
		}
		else
		{
			vCardProperties.getHeader(vCardProperties.size() - 1).setValue("VCARD");
		}
		
		// All existing VERSION headers are removed and a single new one goes at index 1, right
		// after BEGIN; only version value 0 gives it the text "2.1".
		vCardProperties.removeAllHeaders("VERSION");
		VCardProperty version = new VCardProperty();
		version.setName("VERSION");
		switch (saveOptions.getVersion().getValue())
		{
			case 0 :
				version.setValue("2.1");
				break;
			default :
				break;
		}
		
		vCardProperties.insertHeader(1, version);
		Iterator iterator = _Iterable.iterator(vCardProperties);
		while (iterator.hasNext())
		{
			VCardProperty property = (VCardProperty) iterator.next();
			// Skips null and unnamed properties; names starting with "X-" are written only when
			// getUseExtensions is true.
			if (property != null && property.getName() != null && (saveOptions.getUseExtensions() || !com.aspose.ms.System.StringHelper.startsWith2(property.getName(), "X-", com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE)))
			{
				byte[] buffer = TextEncoding.getDefault().getBytes(property.toString());
				outStream.write(buffer, 0, buffer.length);
			}
			
		}
		
	}
	
	/**
	 * Lazily filled Class of VCardVersion, passed to BaseEnum.isDefined.
	 */
	static Class vCardVersionClass;
	
	/**
	 * Leaves available false, so tryGetCharset on such an instance returns false without trying to
	 * build an encoding.
	 */
	CodePageEncoding()
	{
	}
	
	
}
