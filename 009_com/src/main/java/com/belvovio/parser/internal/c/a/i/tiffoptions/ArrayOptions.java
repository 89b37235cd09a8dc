/*
 * Option set built on ImageOptionsBase that holds an item array, an index, an enabled flag and an
 * int array, read through getters only, and overrides the render-context accessors to use the
 * inherited field directly. memberwiseClone goes through the copy constructor, which clones the
 * item array so later element writes on the source don't reach the copy.
 */
package com.belvovio.parser.internal.c.a.i.tiffoptions;

import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.xmp.XmpMeta2;

public class ArrayOptions extends ImageOptionsBase
{

	private String[] items;

	private int index = 0;

	private boolean enabled = false;
	private int[] values;

	public ArrayOptions()
    {
    }

    public ArrayOptions(ArrayOptions source)
    {
        super(source);
        String[] items = source.getItems();

        // A null item array stays null in the copy instead of being cloned.
        if (items != null)
        {
			this.items = items.clone();
		}

        index = source.index;
        renderContext = source.renderContext;
        enabled = source.enabled;
    }

	@Override
	public XmpMeta2 getRenderContext()
	{
		return renderContext;
	}

	@Override
	public void setRenderContext(XmpMeta2 value)
	{
		renderContext = value;
	}

    public String[] getItems()
    {
        return items;
    }

public int getIndex()
{
	return index;
}

public int[] getValues()
{
	return values;
}

public boolean isEnabled3()
{
	return enabled;
}

/**
    Creates a new object that is a copy of the current instance.
*/
    @Override
    protected Object memberwiseClone()
    {
        return new ArrayOptions(this);
    }
}
