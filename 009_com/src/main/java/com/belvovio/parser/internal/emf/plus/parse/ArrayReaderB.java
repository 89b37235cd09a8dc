/*
 * Reads count points, each made of two signed 16-bit values, into a list. It then copies them one
 * by one into a Point2 array built through NetArray and TypeHelper.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.buffers.Point2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import java.util.ArrayList;
import java.util.List;

public class ArrayReaderB
{

	public static Point2[] readArrayB(int count, BinaryReader reader)
	{
		List<Point2> points = new ArrayList<Point2>();
		for (int i = 0; i < count; i++)
		{
			// x is read before y because Java evaluates arguments left to right; count 3 consumes
			// 12 bytes. A count of zero or less reads nothing.
			points.add(new Point2(reader.readInt16(), reader.readInt16()));
		}
		Point2[] results = (Point2[])NetArray.indexOf(NetArray.setElementAt(TypeHelper.<Point2>EmfAdapter(Point2.class), count));
		// The loop runs to results.length and indexes the list with the same i, so the built array
		// must hold exactly count elements.
		for (int i = 0; i < results.length; i++)
		{
			points.get(i).copyTo(results[i]);
		}
		return results;
	}

}
