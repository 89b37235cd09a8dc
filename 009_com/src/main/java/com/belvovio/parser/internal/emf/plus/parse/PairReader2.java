/*
 * Reads pairs of 32-bit floats as PointF values, either one at a time or as a counted array. The
 * array form first gathers the pairs in a list, then copies them into an array built through
 * NetArray and TypeHelper.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.drawing.metafile.emf.plus.geometry.PointF;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import java.util.ArrayList;
import java.util.List;

public class PairReader2
{

	public static PointF readPair(BinaryReader reader)
	{
		// x comes before y since arguments evaluate left to right; each pair takes 8 bytes.
		return new PointF(reader.readSingle(), reader.readSingle());
	}

	public static PointF[] readPairs(int count, BinaryReader reader)
	{
		List<PointF> pairs = new ArrayList<PointF>();
		for (int i = 0; i < count; i++)
		{
			// count 4 consumes 32 bytes; a count of zero or less reads nothing.
			pairs.add(new PointF(reader.readSingle(), reader.readSingle()));
		}
		PointF[] results = (PointF[])NetArray.indexOf(NetArray.setElementAt(TypeHelper.<PointF>EmfAdapter(PointF.class), count));
		// Indexes the list up to results.length, so the built array must hold exactly count
		// elements.
		for (int i = 0; i < results.length; i++)
		{
			pairs.get(i).copyTo(results[i]);
		}
		return results;
	}

}
