/*
 * Treats a set of positioned items (ChainPosition) as one layout item. Adding a new item marks the
 * cached geometry stale, and each geometry getter recomputes it through layout() before answering.
 * iterator() resets one shared internal enumerator and returns this object, so a nested or second
 * iteration rewinds any iteration already in progress. The start/getCurrentPosition/isDone/hasMore
 * calls go through a view taken from the items, so start() must run before the others.
 */
package com.aspose.layout;

import com.aspose.slides.Collections.IEnumerable;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.diagram.geometry.AnnotationNode;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.runtime.convert.NotSupportedException;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;

import java.util.Iterator;

public class BasicTextGrouping extends LayoutItem implements TextGroup, IEnumerable, IEnumerator
{
	private boolean pending;
	/**
	 * Set by every invalidate(); each geometry getter checks it and runs layout() first.
	 */
	private boolean needsLayout;
	private CursorSet items;
	private RectangleF bounds;
	private PointF origin;
	private float lineSpacing;
	private int lineCount;
	private PointF extent;
	private float height;
	/**
	 * Assigned only by reset(), so hasNext() and next() need reset() or iterator() to run first.
	 */
	private IEnumerator enumerator;

	/**
	 * Assigned by start(); the position and progress queries delegate to it.
	 */
	private TextGroup current;

	public BasicTextGrouping()
	{
		this.pending = false;
		this.needsLayout = false;
		this.bounds = new RectangleF();
		this.origin = new PointF();
		this.extent = new PointF();

		this.items = new CursorSet();
	}

	///Creates a new grouping element containing a single 
	///text item.
	public BasicTextGrouping(ChainPosition item)
	{
		// Chains to the no-argument constructor so that the item set exists before addItem uses
		// it.
		this();
		this.addItem(item);
	}

	public void addAll(BasicTextGrouping gb)
	{
		// Iterating gb resets gb's own shared enumerator, not this grouping's.
		Iterator iterator = gb.iterator();
		while (iterator.hasNext())
		{
			this.addItem((ChainPosition)iterator.next());
		}
	}

	///Adds an item to the grouping, if that item is not already present.
	public void addItem(ChainPosition item)
	{
		// A duplicate is ignored without invalidating, so the cached layout stays valid.
		if (!this.items.contains(item))
		{
			this.items.add(item);
			this.invalidate();
		}
	}

	@Override
	public void draw(AnnotationNode wb)
	{
	}

	@Override
	public void invalidate()
	{
		this.needsLayout = true;
		super.invalidate();
	}

	@Override
	public void reset()
	{
		// Each call starts a fresh pass over the items from the beginning.
		this.enumerator = this.items.iterator();
	}

	@Override
	public boolean hasNext()
	{
		return this.enumerator.hasNext();
	}

	@Override
	public IEnumerator iterator()
	{
		// Returns this object, so every caller shares one cursor.
		IEnumerator result = (IEnumerator)((IEnumerator)this);
		result.reset();
		return result;
	}

	@Override
	public void start()
	{
		this.current = this.items.asView();
		this.current.start();
	}

	@Override
	public ChainPosition getCurrentPosition()
	{
		return this.current.getCurrentPosition();
	}

	@Override
	public boolean isDone()
	{
		return this.current.isDone();
	}

	@Override
	public boolean hasMore()
	{
		return this.current.hasMore();
	}

	private void layout()
	{
		this.needsLayout = false;
		// Sorts the items first, so the origin below comes from the first item in sort mode 0.
		this.items.setSortMode(0, false);
		// Copies into the existing rectangle, so a rectangle returned earlier by getBounds() also
		// shows the new values.
		computeBounds().copyTo(this.bounds);
		this.height = ShapeGroup.densityOf((IEnumerable)((IEnumerable)this), this.getBounds().getWidth(), this.getBounds().getHeight());
		this.lineSpacing = ShapeGroup.averageOf((IEnumerable)((IEnumerable)this));
		ShapeGroup.centerOf((IEnumerable)((IEnumerable)this)).copyTo(this.extent);
		this.lineCount = ShapeGroup.uniformTypeOf((IEnumerable)((IEnumerable)this));
		// A new point replaces the old one, so points returned earlier keep their old values; with
		// no items it stays a freshly constructed point.
		this.origin = new PointF();
		Iterator iterator = this.iterator();
		if (iterator.hasNext())
		{
			((ChainPosition)iterator.next()).getItem().getRectangle().copyTo(this.origin);
		}
	}

