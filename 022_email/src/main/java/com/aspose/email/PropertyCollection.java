package com.aspose.email;

import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;

import java.util.Iterator;

class PropertyCollection implements IEnumerable
{
	/** List of color values in container. */
    private ArrayList items = new ArrayList ();

	/** Gets or sets mode that indicates whether container
	  * can has only unique colors. */
    private boolean unique = true;

    public PropertyCollection()
    {
    }


	/** Gets Color by index in internal list. */

	public final Color2 get(int index)
    {

        return TypeCaster.tryCast(items.get_Item(index), Color2.class);
    }

	/** Sets mode that indicates whether container
	  * can has only unique colors. */

	public final void setUnique(boolean value)
    {

        unique = value;
    }


	/** Appends item to container. */

	public final void add(Color2 element)
    {
        if (element.isEmpty())
            return;

        if (((element.getAlpha()) & 0xFF) == 0)
            return;

        if (((element.getAlpha()) & 0xFF) != 0xFF)
        {

            Color2.withAlpha(255, element.copy()).copyTo(element);
        }

        if (unique)
        {
            if (this.indexOf(element.copy()) < 0)
            {

                items.addItem(element.copy());
            }
        }
        else
        {

            items.addItem(element.copy());
        }
    }

	/** Returns index of item in container by color value. */

	public final int indexOf(Color2 element)
    {
        int i;

        // alpha less than 0xFF has undefined property
        // so value for alpha is 0xFF is used to compare
        // If alpha is "0", then compare cannot be considered equals
        if (((element.getAlpha()) & 0xFF) == 0)
            return -1;
        if (((element.getAlpha()) & 0xFF) != 0xFF)
        {

            Color2.withAlpha(255, element.copy()).copyTo(element);
        }

        for (i = 0; i < items.size(); i++)
        {

            if (TypeCaster.tryCast(items.get_Item(i), Color2.class).copy().toArgb() == element.toArgb())
                return i;
        }

        return -1;

    }

	/** Removes all elements from container. */

	public final void clear()
    {

        items.clear();
    }

	/** Gets number of elements in container. */

	public final int size()
    {

        return items.size();
    }

	/**
     * Creates a {@code SyntaxGroup} that represents a color collection.
     */
	public final SyntaxGroup serialize()
    {
        SyntaxGroup group = new SyntaxGroup();
        group.add(new SyntaxToken(1, SyntaxWords.COLOR_TABLE));
        group.add(new SyntaxToken(4, ";"));
        Iterator iterator = items.iterator();
        try
        {
            while (iterator.hasNext())
            {
                Color2 c = (Color2) iterator.next();
                writeField(group, ByteStringDecoder.decode(new byte[] {}), c.getRed());
                writeField(group, ByteStringDecoder.decode(new byte[] {}), c.getGreen());
                writeField(group, ByteStringDecoder.decode(new byte[] {}), c.getBlue());
                group.add(new SyntaxToken(4, ";"));
            }
        }
        finally
        {
            if (TypeCaster.is(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
        return group;
    }

    private static void writeField(SyntaxGroup parent, String name, byte value)
    {
        SyntaxToken rgbLine = new SyntaxToken(1, name);
        rgbLine.attach(parent);
        rgbLine.setValue(value & 0xFF);
        parent.add(rgbLine);
    }

	@Override
	public final IEnumerator iterator()
	{
		return items.iterator();
	}

}
