package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.collections.generic.List;

/**
 * Represents an item that is either a string or a list of items.
 */
final class ListOrStringItem
{
	/**
	 * Initializes a new instance of the {@link ListOrStringItem} class.
	 * 
	 * @param aType
	 *            The item type.
	 * @param strValue
	 *            The string value.
	 */
	public ListOrStringItem(int aType, String strValue)
	{
		type = aType;
		str = strValue;
	}

	/**
	 * Initializes a new instance of the {@link ListOrStringItem} class.
	 * 
	 * @param aType
	 *            The item type.
	 * @param list
	 *            The list of {@link ListOrStringItem} objects.
	 */
	public ListOrStringItem(int aType, List<ListOrStringItem> list)
	{
		type = aType;
		this.list = list;
	}

	/**
	 * The item type.
	 */
	private int type;

	/**
	 * Gets the type.
	 * 
	 * @return The type.
	 */
	public final int getType()
	{
		return type;
	}

	/**
	 * The string.
	 */
	private String str;

	/**
	 * Gets the string.
	 * 
	 * @return The string.
	 */
	public final String getValue()
	{
		return str;
	}

	/**
	 * Gets the string (the name the address parser uses).
	 * 
	 * @return The string.
	 */
	public final String getText()
	{
		return str;
	}

	/**
	 * The list.
	 */
	private List<ListOrStringItem> list;

	/**
	 * Gets the list.
	 * 
	 * @return The list.
	 */
	public final List<ListOrStringItem> getList()
	{
		return list;
	}

	/**
	 * Gets a string that's represented a list.
	 * 
	 * @return The list as string.
	 */
	@Override
	public String toString()
	{
		String sectionMsg = StringDecoder.decode(new byte[] {});
		
		switch (getType())
		{
		case 2:
			sectionMsg = StringDecoder.decode(new byte[] {});
			break;
		case 3:
			sectionMsg = StringDecoder.decode(new byte[] {});
			break;
		case 4:
			sectionMsg = StringDecoder.decode(new byte[] {});
			break;
		case 5:
			sectionMsg = StringDecoder.decode(new byte[] {});
			break;
		}

		if (StringHelper.isNullOrEmpty(getValue()))
		{
			if (getList() == null || getList().size() == 0)
			{
				return StringHelper.format(sectionMsg, new Object[] { StringHelper.empty });
			}

			TextBuilder sb = new TextBuilder();
			for (ListOrStringItem item : getList())
				sb.append(item.toString());

			return StringHelper.format(sectionMsg, new Object[] { sb.toString() });
		}

		return StringHelper.format(sectionMsg, new Object[] { getValue() });
	}
}
