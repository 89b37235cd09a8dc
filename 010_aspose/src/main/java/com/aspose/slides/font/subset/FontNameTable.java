/*
 * Stores font name strings keyed by name ID and language ID, and looks them up. Only IDs 1, 2, 4
 * and 6 are kept, each in its own hashtable chosen by getTable. setName fills these tables and the
 * getters read them back. Lookups without a language prefer language 0x409 and otherwise fall back
 * to whichever value the table enumerates first. getNameRecords pairs each full name with a family
 * name of the same language.
 */
package com.aspose.slides.font.subset;

import com.aspose.slides.binaryio.BinaryUtils;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;

public class FontNameTable
{
	private final com.aspose.slides.Collections.Hashtable familyNames = new com.aspose.slides.Collections.Hashtable();
	private final com.aspose.slides.Collections.Hashtable subfamilyNames = new com.aspose.slides.Collections.Hashtable();
	private final com.aspose.slides.Collections.Hashtable fullNames = new com.aspose.slides.Collections.Hashtable();
	private final com.aspose.slides.Collections.Hashtable postScriptNames = new com.aspose.slides.Collections.Hashtable();

	/**
	 * Values that BinaryUtils.isNotEmpty rejects, and IDs without a table, are dropped without
	 * error; a repeated ID and language pair overwrites the earlier value.
	 */
	public void setName(int id, int languageId, String value)
	{
		if (!BinaryUtils.isNotEmpty(value))
		{
			return;
		}

		com.aspose.slides.Collections.Hashtable table = getTable(id);
		if (table != null)
		{
			table.set_Item(languageId, value);
		}
	}

	/**
	 * Same lookup as getDefaultName, but an unsupported ID or a result of null throws instead of
	 * returning null.
	 */
	public String getName(int id)
	{
		String name = getDefaultName(id);

		if (name == null)
		{
			throw new ApplicationException("Requested a name string that is not present in the font.");
		}

		return name;
	}

	public String getDefaultName(int id)
	{
		com.aspose.slides.Collections.Hashtable names = getTable(id);
		if (names == null)
		{
			return null;
		}

		if (names.size() <= 0)
		{
			return null;
		}

		String name = (String) names.get_Item(0x409);

		if (name == null)
		{
			name = (String) getFirstValue(names);
		}

		return name;
	}

	/**
	 * Returns null when the ID is unsupported, the table is empty, or no entry exists for that
	 * exact language; there is no fallback.
	 */
	public String getNameForLanguage(int id, int languageId)
	{
		com.aspose.slides.Collections.Hashtable names = getTable(id);
		if (names == null)
		{
			return null;
		}

		if (names.size() <= 0)
		{
			return null;
		}

		return com.aspose.slides.ms.System.ValueConverter.<String>cast(names.get_Item(languageId),
				String.class);
	}

	/**
	 * An unsupported ID gives null, while a supported ID with no names gives an empty array; the
	 * order follows the table's enumeration.
	 */
	public String[] getAllNames(int id)
	{
		com.aspose.slides.Collections.Hashtable names = getTable(id);
		if (names == null)
		{
			return null;
		}

		String[] result = new String[names.size()];
		int i = 0;
		for (Object one : names.getValues())
		{
			result[i] = (String) one;
			i++;
		}

		return result;
	}

	/**
	 * Returns null unless both the full-name and the family-name tables hold entries; both IDs
	 * always map to a table, so neither is null here. One record is made per full name.
	 */
	public StateObject[] getNameRecords()
	{
		com.aspose.slides.Collections.Hashtable fullNameTable = getTable(4);
		com.aspose.slides.Collections.Hashtable familyNameTable = getTable(1);

		if (fullNameTable.size() == 0 || familyNameTable.size() == 0)
		{
			return null;
		}

		StateObject[] result = new StateObject[fullNameTable.size()];
		int i = 0;

		for (com.aspose.slides.Collections.DictionaryEntry keyAndValue : fullNameTable)
		{
			String familyName = (String) familyNameTable.get_Item(keyAndValue.getKey());

			// If an entry with the same Language ID wasn't found, use default
			if (familyName == null)
			{
				familyName = (String) familyNameTable.get_Item(0x409);
			}

			// If a default entry wasn't found either, use any one.
			if (familyName == null)
			{
				familyName = (String) getFirstValue(familyNameTable);
			}

			result[i++] = new StateObject(familyName, (String) keyAndValue.getValue());
		}

		return result;
	}

	/**
	 * Maps a name ID to its table; any other ID yields null, which callers treat as absent.
	 */
	private com.aspose.slides.Collections.Hashtable getTable(int id)
	{
		com.aspose.slides.Collections.Hashtable table;

				switch (id)
		{
			case 1:
			table = familyNames;
			break;
			case 4:
			table = fullNames;
			break;
			case 6:
			table = postScriptNames;
			break;
			case 2:
			table = subfamilyNames;
			break;
			default:
			table = null;
			break;
								}

		return table;
	}

	/**
	 * Returns null for an empty table.
	 */
	private static Object getFirstValue(com.aspose.slides.Collections.Hashtable table)
	{
		for (Object item : table.getValues())
		{
			return item;
		}

		return null;
	}
}
