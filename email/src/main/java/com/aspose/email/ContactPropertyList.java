/*
 * A mutable list of contact property entries with lookup by name. A name matches an entry
 * case-insensitively when it equals the entry's name. It also matches when the entry's name starts
 * with a group prefix and contains "." plus the requested name after position 0. indexOfName and
 * findAllByName use this same rule. containsName, removeByName, getItemByName and put act on the
 * first match found by indexOfName. findAllByName also copies parameters from a companion entry
 * onto grouped matches.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.ms.System.StringComparison;

class ContactPropertyList extends List<ContactPropertyEntry>
{
	/** 
	 Checks whether a property with the given name exists
	 
	 @param name The name.
	*/
	public final boolean containsName(String name)
	{
		return indexOfName(name) > -1;
	}

	/** 
	 Returns index of property by name
	 
	 @param name The name.
	 @return index of property by name
	*/
	public final int indexOfName(String name)
	{
		for (int i = 0; i < size(); i++)
		{
			// For example, with the request "TEL", an entry named G.TEL, where G begins with the
			// group prefix, matches because ".TEL" is found after position 0.
			if (StringHelper.areEqual(get_Item(i).getName(), name, StringComparison.OrdinalIgnoreCase) || (StringHelper.startsWith(get_Item(i).getName(), ByteStringHelper.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase) && StringHelper.indexOf(get_Item(i).getName(), StringHelper.concat(new String[]{".", name}), StringComparison.OrdinalIgnoreCase) > 0))
			{
				return i;
			}
		}
		// Returns -1 when nothing matches, which includes an empty list.
		return -1;
	}

	/** 
	 Remove property by name.
	 
	 @param name The name.
	*/
	public final void removeByName(String name)
	{
		// Removes only the first match; removeAllByName removes every match.
		removeAt(indexOfName(name));
	}
	
	@Override
	public final boolean isFixedSize()
	{
		return false;
	}
	
	@Override
	public final boolean isReadOnly()
	{
		return false;
	}
	
	public final ContactPropertyEntry getItemByName(String name)
	{
		int index = indexOfName(name);
		// A missing name throws rather than returning null.
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException(ByteStringHelper.decode(new byte[]{}), ByteStringHelper.decode(new byte[]{}));
		}
		return get_Item(index);
	}
	
	public final void put(String name, ContactPropertyEntry value)
	{
		// Null values are rejected before the lookup, so put never stores null.
		if (value == null)
		{
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[]{}));
		}
		int index = indexOfName(name);
		// Appends when no entry matches; otherwise replaces the first match and keeps its
		// position.
		if (index < 0)
		{
			add(value);
		}
		else
		{
			set_Item(index, value);
		}
	}
	
	/** 
	 Return all properties by name
	 
	 @param name The name.
	 @return Array of properties with requested name
	*/
	public final ContactPropertyEntry[] findAllByName(String name)
	{
		List<ContactPropertyEntry> result = new List<ContactPropertyEntry>();
		for (int i = 0; i < size(); i++)
		{
			if (StringHelper.areEqual(get_Item(i).getName(), name, StringComparison.OrdinalIgnoreCase) || (StringHelper.startsWith(get_Item(i).getName(), ByteStringHelper.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase) && StringHelper.indexOf(get_Item(i).getName(), StringHelper.concat(new String[]{".", name}), StringComparison.OrdinalIgnoreCase) > 0))
			{
				ContactPropertyEntry entry = get_Item(i);

				// Only grouped entries take part in the parameter copy; plainly named matches are
				// added unchanged.
				if (StringHelper.startsWith(entry.getName(), ByteStringHelper.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))
				{
					String[] parts = StringHelper.split(entry.getName(), '.');
					// Only names with exactly one dot, meaning group and property, are handled.
					if (parts.length == 2)
					{
						String category = parts[0];
						ContactPropertyEntry anyTypeEntry = findByExactName(StringHelper.concat(new String[]{}));
						if (anyTypeEntry != null && !StringHelper.isNullOrEmpty(anyTypeEntry.getDecodedValue()))
						{
							// Sets the parameters on the stored entry itself, so the change stays
							// in the list after this call.
							entry.setParameters(anyTypeEntry.getDecodedValue());
						}
					}
				}


				result.addItem(entry);
			}
		}
		// Returns an empty array, never null, when nothing matches.
		return result.toArray(new ContactPropertyEntry[0]);
	}

	/**
	 * Matches whole names only, case-insensitively, without the group rule, and returns null when
	 * absent.
	 */
	private ContactPropertyEntry findByExactName(String name)
	{
		for (int i = 0; i < size(); i++)
		{
			if (StringHelper.areEqual(get_Item(i).getName(), name, StringComparison.OrdinalIgnoreCase))
			{
				return get_Item(i);
			}
		}
		return null;
	}

	/** 
	 Remove all properties by name
	 
	 @param name The name.
	*/
	public final void removeAllByName(String name)
	{
		int index;
		// Each pass searches again from the start, because indices shift after every removal; the
		// loop ends when indexOfName returns -1.
		while ((index = indexOfName(name)) >= 0)
		{
			removeAt(index);
		}
	}
}
