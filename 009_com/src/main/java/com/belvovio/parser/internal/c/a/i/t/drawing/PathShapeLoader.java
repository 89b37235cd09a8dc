/*
 * Turns an ODF path node into a Group. The two line end points become First and Second, their
 * difference defines the bounds, and svg:d is parsed into children scaled from the view box to
 * those bounds. The bounds must be set before the scale step, which reads their width and height.
 * The first parsed child is then marked visible.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.PathParser;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.ShapeGeometryParser;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.shaded.imaging.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.shaded.imaging.graphics.formats.opendocument.objects.graphic.Group;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

public class PathShapeLoader extends ShapeConverterBase {
    @Override
    protected void convertContent(OpenDocumentGraphicsReader reader,
                                  OdfNode entity,
                                  XmlNode description) {
        Group element2D = TypeHelper.castOrNull(entity, Group.class);
        if (element2D == null) {
            return;
        }

        if (description == null) {
            return;
        }

        String geometry = ShapeGeometryParser.getAttribute(description.getProperties(), "svg:d");

        //Set endings and transformations
        PointF first = new PointF();
        PointF second = new PointF();
        // Whatever point readLineEnds leaves in each array is copied into first and second. Copies
        // of those are what the group stores, so it shares no point object with the arrays.
        PointF[] firstOut = new PointF[]{first};
        PointF[] secondOut = new PointF[]{second};
        ShapeGeometryParser.readLineEnds(description.getProperties(), firstOut,
                secondOut);
        firstOut[0].copyTo(first);
        secondOut[0].copyTo(second);
        element2D.setFirst(first.copy());
        element2D.setSecond(second.copy());
        // Width and height are second minus first and turn negative when the line runs left or
        // upward. For example, (50,10) to (20,40) gives width -30 and height 30.
        element2D.setBounds(new RectangleF(element2D.getFirst().getX(),
                                           element2D.getFirst().getY(),
                                           element2D.getSecond().getX() - element2D.getFirst().getX(),
                                           element2D.getSecond().getY() - element2D.getFirst().getY()));

        // Shape Position and Size
        Rectangle2 layout = ShapeGeometryParser.readViewBox(description.getProperties());
        double scaleX = 1.0;
        double scaleY = 1.0;

        // abs keeps both scales positive for reversed bounds, and a view-box axis that is not
        // positive keeps scale 1. For example, a bounds width of -30 over a view box 60 wide gives
        // 0.5.
        if (layout.getWidth() > 0) {
            scaleX = MathHelper.abs(element2D.getBounds().getWidth() / layout.getWidth());
        }
        if (layout.getHeight() > 0) {
            scaleY = MathHelper.abs(element2D.getBounds().getHeight() / layout.getHeight());
        }

        element2D.setChildren(PathParser.parse(geometry, element2D, scaleX, scaleY, PointF.getEmpty(), true));

        if (element2D.getChildren2().length > 0) {
            element2D.getChildren2()[0].setVisible(true);
        }
    }
}
