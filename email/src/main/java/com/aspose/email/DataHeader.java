/*
 * Holds a list of items and refuses a non-zero remainder. It also offers tryGetValue, a map lookup
 * that fills a one-slot array with the value found or with a default for the array's element type.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.ms.java.Struct;

import java.util.List;
import java.util.Map;

class DataHeader
{

	private List items;
	private long remainder;

	/**
	 * name and length are not kept; any remainder other than 0 throws "Data corrupted".
	 */
	public DataHeader(String name, long length, List items, long remainder)
	{

		this.items = items;
		this.remainder = remainder;

		if (this.remainder != 0)
		{
			throw new com.aspose.ms.System.IllegalArgumentException("Data corrupted");
		}
	}

	public final List getItems()
	{
		return this.items;
	}

	DataHeader()
	{
	}

	public static boolean tryGetValue(Map map, Object key, Object[] value)
	{
		boolean found;
		if (found = map.containsKey(key))
		{
			value[0] = map.get(key);
		}
		else
		{
			try
			{
				Class componentType = value.getClass().getComponentType();
				Object defaultValue;
				// Number types get 0 through a public int constructor, or, for a type without one
				// such as Long, through a public String constructor given "0".
				if (Number.class.isAssignableFrom(componentType))
				{
					try
					{
						defaultValue = componentType.getConstructor(int.class).newInstance(_Integer.valueOf(0));
					}
					catch (NoSuchMethodException ex)
					{
						defaultValue = componentType.getConstructor(String.class).newInstance("0");
					}
				}
				else if (Struct.class.isAssignableFrom(componentType))
				{
					// Struct types get a new instance from their no-argument constructor, and any
					// other type gets null.
					defaultValue = componentType.newInstance();
				}
				else
				{
					defaultValue = null;
				}

				value[0] = defaultValue;
			}
			catch (Exception e)
			{
				// Reflection failures are rethrown unchecked. A missing key with an Integer[] slot
				// sets the slot to 0 and returns false.
				throw new RuntimeException(e);
			}
		}

		return found;
	}
}
