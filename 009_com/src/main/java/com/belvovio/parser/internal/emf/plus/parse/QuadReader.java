/*
 * Reads quads made of four 32-bit floats, either singly through setters or as a counted array. The
 * array form is gathered in a list and then copied into an array built through NetArray and
 * TypeHelper.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.drawing.metafile.emf.plus.geometry.Quad;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import java.util.ArrayList;
import java.util.List;

public class QuadReader
{

	public static Quad readQuad(BinaryReader reader)
	{
		Quad quad = new Quad();
		// The setters run in statement order, so the stream's first float goes to first and its
		// fourth float to fourth.
		quad.setFirst(reader.readSingle());
		quad.setSecond(reader.readSingle());
		quad.setThird(reader.readSingle());
		quad.setFourth(reader.readSingle());
		return quad;
	}

	public static Quad[] readQuads(int count, BinaryReader reader)
	{
		List<Quad> quads = new ArrayList<Quad>();
		for (int i = 0; i < count; i++)
		{
			// Each quad takes 16 bytes, so count 2 reads 32; a count of zero or less reads
			// nothing.
			quads.add(new Quad(reader.readSingle(), reader.readSingle(), reader.readSingle(), reader.readSingle()));
		}
		Quad[] results = (Quad[])NetArray.indexOf(NetArray.setElementAt(TypeHelper.<Quad>EmfAdapter(Quad.class),
				count));
		// The bound is results.length, so the built array must match count to stay within the
		// list.
		for (int i = 0; i < results.length; i++)
		{		
		    quads.get(i).copyTo(results[i]);
		}
		return results;
	}

}
