/*
 * Reads four signed 32-bit integers, either as one Quad or as count Rectangle2 values. The array
 * form gathers the values in a list, then copies them into an array built through NetArray and
 * TypeHelper.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.drawing.metafile.emf.plus.geometry.Quad;
import com.belvovio.parser.internal.buffers.Rectangle2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import java.util.ArrayList;
import java.util.List;

public class QuadDReader
{

	public static Quad readQuadD(BinaryReader reader)
	{
		// The four ints are taken in argument order, 16 bytes per Quad.
		return new Quad(reader.readInt32(), reader.readInt32(), reader.readInt32(), reader.readInt32());
	}

	public static Rectangle2[] readQuadDs(int count, BinaryReader reader)
	{	
		List<Rectangle2> rectangles = new ArrayList<Rectangle2>();
		for (int i = 0; i < count; i++)
		{
			// Same layout as readQuadD but into Rectangle2, so count 2 reads 32 bytes; a count of
			// zero or less reads nothing.
			rectangles.add(new Rectangle2(reader.readInt32(), reader.readInt32(), reader.readInt32(), reader.readInt32()));
		}
		Rectangle2[] results = (Rectangle2[])NetArray.indexOf(NetArray.setElementAt(TypeHelper.<Rectangle2>EmfAdapter(Rectangle2.class), count));
		// The list and the array share index i, so the built array must have exactly count
		// entries.
		for (int i = 0; i < results.length; i++)
		{
			rectangles.get(i).copyTo(results[i]);
		}
		return results;
	}

}
