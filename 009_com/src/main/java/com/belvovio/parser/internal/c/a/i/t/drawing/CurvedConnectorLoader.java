/*
 * Builds a connector's geometry from the two line end points of an ODF node. The ends are stored
 * as skew and extent, then both are shifted by one common vector into origin and scale; that
 * vector's length comes from the stroke and arrow sizes and its direction from the line angle. The
 * order matters because offsetEndpoints reads the skew and extent just set, and the bounds width
 * is then the distance between origin and scale.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.OdfStyleConverter;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.ShapeGeometryParser;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.opendocument.objects.graphic.GraphicTransform;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public class CurvedConnectorLoader extends ShapeConverterBase
{
	@Override
	protected void convertContent(OpenDocumentGraphicsReader reader, OdfNode entity, XmlNode description)
	{
		GraphicTransform element2D = TypeHelper.castOrNull(entity, GraphicTransform.class);
		if ( element2D == null )
		{
			return;
		}

		if ( description == null )
		{
			return;
		}

		//Read endings
		PointF[] skewOut = new PointF[1];
		PointF[] extentOut = new PointF[1];
		ShapeGeometryParser.readLineEnds(description.getProperties(), skewOut, extentOut);
		PointF skewPos = skewOut[0];
		PointF extentPos = extentOut[0];

		// Apply
		element2D.setSkew(skewPos);
		element2D.setExtent(extentPos);

		// Position shape origin
		// and scale point for arrows and stroke size to fit bounds
		float angle = OdfStyleConverter.angleBetween(skewPos, extentPos);
		offsetEndpoints(angle, element2D);

		// Adapt shape size to its transform
		float dist = OdfStyleConverter.distanceBetween(element2D.getOrigin(), element2D.getScale());

		// Only the width is derived; the height is taken from the format's size.
		element2D.setBounds(new RectangleF(0, 0, dist, element2D.getFormat().getSize().getHeight()));
	}

	/** Update shape endpoints, decrement by line & arrow sizes*/
	private void offsetEndpoints(float angle, GraphicTransform shape)
	{

		float positioningOffs = 31.520002F;
		// The offset is the stroke width plus a fixed constant (the constant alone when the stroke
		// is 0), plus the larger arrow size. For stroke 2 with arrows 5 and 8 this gives 2 + 31.52
		// + 8 = 41.52.
		float offs = (shape.getFormat().getStrokeWidth() != 0 ? shape.getFormat().getStrokeWidth() + positioningOffs : positioningOffs);
		offs += (shape.getFormat().getStartArrowSize() > shape.getFormat().getEndArrowSize() ?
				shape.getFormat().getStartArrowSize() : shape.getFormat().getEndArrowSize());
		// The angle minus 90 degrees is converted to radians. At angle 90, rad is 0, so offsX is 0
		// and offsY equals offs.
		float rad = (angle - 90.0F) * 0.017453292F;

		float offsX = (float)MathHelper.sin(rad) * offs;
		float offsY = (float)MathHelper.cos(rad) * offs;

		PointF origin = new PointF(shape.getSkew().getX() - offsX, shape.getSkew().getY() - offsY);
		PointF scale = new PointF(shape.getExtent().getX() - offsX, shape.getExtent().getY() - offsY);


		//Apply
		shape.setOrigin(origin);
		shape.setScale(scale);
	}
}