	private RectangleF computeBounds()
	{
		RectangleF bd = new RectangleF();
		Iterator iterator = this.items.iterator();
		while (iterator.hasNext())
		{
			ChainPosition element = (ChainPosition)iterator.next();
			// The first item's bounds seed the result and later items are merged by union. For
			// example, (0,0,10,5) and (20,0,5,5) give (0,0,25,5).
			if (bd.isEmpty())
			{
				element.getItem().getBounds().copyTo(bd);
			}
			else
			{
				RectangleF.union(bd.copy(), element.getItem().getBounds().copy()).copyTo(bd);
			}
		}
		return bd;
	}

	///Generates a textual description of the items 
	///contained in the grouping.
	private String buildText()
	{
		com.aspose.slides.ms.convert.text.TextBuilder sb = new com.aspose.slides.ms.convert.text.TextBuilder();

		// Items are sorted first and their texts joined in that order with no separator.
		this.items.setSortMode(0, false);
		Iterator iterator = this.items.iterator();
		while (iterator.hasNext())
		{
			ChainPosition positionedItem = (ChainPosition)iterator.next();
			sb.writeFormatted(positionedItem.getItem().getText());
		}
		return sb.toString();
	}

	@Override
	public void writeTo()
	{
		// Wraps the output of each item's own writeTo() in grouping tags.
		com.aspose.slides.p6a2feef8.convert.Console.getOut().writeText("<bTextGR>");
		Iterator iterator = this.items.iterator();
		while (iterator.hasNext())
		{
			ChainPosition element = (ChainPosition)iterator.next();
			element.getItem().writeTo();
		}
		com.aspose.slides.p6a2feef8.convert.Console.getOut().writeText("</bTextGR>");
	}

	///The item's position as a point.
	@Override
	public PointF getRectangle()
	{
		if (this.needsLayout)
		{
			this.layout();
		}
		return this.origin;
	}

	@Override
	public void offsetBy(PointF bb)
	{
		// Always throws, because the position comes from the items and cannot be set directly.
		throw new ApplicationException("Please report exception. Can not set origin point for BasicTextGrouping.");
	}

	///The outer bounds.
	@Override
	public RectangleF getBounds()
	{
		if (this.needsLayout)
		{
			this.layout();
		}
		return this.bounds;
	}

	@Override
	public String getText()
	{
		return this.buildText();
	}

	@Override
	public PointF getExtent()
	{
		if (this.needsLayout)
		{
			this.layout();
		}
		return this.extent;
	}

	@Override
	public float getLineSpacing()
	{
		if (this.needsLayout)
		{
			this.layout();
		}
		return this.lineSpacing;
	}

	@Override
	public int getFlags()
	{
		if (this.needsLayout)
		{
			this.layout();
		}
		// Returns the value cached from ShapeGroup.uniformTypeOf during layout().
		return this.lineCount;
	}

	@Override
	public float getHeight()
	{
		if (this.needsLayout)
		{
			this.layout();
		}
		return this.height;
	}

	///The mean of the items' averages.
	@Override
	public float getAverage()
	{
		// Gives the mean of the items' averages, or 0 with no items; averages 2 and 4 give 3.
		// Iterating through iterator() resets the shared enumerator.
		float sum = 0.0F;
		Iterator _enum = this.iterator();
		while (_enum.hasNext())
		{
			ChainPosition p = (ChainPosition)_enum.next();
			sum += p.getItem().getAverage();
		}
		return (this.getItemCount() == 0) ? 0.0F : sum / this.getItemCount();
	}

	@Override
	public Object next()
	{
		return this.enumerator.next();
	}

	public int getItemCount()
	{
		return this.items.size();
	}

	@Override
	public boolean isGroup()
	{
		return true;
	}

	@Override
	public String getLabel()
	{
		// Label, weight and isTerminal always throw for a grouping.
		throw new NotSupportedException();
	}

	@Override
	public float getWeight()
	{
		throw new NotSupportedException();
	}

	@Override
	public boolean isTerminal()
	{
		throw new ApplicationException("Please report exception.");
	}

	///Not implemented. 
	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}
}
