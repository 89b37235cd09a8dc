/*
 * Turns a two-entry line-ending array, plus the line's start and end points, into drawing elements
 * for each end.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.engine.pd.internal.drawing.GraphicsPoint;
import com.belvovio.parser.internal.c.a.pd.internal.drawing.ElementCollection;
import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.ArgumentNullException;
import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.PathException;
import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.engine.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;

public class LineEndingsHelper
{
	private final PdfArray lineEndings;
	private final GraphicsPoint startPoints = new GraphicsPoint();
	private final GraphicsPoint endPoints = new GraphicsPoint();

	LineEndingsHelper(PdfArray lineEndings, GraphicsPoint startPoints, GraphicsPoint endPoints)
	{
		if (lineEndings == null)
		{
			throw new ArgumentNullException("lineEndings");
		}

		// Exactly two entries are required, one per end. A null array throws
		// ArgumentNullException, and any other count throws PathException.
		if (lineEndings.getCount() != 2)
		{
			throw new PathException("lineEndings");
		}

		this.lineEndings = lineEndings;
		// The values are transferred with copyTo into the GraphicsPoint fields this helper
		// created.
		startPoints.copyTo(this.startPoints);
		endPoints.copyTo(this.endPoints);
	}

	public List2<ElementCollection> getOperations()
	{
		Future2<ElementCollection> operations = new Future2<ElementCollection>();

		// Only ending code 4 produces elements, built from the start toward the end. Other codes
		// add nothing, so the result can be empty.
		switch (LineEndingCodec.parse(lineEndings.getItem(0).toString()))
		{
			case 4:
			{
				operations.addRange(new LineEndingBuilder(startPoints.toPoint(), endPoints.toPoint()).build());
				break;
			}
			default:
			{

				break;
			}
		}

		switch (LineEndingCodec.parse(lineEndings.getItem(1).toString()))
		{
			case 4:
			{
				// The second ending swaps the points, so it is built from the end toward the
				// start.
				operations.addRange(new LineEndingBuilder(endPoints.toPoint(), startPoints.toPoint()).build());
				break;
			}
			default:
			{

				break;
			}
		}

		return operations;
	}
}
