/*
 * Maps an item name to a concrete ParameterizedItem built over a ContentLineCollection. The
 * two-argument create lowercases the name and looks up its position in a nine-entry keyword table.
 * That position picks one of nine types, and any unmatched name gets a ContactRequestBase that
 * keeps the lowercased name. The three-argument create, when given a LineSource, compares the name
 * exactly against three name constants from ParameterizedItem; with a null line it falls back to
 * the two-argument form. One shared instance is reached through getInstance, and the private
 * constructor prevents others.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Represents parameterized items factory.
 * 
 */
class ItemFactory
{
	private static final ItemFactory INSTANCE = new ItemFactory();

	public static ItemFactory getInstance()
	{
		return INSTANCE;
	}

	/**
	 * The position of each entry in this table is the case number used in create, so reordering
	 * the entries changes which type each name builds.
	 */
	private static final StringSwitchMap keywordTable = new StringSwitchMap(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));

	private ItemFactory()
	{
	}

	/** 
	 Creates instance of parameterized item by name.
	 
	 @param name Name
	 @param items Items
	 @return Parameterized item
	*/
	public final ParameterizedItem create(String name, ContentLineCollection items)
	{
		// A null name fails here, before toLower is reached.
		ArgumentChecks.requireNonNull(name, XorStringDecoder.decode(new byte[]{}));

		String lowerCaseName = StringHelper.toLower(name);

		// The lookup uses the lowercased name, so differently cased spellings of a keyword build
		// the same type.
		switch (keywordTable.indexOf(lowerCaseName))
		{
			case 0:
				return new ItemProperties(items);
			case 1:
				return new CompoundHeader(items);
			case 2:
				return new DefaultPropertySet(items);
			case 3:
				return new ConfigurableCalendarContext(items);
			case 4:
				return new TypedItem(items);
			case 5:
				return new DefaultSettingsCollection(items);
			case 6:
				return new GenericParameterizedItem(items);
			case 7:
				return new KeyedAttribute(items);
			case 8:
				return new ColonNamePair(items);
			default:
				// Unknown names are not rejected; they become a ContactRequestBase that carries
				// the lowercased name.
				return new ContactRequestBase(lowerCaseName, items);
		}
	}

	/** 
	 Creates instance of parameterized item by name.
	 
	 @param name Name
	 @param items Items
	 @param line Source line
	 @return Parameterized item
	*/
	public final ParameterizedItem create(String name, ContentLineCollection items, LineSource line)
	{
		// Only with a source line present are names restricted to these three; any other name
		// throws ArgumentException instead of falling back to the table lookup.
		if (line != null)
		{
			// This comparison is exact and case-sensitive, unlike the lowercased table lookup in
			// the other overload.
			if (StringHelper.areEqual(ParameterizedItem.keyedAttributeName, name))
			{
				return new KeyedAttribute(items, line);
			}

			if (StringHelper.areEqual(ParameterizedItem.compoundHeaderName, name))
			{
				return new CompoundHeader(items, line);
			}

			if (StringHelper.areEqual(ParameterizedItem.typedItemName, name))
			{
				return new TypedItem(items, line);
			}

			throw new ArgumentException(name);
		}

		return create(name, items);
	}
}
