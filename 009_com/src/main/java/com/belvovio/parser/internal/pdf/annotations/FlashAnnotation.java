/*
 * Builds the appearance content operators for an annotation, starting from the operators the base
 * class returns. When an XObject name is held, it paints that XObject stretched over the media
 * box. Otherwise it draws a box in the default fill and stroke colours, then a filled triangle
 * centred in the box that points right. The media box is read again at each step, so the drawing
 * follows its current width and height.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.drawing.NamedColor;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.operators.CloseFillStroke;
import com.belvovio.parser.internal.pdf.operators.ConcatenateMatrix;
import com.belvovio.parser.internal.pdf.operators.LineTo;
import com.belvovio.parser.internal.pdf.operators.MoveTo;
import com.belvovio.parser.internal.pdf.operators.Rectangle2;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;
import com.belvovio.parser.internal.pdf.operators.SetStrokeRgb;
import com.belvovio.parser.internal.pdf.operators.XObjectOperator;

import java.util.List;

public class FlashAnnotation extends AnnotationBase3 {
    private String namePrefix = "Aspose.src.InteractiveFeatures.Annotations.swf.";
    private String name = null;
    private String contents = null;
    private com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream stream = null;
    private int level = 2;

    private String xObjectName;

    private Dictionary<String, com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream> streams = new Dictionary<String, com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream>();

    FlashAnnotation(PdfReference reference, PdfDocument document) {
        super(reference, document);

    }

    @Override
    List<ContentOperator> getAppearanceOperators(AppearanceKey appearanceType, AnnotationBase3 appearance) {
        List<ContentOperator> operatorsList = super.getAppearanceOperators(appearanceType, appearance);

        if (xObjectName != null) {
            // The matrix scales x by the box width and y by the box height, so anything drawn in
            // the unit square, as an image XObject painted by Do is, fills the whole media box.
            operatorsList.add(new ConcatenateMatrix(new Matrix(this.getMediaBox().getWidth(), 0.0, 0.0, this.getMediaBox().getHeight(), 0.0, 0.0)));
            operatorsList.add(new XObjectOperator(xObjectName));
        } else {
            // The background is filled and stroked in the default colours. The triangle below sets
            // only a new fill colour, so its outline keeps the default stroke colour.
            operatorsList.add(new SetFillRgb(NamedColor.defaultFill().toRgb().components()));
            operatorsList.add(new SetStrokeRgb(NamedColor.defaultStroke().toRgb().components()));

            operatorsList.add(new Rectangle2(0.0d, 0.0d, this.getMediaBox().getWidth(), this.getMediaBox().getHeight()));
            operatorsList.add(new CloseFillStroke());

            // The triangle height is 20 but never more than half the box height. For a box 30
            // high, sz becomes 15.
            double sz = 20;
            if (sz > this.getMediaBox().getHeight() / 2.0d) {
                sz = this.getMediaBox().getHeight() / 2.0d;
            }

            // x1 is the width of an equilateral triangle with side sz, which is sqrt(3)/2 times
            // sz, and x0 centres that width across the box. For sz = 20 and width 100, x1 is about
            // 17.32 and x0 is about 41.34.
            double x1 = MathUtils.sqrt(3.0d) * sz / 2.0d;
            double x0 = (this.getMediaBox().getWidth() - x1) / 2.0d;

            double y0 = this.getMediaBox().getHeight() / 2.0d;

            operatorsList.add(new SetFillRgb(NamedColor.highlightFill().toRgb().components()));
            // The vertical edge runs at x0 from y0 - sz/2 up to y0 + sz/2, and the tip sits at x0
            // + x1 on the centre line, so the triangle points right.
            operatorsList.add(new MoveTo(x0, y0 - sz / 2.0d));
            operatorsList.add(new LineTo(x0, y0 + sz / 2.0d));
            operatorsList.add(new LineTo(x0 + x1, y0));
            operatorsList.add(new CloseFillStroke());
        }

        return operatorsList;
    }

    @Override
    boolean supportsAppearance() {
        return true;
    }
}
