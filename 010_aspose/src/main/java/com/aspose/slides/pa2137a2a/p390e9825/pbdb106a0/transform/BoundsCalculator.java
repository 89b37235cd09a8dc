/*
 * Computes the axis-aligned bounding rectangle that shapes occupy after their flip and rotation.
 * For each Transform, putCorners takes the four corners of its unrotated box and maps them through
 * its full matrix. The list overload packs four slots per geometry item into one array. boundsOf
 * then scans every point for the lowest and highest X and Y. An empty list, or an empty point
 * array, gives a default RectangleF.
 */
package com.aspose.slides.pa2137a2a.p390e9825.pbdb106a0.transform;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.drawing.color.Matrix;
import com.aspose.slides.core.shapes.drawing.GeometryItem;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.system.drawing.RectangleF;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class BoundsCalculator implements Holder
{
	/**
	 * Item i's corners fill indices 4i to 4i+3 of one shared array, so the result encloses every
	 * item at once. An empty list returns before any array is built.
	 */
	public RectangleF getBounds(IGenericList<GeometryItem> list)
	{
		if (list.size() == 0)
		{
			return new RectangleF();
		}
		PointF[] corners = collectCorners(list);
		return boundsOf(corners);
	}
	
	@Override
	public RectangleF getBounds(Transform transform)
	{
		// Exactly four slots, which putCorners fills from index 0.
		PointF[] points = (PointF[])ArrayUtil2.unboxing(ArrayUtil2.createInstance(ValueConverter.typeOf(PointF.class), 4));
		putCorners(points, 0, transform);
		return boundsOf(points);
	}
	
	// Writes the four corners of the untransformed rectangle at index i, mapped through the full matrix.
	private static void putCorners(PointF[] points, int i, Transform transform)
	{
		// Corners go top-left, top-right, bottom-right, bottom-left; e.g. x=10, y=20, width 100,
		// height 50 gives (10,20), (110,20), (110,70), (10,70) before mapping.
		points[i + 0] = new PointF((float)transform.getX(), (float)transform.getY());
		points[i + 1] = new PointF((float)(transform.getX() + transform.getWidth()), (float)transform.getY());
		points[i + 2] = new PointF((float)(transform.getX() + transform.getWidth()), (float)(transform.getY() + transform.getHeight()));
		points[i + 3] = new PointF((float)transform.getX(), (float)(transform.getY() + transform.getHeight()));
		Matrix matrix = transform.getFullMatrix();
		// Only the four slots starting at i are mapped, so corners already written for other items
		// in the same array are left alone.
		matrix.transformPoints(points, i, 4);
	}
	
	private static PointF[] collectCorners(IGenericList<GeometryItem> list)
	{
		// Sized at four points per item, the layout putCorners writes into.
		PointF[] corners = (PointF[])ArrayUtil2.unboxing(ArrayUtil2.createInstance(ValueConverter.typeOf(PointF.class), list.size() * 4));
		for (int i = 0; i < list.size(); i++)
		{
			putCorners(corners, i * 4, list.get_Item(i).getTransform());
		}
		return corners;
	}
	
	private static RectangleF boundsOf(PointF[] points)
	{
		if (ArrayUtil2.asList(points).size() == 0)
		{
			return new RectangleF();
		}
		// Seeding min and max from a real point makes the else-if sound: once both start equal, a
		// value below the minimum can never also be above the maximum.
		float minX = points[0].getX();
		float maxX = points[0].getX();
		float minY = points[0].getY();
		float maxY = points[0].getY();
		for (int i = 0; i < ArrayUtil2.asList(points).size(); i++)
		{
			PointF transform = points[i].copy();
			if (transform.getX() < minX)
			{
				minX = transform.getX();
			}
			else if (transform.getX() > maxX)
			{
				maxX = transform.getX();
			}
			if (transform.getY() < minY)
			{
				minY = transform.getY();
			}
			else if (transform.getY() > maxY)
			{
				maxY = transform.getY();
			}
		}
		// E.g. points spanning X 10..110 and Y 20..70 give the rectangle (10, 20, 100, 50).
		return new RectangleF(minX, minY, maxX - minX, maxY - minY);
	}
}
