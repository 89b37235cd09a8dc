/*
 * Holds a destination name and a target point, and writes them as a PDF explicit destination array
 * of the /XYZ kind with zoom 0; writeTo truncates the coordinates, so (10.7, -3.2) prints as 10
 * and -3.
 */
package com.aspose.slides.diagram.geometry.pdf;

import com.aspose.slides.format.util.ValueFormatter;
import com.aspose.slides.internal.system.drawing.PointF;

/** 
 Explicit destination definition.
*/
public class Destination
{
	private final String name;
	private PointF point = PointF.EMPTY.copy();

	public Destination(String name, PointF point)
	{
		this.name = name;
		point.copyTo(this.point);
	}

	public void writeTo(PdfStreamWriter stream)
	{
		String x = ValueFormatter.formatInteger((int)point.getX());
		String y = ValueFormatter.formatInteger((int)point.getY());
		stream.writeFormat("[{0} /XYZ {1} {2} 0]", name, x, y);
	}
}
