/*
 * Loads an ODF custom shape into a Container2 in two phases driven by ShapeLoader.process.
 * processContent stores the view box as the container's layout before styles are collected, and
 * postProcess, which runs after them, reads that layout back to scale the draw:enhanced-path. In
 * postProcess the formulas among the container's children are resolved against the draw:modifiers
 * string and the layout. Each resolved value is substituted into the path text, and the parsed
 * path then replaces the children. The draw:type attribute is stored last.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing;

import com.belvovio.parser.internal.core.common.impl.tools.expressions.ExpressionEvaluator;
import com.belvovio.parser.internal.core.common.imaging.engine.odg.OpenDocumentGraphicsReader;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.FormulaResolver;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.PathParser;
import com.belvovio.parser.internal.c.a.i.t.odfstyle.ShapeGeometryParser;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.FloatBits;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.shaded.imaging.graphics.Rectangle2;
import com.belvovio.parser.internal.opendocument.objects.graphic.Annotation2;
import com.belvovio.parser.internal.opendocument.objects.graphic.Container2;
import com.belvovio.parser.internal.opendocument.objects.graphic.Parameter;
import com.belvovio.parser.internal.xml.schema.types.XmlNode;

import java.util.Iterator;

public class CustomShapeLoader extends ShapeLoader {
    /**
     Load layout
     */
    @Override
    protected void processContent(OpenDocumentGraphicsReader reader,
            OdfNode entity, XmlNode description) {
        Container2 element2D = TypeHelper.castOrNull(entity, Container2.class);
        if (element2D == null) {
            return;
        }

        if (description == null) {
            return;
        }

        // Set layout of the container
        element2D.setLayout(ShapeGeometryParser.readViewBox(description.getProperties()));
    }

    /**
     Finish loading
     */
    @Override
    protected void postProcess(OpenDocumentGraphicsReader reader,
            OdfNode entity, XmlNode description) {
        Container2 element2D = TypeHelper.castOrNull(entity, Container2.class);
        if (element2D == null) {
            return;
        }

        if (description == null) {
            return;
        }

        // Get object size and position
        float scaleX = 1;
        float scaleY = 1;
        PointF location = PointF.getEmpty();

        Rectangle2 layout = element2D.getLayout();

        // Without an Annotation2 parent, both scales stay 1 and the location stays empty, so the
        // path keeps view-box units.
        Annotation2 annotation = TypeHelper.castOrNull(element2D.getParent(), Annotation2.class);
        if (annotation != null) {
            // Calculate shape size scale
            RectangleF bounds = annotation.getBounds();
            // An axis is scaled to the parent bounds only when that bound is positive. For
            // example, bounds 200 wide over a layout 100 wide give scaleX 2.
            if (bounds.getWidth() > 0) {
                scaleX = bounds.getWidth() / layout.getWidth();
            }

            if (bounds.getHeight() > 0) {
                scaleY = bounds.getHeight() / layout.getHeight();
            }

            // Get shape position
            bounds.getLocation().copyTo(location);
        }

        // enhanced path attribute
        String geometry = ShapeGeometryParser.getAttribute(description.getProperties(), "draw:enhanced-path");

        // modifiers(object adjustment points)
        String parameterStr = ShapeGeometryParser.getAttribute(description.getProperties(), "draw:modifiers");

        // Substitute the resolved parameter values into the path
        Iterator enumerator = FormulaResolver.applyFormulas(element2D.getChildren(),
                parameterStr, RectangleF.fromRectangle(layout)).iterator();
        try {
            while (enumerator.hasNext()) {
                Parameter parameter = Parameter.class.cast(enumerator.next());
                // Replace each "?name " placeholder with the formatted value
                geometry = StringHelper.replaceString(geometry, StringHelper.concatAll(new String[]{"?", parameter.getName(), " "}),
                        StringHelper.concatAll(new String[]{
                                FloatBits.formatValue(parameter.getValue(), ExpressionEvaluator.LOCALE), " "}));
            }
        } finally {
            // The iterator is disposed only when it implements Disposable, and this happens even
            // if a replacement throws.
            if (TypeHelper.isInstance(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }

        // Finalize outline generation
        element2D.setChildren(PathParser.parse(geometry, element2D, scaleX, scaleY, location, false));

        element2D.setType(ShapeGeometryParser.getAttribute(description.getProperties(), "draw:type"));
    }
}
