/*
 * Turns the object stored at an index in the canvas context into a path object that holds one
 * rectangle per polygon item. If the object at that index is not a WmfBoundsRecord, the lookup
 * yields null and convert returns null instead of a path.
 */
package com.belvovio.parser.internal.wmf.typemap;

import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.api.imaging.ff.emf.emf.objects.EmfPathHeader;
import com.belvovio.parser.internal.imaging.core.graphics.ff.emf.emf.objects.EmfPathObject2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBoundsRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPolyPolygon;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public final class MetafileConverter
{
	public static EmfPathObject2 convert(int index, RenderTarget records)
	{
		WmfBoundsRecord record = findRecord(index, records);
		return convertRecord(record);
	}

	private static EmfPathObject2 convertRecord(WmfBoundsRecord aObject)
	{
		if (aObject == null)
		{
			return null;
		}
		int itemsCount = aObject.getItems().length;
		// Create new path object:
		EmfPathHeader emfPathHeader = new EmfPathHeader();
		emfPathHeader.setMatrix(aObject.getMatrix());
		emfPathHeader.setCount(itemsCount);
		emfPathHeader.setType(1);

		EmfPathObject2 pathObject = new EmfPathObject2();
		pathObject.setHeader(emfPathHeader);
		// There is one slot per item. An item without points leaves its slot null, but index still
		// advances, so each slot stays aligned with its item.
		Rectangle2[] rectangles = (Rectangle2[]) NetArray.indexOf(
				NetArray.createArray(TypeHelper.EmfAdapter(Rectangle2.class), itemsCount));
		pathObject.setRectangles(rectangles);
		int index = 0;
		for (WmfPolyPolygon record: aObject.getItems())
		{
			Point2[] points = record.getPoints();
			if (points.length > 0)
			{
				// The width is the first point's Y minus its X. A first point of (10, 40) with top
				// 5 and bottom 25 gives a rectangle at (10, 5), 30 wide and 20 high.
				rectangles[index] = new Rectangle2(
						points[0].getX(),
						record.getTop(),
						points[0].getY() - points[0].getX(),
						record.getBottom() - record.getTop());
			}
			index++;
		}
		return pathObject;
	}

	private static WmfBoundsRecord findRecord(int index, RenderTarget renderer)
	{
		return TypeHelper.CastTo(renderer.getCanvas().getContext().getObject(index), WmfBoundsRecord.class);
	}
}
