/*
 * Derives bit flags for a contact property from its type categories. collectCategories gathers
 * comma-separated tokens from the entry's parameters and its extensions. getTypeFlags upper-cases
 * each token, maps it through a fixed table to one flag bit and ORs the bits together.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.ms.System.StringComparison;

class EntryValueReader
{
	static List<String> collectCategories(ContactPropertyEntry entry)
	{
		List<String> categoryList = new List<String>();

		// Parameters are split on commas with no trimming, so a token such as " B" keeps its
		// leading space.
		if (!StringHelper.isNullOrEmpty(entry.getParameters()))
		{
			//Include parameters from parameter category
			categoryList.addRange(Array.toGenericList(StringHelper.split(entry.getParameters(), ',')));
		}

		//Include category from extensions category
		if (entry.getExtensions() != null)
		{
			for(String extensionToCheck : entry.getExtensions())
			{
				// Extensions that start with the prefix give only the text after the first '=',
				// split on commas; for example, <prefix>=A,B gives A and B. A prefixed extension
				// without '=' after position 0 gives nothing. Any other extension is split on
				// commas as a whole.
				if (StringHelper.startsWith(extensionToCheck, ByteStringHelper.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
				{
					if (StringHelper.indexOfChar(extensionToCheck, '=') > 0)
					{
						String categoriesData = StringHelper.substring(extensionToCheck, (StringHelper.indexOfChar(extensionToCheck, '=') + 1));

						String[] extensionCategories = StringHelper.split(categoriesData, ',');

						for (String catItem : extensionCategories)
							categoryList.addItem(catItem);
					}
				}
				else
				{
					categoryList.addRange(Array.toGenericList(StringHelper.split(extensionToCheck, ',')));
				}
			}
		}

		return categoryList;
	}

	static int getTypeFlags(ContactPropertyEntry entry)
	{
		int typeFlags = 0;

		Dictionary<String, Integer> flagsList = new Dictionary<String, Integer>();
		// The table values 1, 2, 4, 8, 16, 32 and 64 are distinct powers of two, so the flags
		// combine without overlap.
		flagsList.addItem(ByteStringHelper.decode(new byte[]{}), 2);
		flagsList.addItem(ByteStringHelper.decode(new byte[]{}), 32);
		flagsList.addItem(ByteStringHelper.decode(new byte[]{}), 16);
		flagsList.addItem(ByteStringHelper.decode(new byte[]{}), 1);
		flagsList.addItem(ByteStringHelper.decode(new byte[]{}), 4);
		flagsList.addItem(ByteStringHelper.decode(new byte[]{}), 64);
		flagsList.addItem(ByteStringHelper.decode(new byte[]{}), 8);

		//if the contact properties contains the following categories we set here the suitable category flag
		Iterable<String> categories = collectCategories(entry);
		// collectCategories always returns a new list, so this check always passes.
		if (categories != null)
		{
			for (String si : categories)
			{
				// Empty and unknown tokens are ignored, and repeated tokens add nothing because of
				// the OR. For example, two tokens that map to 2 and 32 give 34.
				if (!StringHelper.isNullOrEmpty(si) && flagsList.containsKey(StringHelper.toUpper(si)))
				{
					typeFlags |= flagsList.get_Item(StringHelper.toUpper(si));
				}
			}
		}

		return typeFlags;
	}
}
