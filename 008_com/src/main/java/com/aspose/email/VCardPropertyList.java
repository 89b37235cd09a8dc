package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class VCardPropertyList extends List<VCardProperty>
{
	/**
	 * Gets value that indicates whether {@link VCardPropertyList} contains item with specified name.
	*/
	public final boolean containsName(String name)
	{
		return indexOfName(name) > -1;
	}

	/**
	 * Gets index of item with specified name
	*/
	public final int indexOfName(String name)
	{
		for (int i = 0; i < size(); i++)
		{
			if (StringHelper.equalsIgnoreCase(get_Item(i).getName(), name, (short) 5))
			{
				return i;
			}
		}

		return -1;
	}

	/**
	 * Removes item with specified name
	*/
	public final void removeByName(String name)
	{
		int index = indexOfName(name);
		removeAt(index);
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

	/**
	 * Gets item with specified name
	*/
	public final VCardProperty getByName(String name)
	{
		int index = indexOfName(name);
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}

		return get_Item(index);
	}

	/**
	 * Sets item with specified name
	*/
	public final void setByName(String name, VCardProperty value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		int index = indexOfName(name);
		if (index < 0)
		{
			add(value);
			return;
		}

		set_Item(index, value);
	}

	/**
	 * Gets all items with specified name
	*/
	public final VCardProperty[] getAllByName(String name)
	{
		List<VCardProperty> list = new List<VCardProperty>();
		for (int i = 0; i < size(); i++)
		{
			if (StringHelper.equalsIgnoreCase(get_Item(i).getName(), name, (short) 5))
			{
				list.addItem(get_Item(i));
			}
		}

		return list.toArray(new VCardProperty[0]);
	}

	/**
	 * Removes all items with specified name
	*/
	public final void removeAllByName(String name)
	{
		int index;
		while ((index = indexOfName(name)) >= 0)
		{
			removeAt(index);
		}
	}
}
