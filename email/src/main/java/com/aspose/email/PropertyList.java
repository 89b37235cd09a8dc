package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class PropertyList extends List<VCardProperty>
{

	/** 
	 Returns true, if a property is found matching a specified name.
	 
	 @return bool.
	 @param name The name to match.
	*/
	public final boolean containsName(String name)
	{
		return indexOfName(name) > -1;
	}

	/** 
	 Looks for the specified name and returns the zero-based index of the first occurrence within the entire list.
	 
	 @return int.
	 @param name The name to match.
	*/
	public final int indexOfName(String name)
	{
		for (int i = 0; i < this.size(); i++)
		{
			if (StringHelper.areEqual(this.get_Item(i).getName(), name, StringComparison.OrdinalIgnoreCase))
			{
				return i;
			}

		}

		return -1;
	}

	/** 
	 Removes the first property matching a specified name.
	 
	 @param name The name to match.
	*/
	public final void removeName(String name)
	{
		removeAt(indexOfName(name));
	}

	/** 
	 Gets a value indicating whether the <a>PropertyList</a> has a fixed size.
	*/
	@Override
	public final boolean isFixedSize()
	{
		return false;
	}

	/** 
	 Gets a value indicating whether the <a>PropertyList</a> is read-only.
	*/
	@Override
	public final boolean isReadOnly()
	{
		return false;
	}

	/** 
	 Gets the first property matching the name.
	 If not found, throws the ArgumentOutOfRangeException.
	 @param name The name to match.
	 @return The matching property.
	*/
	public final VCardProperty getByName(String name)
	{
		int i = indexOfName(name);
		if (i < 0)
		{
			throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
		}

		return this.get_Item(i);
	}

	/** 
	 Replaces the first property matching the name, or adds the property if none matches.
	 @param name The name to match.
	*/
	public final void setByName(String name, VCardProperty value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
		}

		int i = indexOfName(name);
		if (i < 0)
		{
			this.add(value);
		}
		else
		{
			this.set_Item(i, value);
		}

	}

	public final VCardProperty[] getAllByName(String name)
	{
		List<VCardProperty> hits = new List<VCardProperty>();
		for (int i = 0; i < this.size(); i++)
		{
			if (StringHelper.areEqual(this.get_Item(i).getName(), name, StringComparison.OrdinalIgnoreCase))
			{
				hits.addItem(this.get_Item(i));
			}

		}

		return hits.toArray(new VCardProperty[0]);
	}

	/** 
	 Removes all properties matching a specified name.
	 
	 @param name The name to match.
	*/
	public final void removeAllByName(String name)
	{
		int i;
		while ((i = indexOfName(name)) >= 0)
		{
			removeAt(i);
		}
	}
}
