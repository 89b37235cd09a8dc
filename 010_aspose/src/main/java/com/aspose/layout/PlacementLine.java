/*
 * Holds layout items in a single row of the inherited rows structure and reaches them through row
 * 0. Whenever a BezierPrimitive child is added, its y is moved to the y of the first such child,
 * so those children share one baseline. computeAverage returns the item count, computeCenter
 * returns the row count and throws above one, and getLineAt depends on both. Weight, width and
 * average are all built by walking the items of that row.
 */
package com.aspose.layout;

import com.aspose.pdf.utils.ShapeMatcher;
import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.internal.system.drawing.PointF;

import java.util.Iterator;

///Defines a virtual placement line.
public class PlacementLine extends ShapeGroup
{
	/**
	 * The baseline y taken from the first BezierPrimitive added; UNSET_Y until one arrives.
	 */
	private float lineY;

	private final static float UNSET_Y = -1;

	public PlacementLine()
	{
		this.lineY = this.UNSET_Y;
	}

	///Creates an instance from an items collection.
	///@param items The items.
	public PlacementLine(ArrayList items)
	{
		this.lineY = this.UNSET_Y;
		// Items given here bypass addChild, so no baseline is set or applied to them.
		this.rows.setItems(items);
	}

	///Creates a Line from an item.
	///@param item The item to initialize the line with.
	public PlacementLine(LayoutItem item)
	{
		this.lineY = this.UNSET_Y;
		// If the item is itself a PlacementLine, its items are added one at a time instead of the
		// line as a whole, and each passes through the baseline adjustment.
		PlacementLine line = (PlacementLine)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(item, PlacementLine.class);
		if (line != null)
		{
			for (int lineIndex = 0; lineIndex < (int)line.computeAverage(); lineIndex++)
			{
				this.addChild(line.getLineAt(lineIndex));
			}
		}
		else
		{
			this.addChild(item);
		}
	}

	public ChainPosition pointerAt(int blockIndex)
	{
		return new ChainPosition(0, blockIndex, this.rows);
	}

	@Override
	public boolean addChild(LayoutItem child)
	{
		// Children that are not BezierPrimitive are added unchanged.
		BezierPrimitive bgchild = (BezierPrimitive)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(child, BezierPrimitive.class);
		if (bgchild != null)
		{
			this.applyLineY(bgchild);
		}
		return super.addChild(child);
	}

	private void applyLineY(BezierPrimitive item)
	{
		if (this.lineY == this.UNSET_Y)
		{
			this.lineY = item.getRectangle().getY();
		}
		else 
		{
			if (item.getRectangle().getY() != this.lineY)
			{
				// Keeps x and replaces y. With a baseline of 100, an item at (40,103) moves to
				// (40,100).
				item.offsetBy(new PointF(item.getRectangle().getX(), this.lineY));
			}
		}
	}

	///Translates all items position.
	///@param delta The offset vector.
	public void translate(PointF delta)
	{
		// Moves each item's origin by delta, so (10,20) shifted by (5,-2) becomes (15,18).
		for (int lineIndex = 0; lineIndex < (int)this.computeAverage(); lineIndex++)
		{
			PointF pos = this.getLineAt(lineIndex).getRectangle().copy();
			this.getLineAt(lineIndex).offsetBy(new PointF(pos.getX() + delta.getX(), pos.getY() + delta.getY()));
		}
	}

	///Averages the items' weights together with the distances 
	///between neighbouring items.
	@Override
	public float getWeight()
	{
		// Adds every item's weight and every distance between neighbours, which is n + (n - 1) =
		// 2n - 1 terms, then divides by that count. With weights 1 and 3 and a distance of 4, the
		// result is (3 + 4 + 1) / 3 = 8/3. An empty line gives 0.
		float linearity = ((this.computeAverage()) > (0)) ? this.getLineAt((int)this.computeAverage() - 1).getWeight() : 0.0F;
		for (int lineIndex = 0; lineIndex < (int)this.computeAverage() - 1; lineIndex++)
		{
			linearity = linearity + (float)ShapeMatcher.shapeDistance(this.getLineAt(lineIndex), this.getLineAt(lineIndex + 1)) + this.getLineAt(lineIndex).getWeight();
		}
		return ((this.computeAverage()) > (0)) ? linearity / (2 * this.computeAverage() - 1) : 0.0F;
	}

	public LayoutItem getLineAt(int index)
	{
		// Needs exactly one row; zero rows throws here, and more than one row throws inside
		// computeCenter.
		if (this.computeCenter() == 1)
		{
			if ((index >= 0) && (index < this.rows.getRow(0).size()))
			{
				return (LayoutItem)this.rows.getRow(0).get_Item(index);
			}
			throw new ApplicationException("Please report exception. Index of PlacementLine is invalid.");
		}
		throw new ApplicationException("Please report exception. Referenced empty placement Line instance.");

	}

	///Returns line width.
	public float computeLayout()
	{
		// The width is the largest scaled stroke length, not a sum. BezierPrimitive items count
		// directly, a TextLine counts through its own items and its computeDensity() items, and
		// other kinds are ignored.
		float length = 0.0F;
		Iterator iterator = this.iterator();
		while (iterator.hasNext())
		{
			ChainPosition pointer = (ChainPosition)iterator.next();
			BezierPrimitive pb = (BezierPrimitive)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(pointer.getItem(), BezierPrimitive.class);
			if (pb != null)
			{
				length = MathHelper.max(length, pb.getStroke().scale(pb.getText()).getLength());
			}
			else
			{
				TextLine tb = (TextLine)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(pointer.getItem(), TextLine.class);
				if (tb != null)
				{
					Iterator iterator1 = tb.iterator();
					while (iterator1.hasNext())
					{
						ChainPosition pt = (ChainPosition)iterator1.next();
						length = PlacementLine.accumulateWidth(length, pt);
					}
					Iterator densityIterator = tb.computeDensity().iterator();
					while (densityIterator.hasNext())
					{
						ChainPosition dr = (ChainPosition)densityIterator.next();
						length = PlacementLine.accumulateWidth(length, dr);
					}
				}
			}
		}
		return length;
	}

	private static float accumulateWidth(float length,ChainPosition pt)
	{
		// A pointer to anything other than a BezierPrimitive leaves the length unchanged.
		BezierPrimitive pb = (BezierPrimitive)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(pt.getItem(), BezierPrimitive.class);
		if (pb != null)
		{
			length = MathHelper.max(length, pb.getStroke().scale(pb.getText()).getLength());
		}
		return length;
	}

	///Returns the sum of the items' averages.
	@Override
	public float getAverage()
	{
		// A plain sum, not a mean.
		float sum = 0.0F;
		Iterator _enum = this.iterator();
		while (_enum.hasNext())
		{
			ChainPosition p = (ChainPosition)_enum.next();
			sum += p.getItem().getAverage();
		}
		return sum;
	}

	///Returns the number of rows, which is at most one.
	public int computeCenter()
	{
		if (super.getRowCount() <= 1)
		{
			return super.getRowCount();
		}
		throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Please report exception. PlacementLine contains more than one line.");
	}

	@Override
	public PointF getRectangle()
	{
		// Uses the first item's position, so an empty line throws.
		return this.getLineAt(0).getRectangle();
	}

	@Override
	public void offsetBy(PointF bb)
	{
		super.offsetBy(bb.copy());
	}

	///Returns the number of items in the line.
	public int computeAverage()
	{
		// Returns 0 when the row count is anything other than one, including more than one, where
		// it does not throw.
		return (int)((this.rows.getCount() == 1) ? this.rows.getRow(0).size() : 0);
	}
}
