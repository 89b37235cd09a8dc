/*
 * Converts an ODF path shape into a GraphicGroup. It stores draw:name and parses svg:d into child
 * elements, scaling the path so that its view box maps onto one fixed size on both axes.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.PathParser;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.ShapeGeometryParser;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.opendocument.objects.graphic.GraphicGroup;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public class MeasuredShapeLoader extends ShapeLoader
{
	@Override
	protected void processContent(OpenDocumentGraphicsReader reader, OdfNode entity, XmlNode description)
	{
		GraphicGroup element2D = TypeHelper.castOrNull(entity, GraphicGroup.class);
		if ( element2D == null )
		{
			return;
		}

		String geometry = ShapeGeometryParser.getAttribute(description.getProperties(), "svg:d");
		element2D.setName(ShapeGeometryParser.getAttribute(description.getProperties(), "draw:name"));

		// Scale the path from its view box to a fixed size
		RectangleF layout = RectangleF.fromRectangle(ShapeGeometryParser.readViewBox(description.getProperties()));
		element2D.setChildren(PathParser.parse(geometry, element2D,
				11.820001F / layout.getWidth(),
				11.820001F / layout.getHeight(),
				PointF.getEmpty(), true));
	}
}
