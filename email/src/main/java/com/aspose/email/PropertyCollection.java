/*
 * Keeps an ordered list of Color2 values and writes them out as a parameter block of document
 * nodes. add drops empty and fully transparent values and forces the rest to alpha 255. While
 * unique is on, add also skips any value whose ARGB matches a stored one. toParameterBlock writes
 * a header, then red, green and blue parameters for each colour, with each group ending in a ";"
 * node.
 */
package com.aspose.email;

import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.internal.hg.TypeHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;

import java.util.Iterator;

class PropertyCollection implements IEnumerable
{
	public PropertyCollection()
	{
	}
	
	private ArrayList items = new ArrayList();
	/**
	 * setUnique only affects later calls to add; entries already stored stay as they are.
	 */
	private boolean unique = true;
	public final Color2 getItem(int index)
	{				
				return TypeHelper.castTo(items.get_Item(index), Color2.class);
			
	}

	public final void setUnique(boolean value)
	{
		unique = value;
	}

	public final void add(Color2 value)
	{
		if (value.isEmpty())
		{
			return;
		}
		// fully transparent values are skipped, others are made opaque
		if ((value.getAlpha() & 0xFF) == 0)
		{
			return;
		}
		if ((value.getAlpha() & 0xFF) != 255)
		{
			// Rewrites the caller's own object to alpha 255, so the caller sees the change as
			// well.
			Color2.withAlpha(255, value).CloneTo(value);
		}
		if (unique)
		{
			// indexOf can rewrite its argument, so it is given a copy.
			if (indexOf(value.copy()) < 0)
			{
				items.addItem(value.Clone());
			}
		}
		else
		{
			items.addItem(value.Clone());
		}
	}

	public final int indexOf(Color2 propTag)
	{
		// Fully transparent values are never stored, so they return -1 without scanning.
		if ((propTag.getAlpha() & 0xFF) == 0)
		{
			return -1;
		}
		if ((propTag.getAlpha() & 0xFF) != 255)
		{
			Color2.withAlpha(255, propTag).CloneTo(propTag);
		}
		// A linear scan returns the lowest matching index, which matters when unique is off and
		// duplicates exist.
		for (int i = 0; i <items.size(); i++)
		{
			if (TypeHelper.castTo(items.get_Item(i), Color2.class).copy().toArgb() == propTag.toArgb())
			{
				return i;
			}
		}
		return -1;
	}

	public final void clear()
	{
		items.clear();
	}

	public final int size()
	{
		return items.size();
	}

	public final ContainerNode toParameterBlock()
	{
		ContainerNode parameters = new ContainerNode();
		parameters.addChild(new DocumentNode(1, PropertyNames.Constant009));
		parameters.addChild(new DocumentNode(4, ";"));
		Iterator i = items.iterator();
		try
		{
			while (i.hasNext())
			{
				Color2 property = (Color2)i.next();
				writeParameter(parameters, StringDecoder.decode(new byte[]{}), property.getRed());
				writeParameter(parameters, StringDecoder.decode(new byte[]{}), property.getGreen());
				writeParameter(parameters, StringDecoder.decode(new byte[]{}), property.getBlue());

				parameters.addChild(new DocumentNode(4, ";"));
			}
		}
		finally
		{
			// Disposal runs even if writing a parameter throws.
			if (TypeHelper.isInstanceOf(i, IDisposable.class))
			{
				((IDisposable)i).dispose();
			}
		}

		return parameters;
	}

	private static void writeParameter(ContainerNode parameters, String name, byte value)
	{
		DocumentNode param_Name = new DocumentNode(1, name);
		param_Name.setParent(parameters);
		// Masking the signed byte gives 0 to 255; for example, byte -1 becomes 255.
		param_Name.setParameter(value & 0xFF);

		parameters.addChild(param_Name);
	}

	@Override
	public final IEnumerator iterator()
	{
		return items.iterator();
	}
}
