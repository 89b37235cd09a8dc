/*
 * Keeps contact property entries in a list and looks them up by name. Most lookups share one rule:
 * the name is equal ignoring case, or the entry name starts with the prefix tested there and
 * contains '.' plus the searched name after its first character. findProperty accepts only the
 * exact, case-insensitive form. setProperty replaces the first match or appends, and getProperties
 * collects every match, possibly updating their parameters.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class MapiPropertyList extends List<ContactPropertyEntry>
{

	public final boolean containsProperty(String name)
	{
		return indexOfProperty(name) > -1;
	}

	public final int indexOfProperty(String name)
	{
		// Returns the first match only. Searching TEL matches TEL or tel, and also a prefixed
		// entry containing .TEL past its first character.
		for (int i = 0; i < this.size(); i++)
		{
			if (StringHelper.equalsIgnoreCase(this.get_Item(i).getName(), name, (short) 5)
					|| (StringHelper.startsWith(this.get_Item(i).getName(), StringDecoder.decodeString(new byte[] {}), StringComparison.OrdinalIgnoreCase)
							&& StringHelper.indexOf(this.get_Item(i).getName(),
									StringHelper.join(new String[]
			{ ".", name }), StringComparison.OrdinalIgnoreCase) > 0))
					{
				return i;
					}
		}

		return -1;
	}

	public final void removeProperty(String name)
	{
		// Removes only the first match; removeAllProperties repeats this until none is left.
		this.removeAt(this.indexOfProperty(name));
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

	public final ContactPropertyEntry getProperty(String name)
	{
		int index = this.indexOfProperty(name);
		// A missing name throws ArgumentOutOfRangeException instead of returning null.
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decodeString(new byte[] {}),
					StringDecoder.decodeString(new byte[] {}));
		}

		return this.get_Item(index);
	}

	public final void setProperty(String name, ContactPropertyEntry property)
	{
		// A null property is rejected before any lookup. Otherwise the first match is replaced at
		// its position, or the property is appended when no entry matches.
		if (property == null)
		{
			throw new ArgumentNullException(
					StringDecoder.decodeString(new byte[] {}));
		}

		int index = this.indexOfProperty(name);
		if (index < 0)
		{
			this.add(property);
		}
		else
		{
			this.set_Item(index, property);
		}
	}

	public final ContactPropertyEntry[] getProperties(String name)
	{
		List<ContactPropertyEntry> props = new List<ContactPropertyEntry>();
		for (int i = 0; i < this.size(); i++)
		{
			if (StringHelper.equalsIgnoreCase(this.get_Item(i).getName(), name, (short) 5)
					|| (StringHelper.startsWith(this.get_Item(i).getName(), StringDecoder.decodeString(new byte[] {}), StringComparison.OrdinalIgnoreCase)
							&& StringHelper.indexOf(this.get_Item(i).getName(),
									StringHelper.join(new String[]
			{ ".", name }), StringComparison.OrdinalIgnoreCase) > 0))
					{
				// For a prefixed name with exactly two dot-separated parts, an entry found by
				// findProperty supplies its decoded value as this entry's parameters when that
				// value is non-empty. The returned entries are therefore also changed inside the
				// list.
				ContactPropertyEntry prop = this.get_Item(i);
				if (StringHelper.startsWith(prop.getName(), StringDecoder.decodeString(new byte[] {}), StringComparison.OrdinalIgnoreCase))
				{
					String[] parts = StringHelper.split(prop.getName(), '.');
					if (parts.length == 2)
					{
						String number = parts[0];
						ContactPropertyEntry codePageProp = this.findProperty(
								StringHelper.join(new String[]
								{}));
						if (codePageProp != null && !StringHelper.isNullOrEmpty(codePageProp.getDecodedValue()))
						{
							prop.setParameters(codePageProp.getDecodedValue());
						}
					}
				}

				props.addItem(prop);
					}
		}

		// Returns a new array, which is empty when nothing matches.
		return props.toArray(new ContactPropertyEntry[]
		{});
	}

	private ContactPropertyEntry findProperty(String name)
	{
		for (int i = 0; i < this.size(); i++)
		{
			if (StringHelper.equalsIgnoreCase(this.get_Item(i).getName(), name, (short) 5))
			{
				return this.get_Item(i);
			}
		}

		return null;
	}

	public final void removeAllProperties(String name)
	{
		int index = this.indexOfProperty(name);
		// Each pass rescans from the start because removal shifts later entries down. It stops
		// when indexOfProperty returns -1, so a missing name changes nothing.
		while (index >= 0)
		{
			this.removeAt(index);
			index = this.indexOfProperty(name);
		}
	}
}
