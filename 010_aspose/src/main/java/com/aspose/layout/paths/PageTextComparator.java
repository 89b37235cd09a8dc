/*
 * Orders LayoutItems by the exact y of their origin, with no tolerance and no x tie-break.
 * Arguments that are not LayoutItems throw.
 */
package com.aspose.layout.paths;

import com.aspose.layout.LayoutItem;

import java.util.Comparator;

class PageTextComparator implements Comparator
{
	@Override
	public int compare(Object lhs, Object rhs)
	{
		LayoutItem lhsc = (LayoutItem)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(lhs, LayoutItem.class);
		LayoutItem rhsc = (LayoutItem)com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(rhs, LayoutItem.class);
		int lessValue;
		if ((lhsc != null) && (rhsc != null))
		{
			// Differences of any size count, so origins 0.001 apart are not treated as equal.
			float diff = lhsc.getRectangle().getY() - rhsc.getRectangle().getY();
			if (diff < 0.0F)
			{
				lessValue = -1;
			}
			else if (diff > 0.0F)
			{
				lessValue = 1;
			}
			else
			{
				lessValue = 0;
			}
		}
		else
		{
			throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Please report exception. Error in sorting of page text.");
		}
		return lessValue;
	}
}
