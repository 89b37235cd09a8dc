/*
 * Holds one page: its bounds, width and height, page number, flags, a flagged marker and the list
 * of groups placed on it. Each group is a PageObjectGroup that holds its own elements, so a page
 * reaches its elements only through these groups.
 */
package com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel;

import com.belvovio.parser.internal.engine.shared.core.runtime.collections.Generic.GenericList;
import com.belvovio.parser.internal.engine.shared.core.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.graphics.RectangleF;

/**
 * Class represents page object.
 */
public class PageObject
{
	private RectangleF bounds = new RectangleF();
	private long flags;
	/**
	 * Created once in the constructor and never replaced. getGroups returns this same list, so
	 * callers add groups by changing it directly.
	 */
	private final GenericList<PageObjectGroup> groups;
	/**
	 * Defaults to 0 until setPageNumber is called. Nothing checks its range or whether it repeats
	 * across pages.
	 */
	private int pageNumber;
	/**
	 * width and height are stored apart from bounds, and nothing here keeps the two in step, so
	 * setting one does not change the other.
	 */
	private float width;
	private float height;
	private boolean flagged;
	
	public PageObject()
	{
		this.groups = new ItemList<PageObjectGroup>();
	}

	public final RectangleF getBounds()
	{
		return this.bounds.copy();
	}

	public final void setBounds(RectangleF value)
	{
		// value must not be null, because copy() is called on it and a null value throws
		// NullPointerException.
		this.bounds = value.copy();
	}

	public final long getFlags()
	{
		return this.flags;
	}

	public final void setFlags(long value)
	{
		this.flags = value;
	}

	public GenericList<PageObjectGroup> getGroups()
	{
		return this.groups;
	}

	public final int getPageNumber()
	{
		return this.pageNumber;
	}

	public final void setPageNumber(int value)
	{
		this.pageNumber = value;
	}

	public final float getWidth()
	{
		return this.width;
	}

	public final void setWidth(float value)
	{
		this.width = value;
	}

	public final float getHeight()
	{
		return this.height;
	}

	public final void setHeight(float value)
	{
		this.height = value;
	}

	public final boolean isFlagged()
	{
		return flagged;
	}

	public final void setFlagged(boolean value)
	{
		flagged = value;
	}
}
