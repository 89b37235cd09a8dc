/*
 * Chooses which ItemParser handles a MAPI property container, mainly by the message-class string
 * stored under tag 0x3001. resolveItem reads that string and branches on its first character. It
 * then tests a fixed set of case-insensitive prefixes and returns a new parser for the first one
 * that matches. When nothing matches, it falls back to the context's property set id, then to the
 * builder check, then to a plain DefaultItemParser. The factory holds no state besides its single
 * instance, and the prefix fields are shared constants that resolveItem reads.
 */
package com.aspose.email;

import com.aspose.email.internal.core.PropertySetId;
import com.aspose.ms.System.StringHelper;

/// <summary>
/// Implements a message parsing factory class
/// </summary>
class ItemParserFactory
{

	private ItemParserFactory()
	{
	}

	private static ItemParserFactory instance;

	/**
	 * The instance is created on the first call and reused after that; the private constructor
	 * stops other code from creating more.
	 */
	public static ItemParserFactory getInstance()
	{
		if (instance == null)
		{
			instance = new ItemParserFactory();
		}
		return instance;
	}

	/**
	 * These are prefixes for the message-class test in resolveItem; each is compared
	 * case-insensitively over its own length, so a class string matches when it begins with that
	 * prefix.
	 */
	public static final String aPrefix = EncodedStrings.decode(new byte[]{});

	public static final String mPrefix = EncodedStrings.decode(new byte[]{});
	public static final String mThirdPrefix = EncodedStrings.decode(new byte[]{});
	public static final String mAltPrefix = EncodedStrings.decode(new byte[]{});
	public static final String otherPrefix = EncodedStrings.decode(new byte[]{});
	public static final String mLastPrefix = EncodedStrings.decode(new byte[]{});
	public static final String pLastPrefix = EncodedStrings.decode(new byte[]{});

	/// <summary>
	/// Determines whether the container holds property 0x001A001E or 0x001A001F.
	/// </summary>
	static boolean hasExtendedProperty(MapiPropertyContainer pStorageBase)
	{
		// 1703966 and 1703967 are the same tag with types 0x001E and 0x001F; either one being
		// present is enough, and only both missing gives false.
		if (pStorageBase.getProperties().get_Item(1703966L) == null && pStorageBase.getProperties().get_Item(1703967L) == null)
			return false;
		return true;
	}
	
	/// <summary>
	/// 메시지 파싱 방법을 확인하고 특정 메시지 객체 반환 
	/// </summary>
	final ItemParser resolveItem(MapiPropertyContainer pNode, ItemStream pStream, ItemBuilder pBuilder,
			ParseContext pContext)
	{
		// 805371934 is 0x3001001E, and the lookup below tries 805371935, which is 0x3001001F, the
		// same tag with the other string type.
		MapiProperty property = pNode.getProperties().get_Item(805371934L);
		// Fall back to the 8-bit string variant of the property
		if (property == null)
			property = pNode.getProperties().get_Item(805371935L);
		
		if (property != null)
		{
			String messageClass = property.getString();
			// A null or empty class string skips every prefix test and goes straight to the
			// fallbacks after the switch.
			if (!StringHelper.isNullOrEmpty(messageClass))
			{
				// Only the first character picks the branch, in either case; for example, a class
				// starting with 'M' is tested against mPrefix, mAltPrefix, mThirdPrefix and
				// mLastPrefix in that order, and the first match wins, so a longer prefix must be
				// tested before any shorter prefix it begins with.
				switch (messageClass.charAt(0))
				{
					case 'a':
					case 'A':
						if (StringHelper.compare(messageClass, 0, aPrefix, 0, aPrefix.length(), true) == 0)
						{
							return new APrefixParser();
						}
						// A failed prefix test breaks out to the fallbacks; hasExtendedProperty is
						// consulted only for classes whose first letter is not a, m or p.
						break;
					case 'm':
					case 'M':
						if (StringHelper.compare(messageClass, 0, mPrefix, 0, mPrefix.length(), true) == 0)
							return new MPrefixParser();
						else if (StringHelper.compare(messageClass, 0, mAltPrefix, 0, mAltPrefix.length(), true) == 0)
							return new MAltPrefixParser();
						else if (StringHelper.compare(messageClass, 0, mThirdPrefix, 0, mThirdPrefix.length(), true) == 0)
							return new MThirdPrefixParser();
						else if (StringHelper.compare(messageClass, 0, mLastPrefix, 0, mLastPrefix.length(), true) == 0)
							return new MLastPrefixParser();
						
						break;
					case 'P':
					case 'p':
						// These two prefixes are decoded on each call instead of being held in
						// fields, and the length argument comes from a second decode of the same
						// bytes.
						if (StringHelper.compare(messageClass, 0, EncodedStrings.decode(new byte[]{}), 0,
											EncodedStrings.decode(new byte[]{}).length(), true) == 0)
						{
							return new PPrefixParser();
						}
						
						if (StringHelper.compare(messageClass, 0, EncodedStrings.decode(new byte[]{}), 0,
											EncodedStrings.decode(new byte[]{}).length(), true) == 0)
						{
							return new PAltPrefixParser();
						}
						
						if (StringHelper.compare(messageClass, 0, pLastPrefix, 0, pLastPrefix.length(), true) == 0)
						{
							return new PLastPrefixParser();
						}
						
						break;
					default:
						// Any other first character gets ClassPropertyParser only when the
						// container holds 0x001A001E or 0x001A001F; otherwise control falls
						// through to the fallbacks.
						if (hasExtendedProperty(pNode))
							return new ClassPropertyParser();
						break;
				}
			}
		}
		// Fallback order: a non-empty property set id from the context gives a DefaultItemParser
		// built from its value, then the builder check is tried, and last comes a
		// DefaultItemParser with no arguments.
		if (PropertySetId.notEquals(pContext.getPropertySetId(), PropertySetId.EMPTY))
			return new DefaultItemParser(pContext.getPropertySetId().getValue());
		else if (pBuilder.contains(""))
			return new MAltPrefixParser();
		
		return new DefaultItemParser();
	}
	
}
