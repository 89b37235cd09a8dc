package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.collections.generic.i;
import com.belvovio.parser.internal.exceptions.e;
import com.belvovio.parser.internal.exceptions.f;

/**
 * <p>Represents generic collection of VCardProperty objects.</p>
 */
class VCardPropertyList extends i<VCardProperty>
{
	/**
	 * <p>Checks if the specified property name occurs in the list.</p>
	 * 
	 * @param name System.String.
	 * @return System.Boolean.
	 */
	public final boolean contains(String name)
	{
		return indexOf(name) > -1;
	}
	
	/**
	 * <p>Returns index of the specified property in the list. Composite property
	 * specifications are acceptable.</p>
	 * 
	 * @param name System.String.
	 */
	public final int indexOf(String name)
	{
		for(int i = 0; i < this.size(); i++)
		{
			if ((r.h(this.get_Item(i).getName(), name, (short) 5))
				|| ((r.a(this.get_Item(i).getName(), StringDecoder.decode(
				new byte[] 
				{}), (short) 5)) && (r.i(this.get_Item(i).getName(), r.a(new String[]
				{ ".", name })
				, (short) 5) > 0)))
			{
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * <p>Removes the first matching item for the specified property name</p>
	 * 
	 * @param name System.String.
	 */
	public final void removeByName(String name)
	{
		this.removeAt(this.indexOf(name));
	}
	
	/**
	 * <p>Gets resizability of the list.</p>
	 * <p>Returns: System.Boolean False.</p>
	 */
	@Override
	public final boolean isFixedSize()
	{
		return false;
	}
	
	/**
	 * <p>Gets assignability of list items.</p>
	 * <p>Returns: System.Boolean False.</p>
	 */
	@Override
	public final boolean isReadOnly()
	{
		return false;
	}
	
	/**
	 * <p>Returns the first matching property for the specified property name. Composite
	 * property specifications are acceptable.</p>
	 * 
	 * @param name System.String.
	 */
	public final VCardProperty getByName(String name)
	{
		int index = this.indexOf(name);
		if (index < 0)
		{
			throw new f(StringDecoder.decode(
				new byte[] 
				{}), StringDecoder.decode(
				new byte[] 
				{}));
		}
		return this.get_Item(index);
	}
	
	/**
	 * <p>Puts or replaces the specified property.</p>
	 * 
	 * @param name System.String.
	 * @param value VCardProperty.
	 */
	public final void put(String name, VCardProperty value)
	{
		if (value == null)
		{
			throw new e(StringDecoder.decode(
				new byte[] 
				{}));
		}
		
		int index = this.indexOf(name);
		if (index < 0)
		{
			this.add(value);
		}
		else
		{
			this.set_Item(index,value);
		}
	}
	
	/**
	 * <p>Gets all properties with matching names. Composite names are supported.</p>
	 * 
	 * @param name System.String.
	 * @return com.aspose.email.VCardProperty[].
	 */
	public final VCardProperty[] getAllByName(String name)
	{
		i<VCardProperty> rt = new i<VCardProperty>();
		for(int i = 0; i < this.size(); i++)
		{
			if ((r.h(this.get_Item(i).getName(), name, (short) 5))
				|| ((r.a(this.get_Item(i).getName(), StringDecoder.decode(
				new byte[] 
				{}), (short) 5)) && (r.i(this.get_Item(i).getName(), r.a(new String[]
				{ ".", name })
				, (short) 5) > 0)))
			{
				
				VCardProperty prop = this.get_Item(i);
				if (r.a(prop.getName(), StringDecoder.decode(
					new byte[] 
					{}), (short) 5))
				{
					String[] parts = r.a(prop.getName(), '.');
					if (parts.length == 2)
					{
						String groupName = parts[0];
						VCardProperty groupProp = this.findExact(r.a(new String[]
						{ }));
						if (groupProp != null && (!r.a(groupProp.getDecodedValue())))
						{
							prop.setGroup(groupProp.getDecodedValue());
						}
					}
				}
				rt.addItem(prop);
			}
		}
		
		return (VCardProperty[]) rt.toArray(new VCardProperty[0]);
		
	}
	
	private VCardProperty findExact(String name)
	{
		for(int i = 0; i < this.size(); i++)
		{
			if ((r.h(this.get_Item(i).getName(), name, (short) 5)))
			{
				return this.get_Item(i);
			}
		}
		return null;
	}
	
	/**
	 * <p>Removes all items for the specified name. Composite names are supported.</p>
	 * 
	 * @param name System.String.
	 */
	public final void removeAllByName(String name)
	{
		int index;
		while ((index = this.indexOf(name)) >= 0)
		{
			this.removeAt(index);
		}
	}
}
