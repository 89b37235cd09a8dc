/*
 * Orders ChainPositions in reading order: first by the y of the item's origin, then by x.
 * Coordinates that isCloseFloat treats as close count as equal. An item that is a
 * PlaceholderElement compares equal to anything. Arguments that are not ChainPositions throw.
 */
package com.aspose.layout;

import com.aspose.pdf.utils.ShapeMatcher;

import java.util.Comparator;

///Compares two PlanePointer instances according to their 
///positions.
class PlanePointerPositionComparator implements Comparator
{
	@Override
	public int compare(Object lhsobj, Object rhsobj)
	{
		ChainPosition lhs = (ChainPosition)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(lhsobj, ChainPosition.class);
		ChainPosition rhs = (ChainPosition)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(rhsobj, ChainPosition.class);
		int lessValue;
		if ((lhs != null) && (rhs != null))
		{
			if ((lhs.getItem() instanceof PlaceholderElement) || (rhs.getItem() instanceof PlaceholderElement))
			{
				lessValue = 0;
			}
			else if (ShapeMatcher.isCloseFloat(lhs.getItem().getRectangle().getY(), rhs.getItem().getRectangle().getY()))
			{
				// The two origins are on the same row, so x decides; for example, x values of 10
				// and 40 give -1.
				if (ShapeMatcher.isCloseFloat(lhs.getItem().getRectangle().getX(), rhs.getItem().getRectangle().getX()))
				{
					lessValue = 0;
				}
				else if ((lhs.getItem().getRectangle().getX() - rhs.getItem().getRectangle().getX()) < 0.0F)
				{
					lessValue = -1;
				}
				else
				{
					lessValue = 1;
				}
			}
			else if ((lhs.getItem().getRectangle().getY() - rhs.getItem().getRectangle().getY()) < 0.0F)
			{
				// A smaller y means higher on the page, so that item comes first.
				lessValue = -1;
			}
			else
			{
				lessValue = 1;
			}
		}
		else
		{
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Please report exception. Could not sort PlanePointerCollection.");
		}
		return lessValue;
	}
}
