/*
 * Reads an ink annotation's strokes from its InkList entry and draws them. Between a save and a
 * restore, createOperators emits the stroke colour, an optional BS/W line width and an opacity
 * graphics state when opacity is below 1. It then adds cap-style operators, one path per stroke
 * and a stroke. buildAppearance grows the annotation rectangle to cover every point plus the
 * border width, stores it on the annotation, and shifts the appearance so that rectangle starts at
 * the origin.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.c.a.pd.internal.objects.NumberObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfArray;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfObject;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.operators.LineTo;
import com.belvovio.parser.internal.pdf.operators.MoveTo;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetGraphicsState;
import com.belvovio.parser.internal.pdf.operators.SetLineWidth2;
import com.belvovio.parser.internal.pdf.operators.SetStrokeRgb;
import com.belvovio.parser.internal.pdf.operators.SetTextRenderMode;
import com.belvovio.parser.internal.pdf.operators.SetTextRise;
import com.belvovio.parser.internal.pdf.operators.StrokePath;
import java.util.ArrayList;
import java.util.List;

public final class InkAnnotation extends AnnotationBase2 {
    /**
     * Starts at 1 and is overwritten by getCapStyle each time a numeric Aspose_CapStyle is found,
     * so it keeps the last value read; a missing key or non-numeric value does not reset it.
     */
    private int capStyle = 1;

    public int getCapStyle() {
        if (getEngineDictionary() == null) {
            return capStyle;
        }

        if (getEngineDictionary().containsKey("Aspose_CapStyle")) {
            NumberObject number = getEngineDictionary().getValue("Aspose_CapStyle").asNumber();
            if (number != null) {
                capStyle = number.intValue();
            }
        }

        return capStyle;
    }

    InkAnnotation(PdfReference reference, PdfDocument3 document) {
        super(reference, document);
    }

    /**
     * Returns null, not an empty list, when InkList is absent, and rebuilds the list on every
     * call. Each inner array is read as x,y pairs: for example, [10 20 30 40 50] gives (10,20) and
     * (30,40), and the integer division drops the odd last number.
     */
    public List<Point2[]> getInkList() {
        if (!getEngineDictionary().containsKey("InkList")) {
            return null;
        }

        List<Point2[]> list = new ArrayList<>();
        for (PdfObject item : getEngineDictionary().get("InkList").asArray()) {
            PdfArray array = item.asArray();

            int count = array.size() / 2;
            Point2[] points = new Point2[count];
            for (int i = 0; i < count; i++) {
                points[i] = new Point2(array.get(2 * i).asNumber().toDouble(), array.get(2 * i + 1).asNumber().toDouble());
            }

            list.add(points);
        }

        return list;
    }

    @Override
    boolean isPaintable() {
        return true;
    }

    @Override
    List<ContentOperator> createOperators(AnnotationBase3.AppearanceKey key, AnnotationBase3 annotation) {
        List<ContentOperator> list = new ArrayList<>();

        list.add(new SaveState());
        list.add(new SetStrokeRgb(getColor().toAwtColor()));

        // The width is set only when BS is a dictionary whose W is a number; otherwise no width
        // operator is added.
        if (getEngineDictionary().containsKey("BS") && getEngineDictionary().getValue("BS").asDictionary() != null
                && getEngineDictionary().getValue("BS").asDictionary().containsKey("W") && getEngineDictionary().getValue("BS").asDictionary().getValue("W").asNumber() != null) {
            list.add(new SetLineWidth2(getEngineDictionary().getValue("BS").asDictionary().getValue("W").asNumber().toDouble()));
        }

        if (getOpacity() < 1.0) {
            list.add(new SetGraphicsState("opacity"));
        }

        // Cap style 2 adds text render mode 1 and text rise 1; every other value adds nothing.
        switch (getCapStyle()) {
            case 2:
                list.add(new SetTextRenderMode(1));
                list.add(new SetTextRise(1));
                break;
            default:
                break;
        }

        if (getInkList() != null) {
            for (Point2[] points : getInkList()) {
                // Two or more points give one move and then a line to each later point. A single
                // point becomes a line to the point offset by (1,1), so the path has length. An
                // empty stroke adds nothing.
                if (points.length > 1) {
                    list.add(new MoveTo(points[0].getX(), points[0].getY()));
                    // The mask keeps the low 32 bits of i, which for indexes below points.length
                    // is i itself, so this visits indexes 1 to length - 1.
                    for (long i = 1L; (i & 0xFFFFFFFFL) < points.length; i++) {
                        list.add(new LineTo(points[(int) i].getX(), points[(int) i].getY()));
                    }
                } else if (points.length == 1) {
                    list.add(new MoveTo(points[0].getX(), points[0].getY()));
                    list.add(new LineTo(points[0].getX() + 1.0, points[0].getY() + 1.0));
                }
            }
        }

        // Stroke and restore are emitted even with no ink, so the save at the top is always
        // matched.
        list.add(new StrokePath());
        list.add(new RestoreState());
        return list;
    }

    @Override
    AppearanceStream buildAppearance(String name, AnnotationBase3 annotation)
    {
        AppearanceStream appearance = super.buildAppearance(name, annotation);

        // The first point seeds a zero-size rectangle and later points widen it side by side; for
        // example, (5,8) then (2,10) give llx 2, lly 8, urx 5, ury 10.
        PdfRectangle bounding = null;

        if (getInkList() != null) {
            for (Point2[] inkItem : getInkList()) {
                for (Point2 point : inkItem) {
                    if (bounding == null) {
                        bounding = new PdfRectangle(point.getX(), point.getY(), point.getX(), point.getY());
                    } else {
                        double llx = MathUtils.min(bounding.getLlx(), point.getX());
                        double lly = MathUtils.min(bounding.getLly(), point.getY());
                        double urx = MathUtils.max(bounding.getUrx(), point.getX());
                        double ury = MathUtils.max(bounding.getUry(), point.getY());
                        bounding.setLlx(llx);
                        bounding.setLly(lly);
                        bounding.setUrx(urx);
                        bounding.setUry(ury);
                    }
                }
            }

            // This happens only when every stroke is empty; the base appearance is returned and
            // the rectangle is left as it was.
            if (bounding == null) {
                return appearance;
            }

            // The border width is added on all four sides; for example, width 2 turns (2,8,5,10)
            // into (0,6,7,12).
            if (getBorder() != null) {
                bounding = new PdfRectangle(bounding.getLlx() - getBorder().getWidth(), bounding.getLly() - getBorder().getWidth(), bounding.getUrx() + getBorder().getWidth(), bounding.getUry() + getBorder().getWidth());
            }

            // Taking the union with the current rectangle means the annotation can only grow to
            // fit the ink, never shrink to it.
            PdfRectangle newRect = new PdfRectangle(MathUtils.min(bounding.getLlx(), getRect().getLlx()), MathUtils.min(bounding.getLly(), getRect().getLly()), MathUtils.max(bounding.getUrx(), getRect().getUrx()), MathUtils.max(bounding.getUry(), getRect().getUry()));
            appearance.setBox(newRect);
            setRect(newRect);

            // Translating by minus the lower-left corner maps that corner to (0,0) in the
            // appearance; for example, a corner at (0,6) gives a shift of (0,-6).
            appearance.setMatrix(new Matrix(1.0, 0.0, 0.0, 1.0, -newRect.getLlx(), -newRect.getLly()));
        }

        return appearance;
    }
}
