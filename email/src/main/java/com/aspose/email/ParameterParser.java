/*
 * Gathers category strings from a vCard property and turns them into a bit-flag mask.
 * parseCategories collects comma-separated tokens from the property's types text and from its
 * parameters. parseTypeFlags calls it, upper-cases each token and ORs in the flag mapped to any
 * name it knows.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/**
 * Provides methods to parse the vCard properties and its parameters.
 */

class ParameterParser
{
	
	/**
	 The categories of the specified property.
	 
	 @param property The specified property containing parameters with categories.
	 @return The categories of the specified property.
	*/
	static List<String> parseCategories(VCardProperty property)
	{
		List<String> categories = new List<String>();
        // The types text is split on commas first, so its tokens come before those from
        // parameters: "a,b" adds a and b. Tokens are neither trimmed nor deduplicated.
        if (!(StringHelper.isNullOrEmpty(property.getTypes()))) categories.addRange(Array.toGenericList(StringHelper.split(property.getTypes(), ',')));

        if (property.getParameters() != null)
        {
            for (String item : property.getParameters())
            {
                // A parameter that starts with the fixed prefix, in any case, contributes only the
                // comma-split text after its first '='. If such an item has no '=', or '=' at
                // index 0, it adds nothing.
                if (StringHelper.startsWith(item, StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
                {
                    if (StringHelper.indexOf(item, '=') > 0)
                    {
                        String[] list = StringHelper.split(StringHelper.substring(item, StringHelper.indexOf(item, '=') + 1), ',');
                        for (String val : list)
                        {
                            categories.addItem(val);
                        }
                    }
                }
                else
                {
                    // A parameter without the prefix is split on commas as a whole, so "X,Y" adds
                    // X and Y.
                    categories.addRange(Array.toGenericList(StringHelper.split(item, ',')));
                }
            }
        }

        return categories;
	}

	/**
	 The type of the vCard property.
	 
	 @param property The specified vCard property.
	 @return The type of the specified vCard property.
	*/
	static int parseTypeFlags(VCardProperty property)
	{
		// The mapped values are distinct powers of two, from 1 to 64, so ORing never mixes them.
		// Categories mapped to 2 and 16 give 18, and a repeated category leaves the mask
		// unchanged.
		int flags = 0;
        Dictionary<String, Integer> categories = new Dictionary<String, Integer>();
        categories.addItem(StringDecoder.decode(new byte[]{}), 2);
        categories.addItem(StringDecoder.decode(new byte[]{}), 32);
        categories.addItem(StringDecoder.decode(new byte[]{}), 16);
        categories.addItem(StringDecoder.decode(new byte[]{}), 1);
        categories.addItem(StringDecoder.decode(new byte[]{}), 4);
        categories.addItem(StringDecoder.decode(new byte[]{}), 64);
        categories.addItem(StringDecoder.decode(new byte[]{}), 8);

        Iterator<String> enumerator = parseCategories(property).iterator();

        while (enumerator.hasNext())
        {
            String category = enumerator.next();
            // Empty tokens and tokens not in the map are skipped. The lookup uses the token's
            // invariant upper-case form, so a key matches only if it is stored that way.
            if (!StringHelper.isNullOrEmpty(category) && categories.containsKey(StringHelper.toUpperInvariant(category)))
            {
                flags |= categories.get_Item(StringHelper.toUpperInvariant(category));
            }
        }

        return flags;
	}
}
