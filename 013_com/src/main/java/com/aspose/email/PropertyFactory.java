/*
 * Shared singleton that picks a PropertyWriter for a storage entry name. A name that
 * PropertyTagParser maps to a charset id gets a BinaryPropertyHandler for that id. Otherwise the
 * name is split on dots. Names with no dot, or with a first segment of 3 characters or fewer, get
 * a FallbackPropertyWriter. Other names are routed by the third character of the first segment and
 * confirmed by comparing the whole segment with a fixed name. A failed comparison falls through to
 * a FallbackPropertyWriter.
 */
package com.aspose.email;

import com.aspose.email.internal.b.LongParser;
import com.aspose.ms.System.StringHelper;

class PropertyFactory
{
	protected PropertyFactory()
	{
	}
	
	private static final PropertyFactory instance = new PropertyFactory();
	
	public static PropertyFactory getInstance()
	{
		return instance;
	}
	
	private final char[] separator = new char[] {'.'};
	
	public PropertyWriter createProperties()
	{
		return new PropertyStreamParser();
	}
	
	public PropertyWriter createRecipients()
	{
		return new MapiRecipientsPropertyWriter();
	}
	
	public PropertyWriter createAttachments()
	{
		return new AttachmentPropertyWriter();
	}
	
	public PropertyWriter createNameId()
	{
		return new NameIdPropertyWriter();
	}
	
	public PropertyWriter createForName(String name)
	{
		ArgumentGuard.requireNonNull(name, ByteStringHelper.decode(new byte[] {})); //$NON-NLS-1$
		
		String[]izedName = StringHelper.splitByChars(name, separator);
		
		long charsetId = PropertyTagParser.getCharsetId(name);
		if (charsetId == -1)
		{
			if (izedName.length <= 1)
			{
				return new FallbackPropertyWriter();
			}
			if ((izedName[0] != null) && (izedName[0].length() > 3))
			{
				switch (izedName[0].charAt(2))
				{
					case 'N' : 
					case 'n' : 
						
						if (StringHelper.compare(izedName[0], ByteStringHelper.decode(new byte[] {})
									, (short)5) == 0)
						{
							return createNameId();
						}
						break;
					case 'R' : 
					case 'r' : 
						if (StringHelper.compare(izedName[0], ByteStringHelper.decode(new byte[] {})
									, (short)5) == 0)
						{
							return createRecipients();
						}
						break;
					case 'S' : 
					case 's' : 
						if (StringHelper.compare(izedName[0], ByteStringHelper.decode(new byte[] {})
									, (short)5) == 0)
						{
							try
							{
								// The first two characters of the second segment are dropped, and
								// at most 8 remain. For example, "xx1234ABCD5678" becomes
								// "1234ABCD".
								String pidHex = StringHelper.substringFrom(izedName[1], 2);
								if (pidHex.length() > 8)
									pidHex = StringHelper.substring(pidHex, 0, 8);
								long id = LongParser.parse(pidHex, 0x203);
								// If bits 0, 2, 3 and 4 equal 0x0D, a flagged handler is chosen.
								// For example, 0x0D & 0x1D gives 0x0D, so it is flagged, while
								// 0x1F & 0x1D gives 0x1D, so it gets a binary handler.
								if ((id & 0x001D) == 0x000D)
								{
									return new FlaggedPropertyHandler(id);
								}
								else
								{
									return new BinaryPropertyHandler(id);
								}
							}
							catch (RuntimeException e)
							{
							}
						}
						break;
					case 'A' : 
					case 'a' : 
						if (StringHelper.compare(izedName[0], ByteStringHelper.decode(new byte[] {})
									, (short)5) == 0)
						{
							return createAttachments();
						}
						break;
					case 'P' : 
					case 'p' : 
						if (StringHelper.compare(izedName[0], ByteStringHelper.decode(new byte[] {})
									, (short)5) == 0)
						{
							return createProperties();
						}
						break;
				}
				return new FallbackPropertyWriter();
			}
			else
			{
				return new FallbackPropertyWriter();
			}
		}
		else
		{
			return new BinaryPropertyHandler(charsetId);
		}
	}
}
