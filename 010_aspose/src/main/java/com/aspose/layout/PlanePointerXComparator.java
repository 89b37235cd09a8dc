/*
 * Orders ChainPositions by the y of each item's getExtent() only, with no x tie-break. Values
 * close under isCloseFloat, and any PlaceholderElement item, compare as 0. Arguments that are not
 * ChainPositions throw.
 */
package com.aspose.layout;

import com.aspose.pdf.utils.ShapeMatcher;

import java.util.Comparator;

class PlanePointerXComparator implements Comparator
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
			else if (ShapeMatcher.isCloseFloat(lhs.getItem().getExtent().getY(), rhs.getItem().getExtent().getY()))
			{
				lessValue = 0;
			}
			else if (lhs.getItem().getExtent().getY() < rhs.getItem().getExtent().getY())
			{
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
