/*
 * Builds the appearance of an annotation drawn as translucent filled quadrilaterals.
 * createAppearance adds a graphics state named TransGs, with Multiply blending and the
 * annotation's opacity, to the appearance stream resources. getAppearanceOperators selects
 * TransGs, sets fill and stroke colors, and draws one closed, filled and stroked shape for each
 * group of four quad points. Before drawing, sortCorners reorders each group so its four corners
 * trace the outline without crossing.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.vendor.core.pdf.internal.ms.System.ArrayHelper;
import com.belvovio.parser.internal.vendor.core.pdf.internal.utils.ValueConverter;
import com.belvovio.parser.internal.vendor.core.pdf.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfBoolean;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfCatalog;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfDictionary2;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfName;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfNumber;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.operators.ClosePath2;
import com.belvovio.parser.internal.pdf.operators.FillStrokePath;
import com.belvovio.parser.internal.pdf.operators.LineTo;
import com.belvovio.parser.internal.pdf.operators.MoveTo;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;
import com.belvovio.parser.internal.pdf.operators.SetGraphicsState;
import com.belvovio.parser.internal.pdf.operators.SetStrokeRgb;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class TransparencyPainter extends AnnotationBase2 {
    TransparencyPainter(PdfReference reference, PdfDocument3 parent) {
        super(reference, parent);
    }

    @Override
    boolean supportsAppearance() {
        return true;
    }

    @Override
    AppearanceStream createAppearance(String appearanceState, AnnotationBase3 engineAnnotation) {
        // The engine dictionary, cast to PdfCatalog, owns the new dictionaries created below.
        PdfCatalog catalog = ValueConverter.cast(getEngineDictionary(), PdfCatalog.class);
        AppearanceStream appearance = super.createAppearance(appearanceState, engineAnnotation);
        PdfDictionary dict = new PdfDictionary2(catalog);
        PdfDictionary gs = new PdfDictionary2(catalog);
        gs.put("Type", new PdfName("ExtGState"));
        // Per the PDF standard, AIS false makes the alpha values act as opacity rather than shape.
        gs.put("AIS", new PdfBoolean(false));
        gs.put("BM", new PdfName("Multiply"));
        // CA sets stroking alpha and ca sets non-stroking alpha, so fill and outline get the same
        // opacity.
        gs.put("CA", new PdfNumber(getOpacity()));
        gs.put("ca", new PdfNumber(getOpacity()));

        // The key TransGs must match the name passed to SetGraphicsState in
        // getAppearanceOperators, or the state will not be found.
        dict.put("TransGs", gs);

        appearance.getEngineStream().getResources().put("ExtGState", dict);
        return appearance;
    }

    @Override
    List<ContentOperator> getAppearanceOperators(AnnotationBase3.AppearanceKey appearanceKey, AnnotationBase3 engineAnnotation) {
        List<ContentOperator> appearance = new ArrayList<>();
        appearance.add(new SaveState());
        appearance.add(new SetGraphicsState("TransGs"));
        Color2 color = Color2.yellow();
        // Yellow is used only when the annotation has no C entry.
        if (getEngineDictionary().hasKey("C")) {
            color = getColor();
        }
        // Fill Stroke
        appearance.add(new SetFillRgb(color.toAwtColor()));
        appearance.add(new SetStrokeRgb(color.toAwtColor()));

        int cnt = 0;
        // Integer division makes the loop run once per complete group of four points. With 10
        // points it draws 2 shapes and ignores the last 2.
        Point2[] corners = sortCorners(getQuadPoints());
        for (int i = 0; i < ArrayHelper.wrap(corners).getLength() / 4; i++) {
            // Subtracting the rectangle's lower-left corner moves page coordinates into the
            // annotation's own space. For example, corner (120, 300) with lower-left (100, 290)
            // becomes (20, 10).
            appearance.add(new MoveTo(corners[cnt].getX() - getRect().getLlx(), corners[cnt].getY() - getRect().getLly()));
            cnt++;
            appearance.add(new LineTo(corners[cnt].getX() - getRect().getLlx(), corners[cnt].getY() - getRect().getLly()));
            cnt++;
            appearance.add(new LineTo(corners[cnt].getX() - getRect().getLlx(), corners[cnt].getY() - getRect().getLly()));
            cnt++;
            appearance.add(new LineTo(corners[cnt].getX() - getRect().getLlx(), corners[cnt].getY() - getRect().getLly()));
            cnt++;
            // Each shape is closed, filled and stroked on its own before the next begins.
            appearance.add(new ClosePath2());
            appearance.add(new FillStrokePath());
        }
        // Pairs with the SaveState at the start, so the graphics state and colors set here do not
        // outlast the appearance.
        appearance.add(new RestoreState());
        return appearance;
    }

    private static Point2[] sortCorners(Point2[] corners) {
        Point2[] sorted = new Point2[ArrayHelper.wrap(corners).getLength()];
        int ind = 0;
        Future2<Point2> tempList = new Future2<>();
        // Each group of four is sorted by Y, then X, ascending, and written out in the order 0, 1,
        // 3, 2. For example, (0,0), (10,0), (0,5), (10,5) becomes (0,0), (10,0), (10,5), (0,5):
        // bottom-left, bottom-right, top-right, top-left. Any points beyond the last full group
        // stay null.
        for (int i = 0; i < ArrayHelper.wrap(corners).getLength() / 4; i++) {
            // The list is reused for each group, so it is cleared before the next four corners go
            // in.
            tempList.clear();
            tempList.addItem(corners[ind++]);
            tempList.addItem(corners[ind++]);
            tempList.addItem(corners[ind++]);
            tempList.addItem(corners[ind++]);

            tempList.sort(new CornerComparer());

            sorted[4 * i] = tempList.get_Item(0);
            sorted[4 * i + 1] = tempList.get_Item(1);
            sorted[4 * i + 2] = tempList.get_Item(3);
            sorted[4 * i + 3] = tempList.get_Item(2);
        }

        return sorted;
    }

    /**
     * Two corners compare equal only when both coordinates match. Otherwise the result is 1 if the
     * first corner is greater in Y, or equal in Y and greater in X, and -1 if not.
     */
    private static class CornerComparer implements Serializable, Comparator {
        public int compareCorners(Point2 x, Point2 y) {
            Point2 left = x;
            Point2 right = y;
            if ((Double.compare(left.getY(), right.getY()) == 0) && (Double.compare(left.getX(), right.getX()) == 0))
                return 0;

            if ((left.getY() > right.getY()) || ((Double.compare(left.getY(), right.getY()) == 0) && (left.getX() > right.getX())))
                return 1;

            return -1;
        }

        @Override
        public int compare(Object o1, Object o2) {
            // The comparator is raw, so any argument other than a Point2 fails the cast with
            // ClassCastException.
            return this.compareCorners((Point2) o1, (Point2) o2);
        }
    }
}
