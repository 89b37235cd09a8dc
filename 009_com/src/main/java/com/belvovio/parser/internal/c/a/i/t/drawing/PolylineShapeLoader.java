/*
 * Sets a Transform's origin and offset from the two line end points of an ODF node and derives its
 * bounds from them. Nodes of other types, or a null description, are skipped.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.ShapeGeometryParser;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.opendocument.objects.graphic.Transform;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public class PolylineShapeLoader extends ShapeConverterBase
{
	@Override
	protected void convertContent(OpenDocumentGraphicsReader reader, OdfNode entity, XmlNode description)
	{
		Transform element2D = TypeHelper.castOrNull(entity, Transform.class);
		if ( element2D == null )
		{
			return;
		}

		if ( description == null )
		{
			return;
		}

		//Set endings and transformations
		PointF first = new PointF();
		PointF second = new PointF();
		PointF[] firstOut = new PointF[]{first};
		PointF[] secondOut = new PointF[]{second};
		ShapeGeometryParser.readLineEnds(description.getProperties(), firstOut, secondOut);
		firstOut[0].copyTo(first);
		secondOut[0].copyTo(second);
		// Copies are stored, so the transform shares no point object with the arrays filled by
		// readLineEnds.
		element2D.setOrigin(first.copy());
		element2D.setOffset(second.copy());

		// The bounds start at the origin, with size equal to offset minus origin. A line from
		// (10,20) to (40,5) gives width 30 and height -15; reversed ends yield negative sizes.
		element2D.setBounds(new RectangleF(element2D.getOrigin().getX(), element2D.getOrigin().getY(),
				element2D.getOffset().getX() - element2D.getOrigin().getX(),
				element2D.getOffset().getY() - element2D.getOrigin().getY()));
	}
}
