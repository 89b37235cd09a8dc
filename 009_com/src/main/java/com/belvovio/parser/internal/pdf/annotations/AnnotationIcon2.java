/*
 * Produces the drawing operators for an annotation that shows one of eleven built-in icons, picked
 * by the index that the dictionary's "Name" entry maps to. createOperators wraps everything in one
 * save/restore pair, sets stroke and fill from the annotation colour, scales the 20-unit icon
 * design to the annotation rectangle when either side is below 20, and appends the list returned
 * by one icon builder. Each builder is a fixed sequence of content operators with hard-coded
 * coordinates, moved into place by a translation-only matrix. Five builders paint their outline
 * twice: a white fill-only pass inside its own save/restore pair, then a styled pass with extra
 * inner subpaths that is filled and stroked. The builders share no state with each other; only
 * createIconShapes1 reads the dictionary, to take its fill from the "C" entry.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.internal.collections.ListWrapper;
import com.belvovio.parser.internal.pdf.internal.engine.PdfValues;
import com.belvovio.parser.internal.c.a.pd.internal.objects.PdfReference;
import com.belvovio.parser.internal.pdf.internal.runtime.ContentOperatorSet;
import com.belvovio.parser.internal.pdf.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.pdf.operators.ClosePath2;
import com.belvovio.parser.internal.pdf.operators.CloseFillStroke;
import com.belvovio.parser.internal.pdf.operators.ConcatenateMatrix;
import com.belvovio.parser.internal.pdf.operators.CurveTo;
import com.belvovio.parser.internal.pdf.operators.CurveToV;
import com.belvovio.parser.internal.pdf.operators.FillPath;
import com.belvovio.parser.internal.pdf.operators.LineTo;
import com.belvovio.parser.internal.pdf.operators.MoveTo;
import com.belvovio.parser.internal.pdf.operators.PointPairOperator;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;
import com.belvovio.parser.internal.pdf.operators.SetFlatness;
import com.belvovio.parser.internal.pdf.operators.SetGrayFill;
import com.belvovio.parser.internal.pdf.operators.SetGrayStroke;
import com.belvovio.parser.internal.pdf.operators.SetLineWidth2;
import com.belvovio.parser.internal.pdf.operators.SetStrokeRgb;
import com.belvovio.parser.internal.pdf.operators.SetTextRenderMode;
import com.belvovio.parser.internal.pdf.operators.SetWordSpacing;
import com.belvovio.parser.internal.pdf.operators.StrokePath;

import java.util.ArrayList;
import java.util.List;

public final class AnnotationIcon2 extends AnnotationBase2 {
    /**
     * Eight fixed strings held in one ContentOperatorSet that is created once when the class loads
     * and shared by every instance.
     */
    private static final ContentOperatorSet statusNames = new ContentOperatorSet("Marked", "Review", "Unmarked", "Accepted", "Rejected", "Cancelled", "Completed", "None");

    // Index of the icon named by the annotation's "Name" entry
    public int getIcon() {
        // The result is the only input to the switch in createOperators; only 0 through 10 have a
        // case there, so any other value yields an appearance with no icon shapes.
        return TextIconNames.toIndex(PdfValues.getString(getEngineDictionary(), "Name"));
    }

    /**
     * Binds the annotation to its object reference and owning document through the base
     * constructor; being package-private, it can only be called from code in this package.
     */
    AnnotationIcon2(PdfReference reference, PdfDocument3 document) {
        super(reference, document);
    }

    /**
     * Unlike the constructor above, this one passes no reference or document on to the base.
     */
    public AnnotationIcon2() {
    }

    @Override
    boolean isActive() {
        return isInvisible();
    }

    /**
     * Builds icon 2. The outline starts at (0.001, 5.138), runs down one side through a zigzag of
     * LineTo steps to (-0.085, -12.483), climbs back to (1.728, -3.732) and curves round to its
     * start point, so the contour ends where it began. The outline is emitted twice: once as a
     * white backing, and once with a small inner loop for the fill-and-stroke pass.
     */
    private List<ContentOperator> createIconShapes2() {
        List list = new ArrayList();
        // The backing pass runs inside SaveState so that its white RGB fill, its width of 1 and
        // its translation are all discarded at the RestoreState below.
        list.add(new SaveState());
        list.add(new SetFillRgb(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 1, 9)));
        list.add(new SetFlatness(ValueConverter.castToDouble((int) 0, 9)));
        list.add(new SetLineWidth2(ValueConverter.castToDouble((int) 1, 9)));
        list.add(new SetWordSpacing(ValueConverter.castToDouble((int) 4, 9)));
        list.add(new SetTextRenderMode(0));
        // The values 1, 0, 0, 1 leave the scale unchanged and the last two only shift the origin.
        // Worked example: outline x from -4.604 to 4.604 lands at 1.896 to 11.104, and y from
        // -12.483 to 5.138 lands at 0.19 to 17.81, inside the 20-unit design box.
        list.add(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), 6.5d, 12.6729d));
        list.add(new MoveTo(0.001d, 5.138d));
        list.add(new CurveTo(ValueConverter.castToDouble(-2.543d, 14), 5.138d, ValueConverter.castToDouble(-4.604d, 14), 3.077d, ValueConverter.castToDouble(-4.604d, 14), 0.534d));
        list.add(new CurveTo(ValueConverter.castToDouble(-4.604d, 14), ValueConverter.castToDouble(-1.368d, 14), ValueConverter.castToDouble(-3.449d, 14), ValueConverter.castToDouble(-3.001d, 14), ValueConverter.castToDouble(-1.802d, 14), ValueConverter.castToDouble(-3.702d, 14)));
        list.add(new LineTo(ValueConverter.castToDouble(-1.802d, 14), ValueConverter.castToDouble(-4.712d, 14)));
        list.add(new LineTo(ValueConverter.castToDouble(-0.795d, 14), ValueConverter.castToDouble(-5.719d, 14)));
        list.add(new LineTo(ValueConverter.castToDouble(-1.896d, 14), ValueConverter.castToDouble(-6.82d, 14)));
        list.add(new LineTo(ValueConverter.castToDouble(-0.677d, 14), ValueConverter.castToDouble(-8.039d, 14)));
        list.add(new LineTo(ValueConverter.castToDouble(-1.595d, 14), ValueConverter.castToDouble(-8.958d, 14)));
        list.add(new LineTo(ValueConverter.castToDouble(-0.602d, 14), ValueConverter.castToDouble(-9.949d, 14)));
        list.add(new LineTo(ValueConverter.castToDouble(-1.479d, 14), ValueConverter.castToDouble(-10.829d, 14)));
        list.add(new LineTo(ValueConverter.castToDouble(-0.085d, 14), ValueConverter.castToDouble(-12.483d, 14)));
        list.add(new LineTo(1.728d, ValueConverter.castToDouble(-10.931d, 14)));
        list.add(new LineTo(1.728d, ValueConverter.castToDouble(-3.732d, 14)));
        list.add(new CurveTo(1.737d, ValueConverter.castToDouble(-3.728d, 14), 1.75d, ValueConverter.castToDouble(-3.724d, 14), 1.76d, ValueConverter.castToDouble(-3.721d, 14)));
        list.add(new CurveTo(3.429d, ValueConverter.castToDouble(-3.03d, 14), 4.604d, ValueConverter.castToDouble(-1.385d, 14), 4.604d, 0.534d));
        list.add(new CurveTo(4.604d, 3.077d, 2.542d, 5.138d, 0.001d, 5.138d));
        // Fill only, no stroke, so this pass lays down a white interior that sits beneath the
        // styled pass.
        list.add(new FillPath());
        // Restoring also undoes the translation, so the styled pass must apply the same (6.5,
        // 12.6729) shift again, which the ConcatenateMatrix below does.
        list.add(new RestoreState());
        // Styled pass: gray fill 1, gray stroke 0, flatness 0 and width 0.59, followed by the same
        // SetWordSpacing(4) and SetTextRenderMode(0) pair that every builder uses in its styling.
        list.add(new SetGrayFill(ValueConverter.castToDouble((int) 1, 9)));
        list.add(new SetGrayStroke(ValueConverter.castToDouble((int) 0, 9)));
        list.add(new SetFlatness(ValueConverter.castToDouble((int) 0, 9)));
        list.add(new SetLineWidth2(0.59d));
        list.add(new SetWordSpacing(ValueConverter.castToDouble((int) 4, 9)));
        list.add(new SetTextRenderMode(0));
        list.add(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), 6.5d, 12.6729d));
        // Inner loop of four curves from (0, 0) through (-1.95, 1.95), (0, 3.306) and (1.95, 1.95)
        // back to (0, 0); it is a separate subpath of the same path as the outline that follows.
        list.add(new MoveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.add(new CurveTo(ValueConverter.castToDouble(-1.076d, 14), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble(-1.95d, 14), 0.874d, ValueConverter.castToDouble(-1.95d, 14), 1.95d));
        list.add(new CurveTo(ValueConverter.castToDouble(-1.95d, 14), 3.028d, ValueConverter.castToDouble(-1.076d, 14), 3.306d, ValueConverter.castToDouble((int) 0, 9), 3.306d));
        list.add(new CurveTo(1.077d, 3.306d, 1.95d, 3.028d, 1.95d, 1.95d));
        list.add(new CurveTo(1.95d, 0.874d, 1.077d, ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        // These outline coordinates must stay identical to the backing pass above, otherwise the
        // white backing and the stroked outline no longer line up.
        list.add(new MoveTo(0.001d, 5.138d));
        list.add(new CurveTo(ValueConverter.castToDouble(-2.543d, 14), 5.138d, ValueConverter.castToDouble(-4.604d, 14), 3.077d, ValueConverter.castToDouble(-4.604d, 14), 0.534d));
        list.add(new CurveTo(ValueConverter.castToDouble(-4.604d, 14), ValueConverter.castToDouble(-1.368d, 14), ValueConverter.castToDouble(-3.449d, 14), ValueConverter.castToDouble(-3.001d, 14), ValueConverter.castToDouble(-1.802d, 14), ValueConverter.castToDouble(-3.702d, 14)));
        list.add(new LineTo(ValueConverter.castToDouble(-1.802d, 14), ValueConverter.castToDouble(-4.712d, 14)));
        list.add(new LineTo(ValueConverter.castToDouble(-0.795d, 14), ValueConverter.castToDouble(-5.719d, 14)));
        list.add(new LineTo(ValueConverter.castToDouble(-1.896d, 14), ValueConverter.castToDouble(-6.82d, 14)));
        list.add(new LineTo(ValueConverter.castToDouble(-0.677d, 14), ValueConverter.castToDouble(-8.039d, 14)));
        list.add(new LineTo(ValueConverter.castToDouble(-1.595d, 14), ValueConverter.castToDouble(-8.958d, 14)));
        list.add(new LineTo(ValueConverter.castToDouble(-0.602d, 14), ValueConverter.castToDouble(-9.949d, 14)));
        list.add(new LineTo(ValueConverter.castToDouble(-1.479d, 14), ValueConverter.castToDouble(-10.829d, 14)));
        list.add(new LineTo(ValueConverter.castToDouble(-0.085d, 14), ValueConverter.castToDouble(-12.483d, 14)));
        list.add(new LineTo(1.728d, ValueConverter.castToDouble(-10.931d, 14)));
        list.add(new LineTo(1.728d, ValueConverter.castToDouble(-3.732d, 14)));
        list.add(new CurveTo(1.737d, ValueConverter.castToDouble(-3.728d, 14), 1.75d, ValueConverter.castToDouble(-3.724d, 14), 1.76d, ValueConverter.castToDouble(-3.721d, 14)));
        list.add(new CurveTo(3.429d, ValueConverter.castToDouble(-3.03d, 14), 4.604d, ValueConverter.castToDouble(-1.385d, 14), 4.604d, 0.534d));
        list.add(new CurveTo(4.604d, 3.077d, 2.542d, 5.138d, 0.001d, 5.138d));
        // One paint operation covers both subpaths, the inner loop and the outline, using the gray
        // fill and stroke set at the start of this pass.
        list.add(new CloseFillStroke());
        return list;
    }

    /**
     * Builds icon 8: one twelve-vertex polygon painted in a single styled pass with no white
     * backing. The vertices mirror about x = -9.192 and y = 6.364; for example (0, 0) pairs with
     * (-18.384, 0) across the vertical axis and with (0, 12.728) across the horizontal one.
     */
    private List<ContentOperator> createIconShapes8() {
        List list = new ArrayList();
        list.add(new SetGrayFill(ValueConverter.castToDouble((int) 1, 9)));
        list.add(new SetGrayStroke(ValueConverter.castToDouble((int) 0, 9)));
        list.add(new SetFlatness(ValueConverter.castToDouble((int) 0, 9)));
        list.add(new SetLineWidth2(0.59d));
        list.add(new SetWordSpacing(ValueConverter.castToDouble((int) 4, 9)));
        list.add(new SetTextRenderMode(0));
        // Translation only. The polygon centre (-9.192, 6.364) lands at (18.6924 - 9.192, 3.1357 +
        // 6.364) = (9.5004, 9.4997), close to the middle of the 20-unit box.
        list.add(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), 18.6924d, 3.1357d));
        list.add(new MoveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.add(new LineTo(ValueConverter.castToDouble(-6.363d, 14), 6.364d));
        list.add(new LineTo(ValueConverter.castToDouble((int) 0, 9), 12.728d));
        list.add(new LineTo(ValueConverter.castToDouble(-2.828d, 14), 15.556d));
        list.add(new LineTo(ValueConverter.castToDouble(-9.192d, 14), 9.192d));
        list.add(new LineTo(ValueConverter.castToDouble(-15.556d, 14), 15.556d));
        list.add(new LineTo(ValueConverter.castToDouble(-18.384d, 14), 12.728d));
        list.add(new LineTo(ValueConverter.castToDouble(-12.02d, 14), 6.364d));
        list.add(new LineTo(ValueConverter.castToDouble(-18.384d, 14), ValueConverter.castToDouble((int) 0, 9)));
        list.add(new LineTo(ValueConverter.castToDouble(-15.556d, 14), ValueConverter.castToDouble(-2.828d, 14)));
        list.add(new LineTo(ValueConverter.castToDouble(-9.192d, 14), 3.535d));
        list.add(new LineTo(ValueConverter.castToDouble(-2.828d, 14), ValueConverter.castToDouble(-2.828d, 14)));
        // The path is closed explicitly back to (0, 0) before the combined fill and stroke.
        list.add(new ClosePath2());
        list.add(new CloseFillStroke());
        return list;
    }

    /**
     * Builds icon 7: one closed contour starting at (0, 0), shifted by (7.1836, 1.2061) and
     * painted in a single styled pass with no white backing.
     */
    private List<ContentOperator> createIconShapes7() {
        List list = new ArrayList();
        list.add(new SetGrayFill(ValueConverter.castToDouble((int) 1, 9)));
        list.add(new SetGrayStroke(ValueConverter.castToDouble((int) 0, 9)));
        list.add(new SetFlatness(ValueConverter.castToDouble((int) 0, 9)));
        list.add(new SetLineWidth2(0.59d));
        list.add(new SetWordSpacing(ValueConverter.castToDouble((int) 4, 9)));
        list.add(new SetTextRenderMode(0));
        list.add(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), 7.1836d, 1.2061d));
        list.add(new MoveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        // CurveToV and PointPairOperator each take two coordinate pairs here, where CurveTo takes
        // three; replacing one kind of segment with another changes how many numbers it needs.
        list.add(new CurveToV(6.691d, 11.152d, 11.31d, 14.196d));
        list.add(new CurveTo(10.773d, 15.201d, 9.626d, 16.892d, 8.155d, 17.587d));
        list.add(new PointPairOperator(2.293d, 10.706d, ValueConverter.castToDouble(-0.255d, 14), 4.205d));
        list.add(new LineTo(ValueConverter.castToDouble(-4.525d, 14), 9.177d));
        list.add(new LineTo(ValueConverter.castToDouble(-6.883d, 14), 5.608d));
        list.add(new ClosePath2());
        list.add(new CloseFillStroke());
        return list;
    }

    /**
     * Builds icon 9 from two loops around the same centre (0, 6.363). The inner loop spans x -6.36
     * to 6.363 and y 0 to 12.724; the outer loop spans x -9.756 to 9.757 and y -3.395 to 16.119.
     */
    private List<ContentOperator> createIconShapes9() {
        List list = new ArrayList();
        list.add(new SaveState());
        list.add(new SetFillRgb(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 1, 9)));
        list.add(new SetFlatness(ValueConverter.castToDouble((int) 0, 9)));
        list.add(new SetLineWidth2(ValueConverter.castToDouble((int) 1, 9)));
        list.add(new SetWordSpacing(ValueConverter.castToDouble((int) 4, 9)));
        list.add(new SetTextRenderMode(0));
        // With the shift (9.999, 3.6387) the shared centre lands at (9.999, 10.0017), and the
        // outer loop covers x 0.243 to 19.756 and y 0.2437 to 19.7577 in the 20-unit box.
        list.add(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), 9.999d, 3.6387d));
        list.add(new MoveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.add(new CurveTo(ValueConverter.castToDouble(-3.513d, 14), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble(-6.36d, 14), 2.85d, ValueConverter.castToDouble(-6.36d, 14), 6.363d));
        list.add(new CurveTo(ValueConverter.castToDouble(-6.36d, 14), 9.875d, ValueConverter.castToDouble(-3.513d, 14), 12.724d, ValueConverter.castToDouble((int) 0, 9), 12.724d));
        list.add(new CurveTo(3.514d, 12.724d, 6.363d, 9.875d, 6.363d, 6.363d));
        list.add(new CurveTo(6.363d, 2.85d, 3.514d, ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        // The backing pass closes and fills only the inner loop, in white, inside its own
        // save/restore pair.
        list.add(new ClosePath2());
        list.add(new FillPath());
        list.add(new RestoreState());
        list.add(new SetGrayFill(ValueConverter.castToDouble((int) 1, 9)));
        list.add(new SetGrayStroke(ValueConverter.castToDouble((int) 0, 9)));
        list.add(new SetFlatness(ValueConverter.castToDouble((int) 0, 9)));
        list.add(new SetLineWidth2(0.59d));
        list.add(new SetWordSpacing(ValueConverter.castToDouble((int) 4, 9)));
        list.add(new SetTextRenderMode(0));
        list.add(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), 9.999d, 3.6387d));
        // The inner loop is repeated so that it becomes a subpath of the styled path alongside the
        // outer loop that starts at (0, 16.119).
        list.add(new MoveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.add(new CurveTo(ValueConverter.castToDouble(-3.513d, 14), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble(-6.36d, 14), 2.85d, ValueConverter.castToDouble(-6.36d, 14), 6.363d));
        list.add(new CurveTo(ValueConverter.castToDouble(-6.36d, 14), 9.875d, ValueConverter.castToDouble(-3.513d, 14), 12.724d, ValueConverter.castToDouble((int) 0, 9), 12.724d));
        list.add(new CurveTo(3.514d, 12.724d, 6.363d, 9.875d, 6.363d, 6.363d));
        list.add(new CurveTo(6.363d, 2.85d, 3.514d, ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.add(new MoveTo(ValueConverter.castToDouble((int) 0, 9), 16.119d));
        list.add(new CurveTo(ValueConverter.castToDouble(-5.388d, 14), 16.119d, ValueConverter.castToDouble(-9.756d, 14), 11.751d, ValueConverter.castToDouble(-9.756d, 14), 6.363d));
        list.add(new CurveTo(ValueConverter.castToDouble(-9.756d, 14), 0.973d, ValueConverter.castToDouble(-5.388d, 14), ValueConverter.castToDouble(-3.395d, 14), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble(-3.395d, 14)));
        list.add(new CurveTo(5.391d, ValueConverter.castToDouble(-3.395d, 14), 9.757d, 0.973d, 9.757d, 6.363d));
        list.add(new CurveTo(9.757d, 11.751d, 5.391d, 16.119d, ValueConverter.castToDouble((int) 0, 9), 16.119d));
        // Fills and strokes both loops in one operation, with gray fill 1 and gray stroke 0.
        list.add(new CloseFillStroke());
        return list;
    }

    /**
     * Builds icon 1, the only builder whose colour depends on the annotation: a rounded rectangle
     * plus an inner contour, with a white backing of the rectangle and a styled pass filled from
     * the "C" entry when that entry is present.
     */
    private List<ContentOperator> createIconShapes1() {
        List list = new ArrayList();
        list.add(new SaveState());
        list.add(new SetFillRgb(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 1, 9)));
        list.add(new SetFlatness(ValueConverter.castToDouble((int) 0, 9)));
        list.add(new SetLineWidth2(ValueConverter.castToDouble((int) 1, 9)));
        list.add(new SetWordSpacing(ValueConverter.castToDouble((int) 4, 9)));
        list.add(new SetTextRenderMode(0));
        // The rectangle corners at x ±8.707 and y -4.798 to 12.616 shift by (9, 5.0908) to x 0.293
        // to 17.707 and y 0.2928 to 17.7068.
        list.add(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 9, 9), 5.0908d));
        list.add(new MoveTo(7.74d, 12.616d));
        list.add(new LineTo(ValueConverter.castToDouble(-7.74d, 14), 12.616d));
        list.add(new CurveTo(ValueConverter.castToDouble(-8.274d, 14), 12.616d, ValueConverter.castToDouble(-8.707d, 14), 12.184d, ValueConverter.castToDouble(-8.707d, 14), 11.649d));
        list.add(new LineTo(ValueConverter.castToDouble(-8.707d, 14), ValueConverter.castToDouble(-3.831d, 14)));
        list.add(new CurveTo(ValueConverter.castToDouble(-8.707d, 14), ValueConverter.castToDouble(-4.365d, 14), ValueConverter.castToDouble(-8.274d, 14), ValueConverter.castToDouble(-4.798d, 14), ValueConverter.castToDouble(-7.74d, 14), ValueConverter.castToDouble(-4.798d, 14)));
        list.add(new LineTo(7.74d, ValueConverter.castToDouble(-4.798d, 14)));
        list.add(new CurveTo(8.274d, ValueConverter.castToDouble(-4.798d, 14), 8.707d, ValueConverter.castToDouble(-4.365d, 14), 8.707d, ValueConverter.castToDouble(-3.831d, 14)));
        list.add(new LineTo(8.707d, 11.649d));
        list.add(new CurveTo(8.707d, 12.184d, 8.274d, 12.616d, 7.74d, 12.616d));
        list.add(new ClosePath2());
        list.add(new FillPath());
        // Restoring drops the white fill and the translation, so the styled pass must set both
        // again.
        list.add(new RestoreState());
        list.add(new SetGrayStroke(ValueConverter.castToDouble((int) 0, 9)));
        // With a "C" key in the dictionary the fill is the annotation colour converted to RGB;
        // without one the fill is gray level 1, as in the other icons.
        if (getEngineDictionary().hasKey("C")) {
            list.add(new SetFillRgb(getColor().toRgb()));
        } else {
            list.add(new SetGrayFill(ValueConverter.castToDouble((int) 1, 9)));
        }
        list.add(new SetFlatness(ValueConverter.castToDouble((int) 0, 9)));
        list.add(new SetLineWidth2(0.6d));
        list.add(new SetWordSpacing(ValueConverter.castToDouble((int) 4, 9)));
        list.add(new SetTextRenderMode(0));
        // The choice is repeated with the same outcome; the width in force when the path is
        // painted is the 0.59 set below, not the 0.6 set above.
        if (getEngineDictionary().hasKey("C")) {
            list.add(new SetFillRgb(getColor().toRgb()));
        } else {
            list.add(new SetGrayFill(1.0d));
        }
        list.add(new SetGrayStroke(ValueConverter.castToDouble((int) 0, 9)));
        list.add(new SetFlatness(ValueConverter.castToDouble((int) 0, 9)));
        list.add(new SetLineWidth2(0.59d));
        list.add(new SetWordSpacing(ValueConverter.castToDouble((int) 4, 9)));
        list.add(new SetTextRenderMode(0));
        list.add(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 9, 9), 5.0908d));
        // Inner contour that starts and ends at (0, 0): it makes a short excursion to (-4.642,
        // -1.42), then forms a rounded body spanning x -6.772 to 6.772 and rising to y 9.674.
        list.add(new MoveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.add(new CurveTo(ValueConverter.castToDouble(-0.142d, 14), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble(-0.28d, 14), 0.008d, ValueConverter.castToDouble(-0.418d, 14), 0.015d));
        list.add(new CurveTo(ValueConverter.castToDouble(-2.199d, 14), ValueConverter.castToDouble(-1.969d, 14), ValueConverter.castToDouble(-5.555d, 14), ValueConverter.castToDouble(-2.242d, 14), ValueConverter.castToDouble(-4.642d, 14), ValueConverter.castToDouble(-1.42d, 14)));
        list.add(new CurveTo(ValueConverter.castToDouble(-4.024d, 14), ValueConverter.castToDouble(-0.862d, 14), ValueConverter.castToDouble(-3.916d, 14), 0.111d, ValueConverter.castToDouble(-3.954d, 14), 0.916d));
        list.add(new CurveTo(ValueConverter.castToDouble(-5.658d, 14), 1.795d, ValueConverter.castToDouble(-6.772d, 14), 3.222d, ValueConverter.castToDouble(-6.772d, 14), 4.839d));
        list.add(new CurveTo(ValueConverter.castToDouble(-6.772d, 14), 7.509d, ValueConverter.castToDouble(-3.74d, 14), 9.674d, ValueConverter.castToDouble((int) 0, 9), 9.674d));
        list.add(new CurveTo(3.74d, 9.674d, 6.772d, 7.509d, 6.772d, 4.839d));
        list.add(new CurveTo(6.772d, 2.167d, 3.74d, ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        // The rectangle outline follows as a second subpath, with the same coordinates as the
        // backing, so that both passes share one edge.
        list.add(new MoveTo(7.74d, 12.616d));
        list.add(new LineTo(ValueConverter.castToDouble(-7.74d, 14), 12.616d));
        list.add(new CurveTo(ValueConverter.castToDouble(-8.274d, 14), 12.616d, ValueConverter.castToDouble(-8.707d, 14), 12.184d, ValueConverter.castToDouble(-8.707d, 14), 11.649d));
        list.add(new LineTo(ValueConverter.castToDouble(-8.707d, 14), ValueConverter.castToDouble(-3.831d, 14)));
        list.add(new CurveTo(ValueConverter.castToDouble(-8.707d, 14), ValueConverter.castToDouble(-4.365d, 14), ValueConverter.castToDouble(-8.274d, 14), ValueConverter.castToDouble(-4.798d, 14), ValueConverter.castToDouble(-7.74d, 14), ValueConverter.castToDouble(-4.798d, 14)));
        list.add(new LineTo(7.74d, ValueConverter.castToDouble(-4.798d, 14)));
        list.add(new CurveTo(8.274d, ValueConverter.castToDouble(-4.798d, 14), 8.707d, ValueConverter.castToDouble(-4.365d, 14), 8.707d, ValueConverter.castToDouble(-3.831d, 14)));
        list.add(new LineTo(8.707d, 11.649d));
        list.add(new CurveTo(8.707d, 12.184d, 8.274d, 12.616d, 7.74d, 12.616d));
        // Fills and strokes the inner contour and the rectangle together, using the fill colour
        // chosen above.
        list.add(new CloseFillStroke());
        return list;
    }

    /**
     * Builds icon 3 in a ListWrapper: a white-backed outer loop of radius about 9.855 around
     * (-2.146, -0.453), plus two inner subpaths drawn only in the styled pass.
     */
    private List<ContentOperator> createIconShapes3() {
        ListWrapper list = new ListWrapper();
        list.addItem(new SaveState());
        list.addItem(new SetFillRgb(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 1, 9)));
        list.addItem(new SetFlatness(ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new SetLineWidth2(ValueConverter.castToDouble((int) 1, 9)));
        list.addItem(new SetWordSpacing(ValueConverter.castToDouble((int) 4, 9)));
        list.addItem(new SetTextRenderMode(0));
        // After the (12.1465, 10.5137) shift the loop centre lands at (10.0005, 10.0607).
        list.addItem(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), 12.1465d, 10.5137d));
        list.addItem(new MoveTo(ValueConverter.castToDouble(-2.146d, 14), 9.403d));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-7.589d, 14), 9.403d, ValueConverter.castToDouble(-12.001d, 14), 4.99d, ValueConverter.castToDouble(-12.001d, 14), ValueConverter.castToDouble(-0.453d, 14)));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-12.001d, 14), ValueConverter.castToDouble(-5.895d, 14), ValueConverter.castToDouble(-7.589d, 14), ValueConverter.castToDouble(-10.309d, 14), ValueConverter.castToDouble(-2.146d, 14), ValueConverter.castToDouble(-10.309d, 14)));
        list.addItem(new CurveTo(3.296d, ValueConverter.castToDouble(-10.309d, 14), 7.709d, ValueConverter.castToDouble(-5.895d, 14), 7.709d, ValueConverter.castToDouble(-0.453d, 14)));
        list.addItem(new CurveTo(7.709d, 4.99d, 3.296d, 9.403d, ValueConverter.castToDouble(-2.146d, 14), 9.403d));
        list.addItem(new ClosePath2());
        list.addItem(new FillPath());
        list.addItem(new RestoreState());
        list.addItem(new SetGrayFill(ValueConverter.castToDouble((int) 1, 9)));
        list.addItem(new SetGrayStroke(ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new SetFlatness(ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new SetLineWidth2(0.59d));
        list.addItem(new SetWordSpacing(ValueConverter.castToDouble((int) 4, 9)));
        list.addItem(new SetTextRenderMode(0));
        list.addItem(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), 12.1465d, 10.5137d));
        // First inner subpath: a contour of curves and lines that starts and ends at (0, 0) and
        // spans x -5.041 to 1.563 and y -2.632 to 5.959.
        list.addItem(new MoveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-0.682d, 14), ValueConverter.castToDouble(-0.756d, 14), ValueConverter.castToDouble(-0.958d, 14), ValueConverter.castToDouble(-1.472d, 14), ValueConverter.castToDouble(-0.938d, 14), ValueConverter.castToDouble(-2.302d, 14)));
        list.addItem(new LineTo(ValueConverter.castToDouble(-0.938d, 14), ValueConverter.castToDouble(-2.632d, 14)));
        list.addItem(new LineTo(ValueConverter.castToDouble(-3.385d, 14), ValueConverter.castToDouble(-2.632d, 14)));
        list.addItem(new LineTo(ValueConverter.castToDouble(-3.403d, 14), ValueConverter.castToDouble(-2.154d, 14)));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-3.459d, 14), ValueConverter.castToDouble(-1.216d, 14), ValueConverter.castToDouble(-3.147d, 14), ValueConverter.castToDouble(-0.259d, 14), ValueConverter.castToDouble(-2.316d, 14), 0.716d));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-1.729d, 14), 1.433d, ValueConverter.castToDouble(-1.251d, 14), 2.022d, ValueConverter.castToDouble(-1.251d, 14), 2.647d));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-1.251d, 14), 3.291d, ValueConverter.castToDouble(-1.674d, 14), 3.715d, ValueConverter.castToDouble(-2.594d, 14), 3.751d));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-3.202d, 14), 3.751d, ValueConverter.castToDouble(-3.937d, 14), 3.531d, ValueConverter.castToDouble(-4.417d, 14), 3.2d));
        list.addItem(new LineTo(ValueConverter.castToDouble(-5.041d, 14), 5.205d));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-4.361d, 14), 5.591d, ValueConverter.castToDouble(-3.274d, 14), 5.959d, ValueConverter.castToDouble(-1.968d, 14), 5.959d));
        list.addItem(new CurveTo(0.46d, 5.959d, 1.563d, 4.616d, 1.563d, 3.089d));
        list.addItem(new CurveTo(1.563d, 1.691d, 0.699d, 0.771d, ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        // Second inner subpath: a small closed loop spanning x -3.864 to -0.57 and y -6.863 to
        // -3.516, below the first.
        list.addItem(new MoveTo(ValueConverter.castToDouble(-2.227d, 14), ValueConverter.castToDouble(-6.863d, 14)));
        list.addItem(new LineTo(ValueConverter.castToDouble(-2.245d, 14), ValueConverter.castToDouble(-6.863d, 14)));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-3.202d, 14), ValueConverter.castToDouble(-6.863d, 14), ValueConverter.castToDouble(-3.864d, 14), ValueConverter.castToDouble(-6.146d, 14), ValueConverter.castToDouble(-3.864d, 14), ValueConverter.castToDouble(-5.189d, 14)));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-3.864d, 14), ValueConverter.castToDouble(-4.196d, 14), ValueConverter.castToDouble(-3.182d, 14), ValueConverter.castToDouble(-3.516d, 14), ValueConverter.castToDouble(-2.227d, 14), ValueConverter.castToDouble(-3.516d, 14)));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-1.233d, 14), ValueConverter.castToDouble(-3.516d, 14), ValueConverter.castToDouble(-0.589d, 14), ValueConverter.castToDouble(-4.196d, 14), ValueConverter.castToDouble(-0.57d, 14), ValueConverter.castToDouble(-5.189d, 14)));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-0.57d, 14), ValueConverter.castToDouble(-6.146d, 14), ValueConverter.castToDouble(-1.233d, 14), ValueConverter.castToDouble(-6.863d, 14), ValueConverter.castToDouble(-2.227d, 14), ValueConverter.castToDouble(-6.863d, 14)));
        // The outer loop comes last, with the same coordinates as the backing pass, so that
        // CloseFillStroke paints all three subpaths together.
        list.addItem(new MoveTo(ValueConverter.castToDouble(-2.146d, 14), 9.403d));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-7.589d, 14), 9.403d, ValueConverter.castToDouble(-12.001d, 14), 4.99d, ValueConverter.castToDouble(-12.001d, 14), ValueConverter.castToDouble(-0.453d, 14)));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-12.001d, 14), ValueConverter.castToDouble(-5.895d, 14), ValueConverter.castToDouble(-7.589d, 14), ValueConverter.castToDouble(-10.309d, 14), ValueConverter.castToDouble(-2.146d, 14), ValueConverter.castToDouble(-10.309d, 14)));
        list.addItem(new CurveTo(3.296d, ValueConverter.castToDouble(-10.309d, 14), 7.709d, ValueConverter.castToDouble(-5.895d, 14), 7.709d, ValueConverter.castToDouble(-0.453d, 14)));
        list.addItem(new CurveTo(7.709d, 4.99d, 3.296d, 9.403d, ValueConverter.castToDouble(-2.146d, 14), 9.403d));
        list.addItem(new CloseFillStroke());
        // The wrapper is returned through toJavaList so that createOperators can addAll it the
        // same way as the ArrayList results.
        return ListWrapper.toJavaList(list);
    }

    /**
     * Builds icon 6: one triangle, styled pass only, with no save/restore pair and no backing. The
     * apex (0, 0) and the base at y -19.719 from x -8.39 to 8.388 shift by (8.5386, 19.8545) to an
     * apex at (8.5386, 19.8545) and a base at y 0.1355 from x 0.1486 to 16.9266.
     */
    private List<ContentOperator> createIconShapes6() {
        ListWrapper list = new ListWrapper();
        // Stroke is set before fill here, the reverse of most builders; the order makes no
        // difference because nothing is painted in between.
        list.addItem(new SetGrayStroke(ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new SetGrayFill(ValueConverter.castToDouble((int) 1, 9)));
        list.addItem(new SetFlatness(ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new SetLineWidth2(0.59d));
        list.addItem(new SetWordSpacing(ValueConverter.castToDouble((int) 4, 9)));
        list.addItem(new SetTextRenderMode(0));
        list.addItem(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), 8.5386d, 19.8545d));
        list.addItem(new MoveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new LineTo(ValueConverter.castToDouble(-8.39d, 14), ValueConverter.castToDouble(-19.719d, 14)));
        list.addItem(new LineTo(8.388d, ValueConverter.castToDouble(-19.719d, 14)));
        list.addItem(new ClosePath2());
        list.addItem(new CloseFillStroke());
        return ListWrapper.toJavaList(list);
    }

    /**
     * Builds icon 4 from three parts, each in its own SaveState, ConcatenateMatrix and
     * RestoreState group: a triangle that is filled and stroked, then two shapes that are only
     * filled.
     */
    private List<ContentOperator> createIconShapes4() {
        ListWrapper list = new ListWrapper();
        list.addItem(new SetGrayFill(ValueConverter.castToDouble((int) 1, 9)));
        list.addItem(new SetGrayStroke(ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new SetFlatness(ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new SetLineWidth2(0.58d));
        list.addItem(new SetWordSpacing(ValueConverter.castToDouble((int) 4, 9)));
        list.addItem(new SetTextRenderMode(0));
        // A second block of the same style settings follows the first; only the width differs, and
        // the 0.59 set here is the width the triangle is stroked with.
        list.addItem(new SetGrayFill(ValueConverter.castToDouble((int) 1, 9)));
        list.addItem(new SetGrayStroke(ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new SetFlatness(ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new SetLineWidth2(0.59d));
        list.addItem(new SetWordSpacing(ValueConverter.castToDouble((int) 4, 9)));
        list.addItem(new SetTextRenderMode(0));
        list.addItem(new SaveState());
        // The triangle apex moves to (6.4995, 20), the top edge of the 20-unit box, and the base
        // at y -12.713 lands at 7.287, spanning x 0.2945 to 12.7045.
        list.addItem(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), 6.4995d, ValueConverter.castToDouble((int) 20, 9)));
        list.addItem(new MoveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new LineTo(ValueConverter.castToDouble(-6.205d, 14), ValueConverter.castToDouble(-12.713d, 14)));
        list.addItem(new LineTo(6.205d, ValueConverter.castToDouble(-12.713d, 14)));
        list.addItem(new ClosePath2());
        list.addItem(new CloseFillStroke());
        // This restore drops the triangle's translation. Without it the next shift would add on,
        // placing the second part at (6.4995 + 1.1909, 20 + 6.2949) = (7.6904, 26.2949), outside
        // the box.
        list.addItem(new RestoreState());
        list.addItem(new SaveState());
        // Second part: one closed contour from (0, 0) spanning x -0.075 to 5.04 and y -6.133 to 0,
        // which lands at x 1.1159 to 6.2309 and y 0.1619 to 6.2949.
        list.addItem(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), 1.1909d, 6.2949d));
        list.addItem(new MoveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new LineTo(1.278d, ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new CurveTo(1.353d, ValueConverter.castToDouble((int) 0, 9), 1.362d, ValueConverter.castToDouble(-0.02d, 14), 1.391d, ValueConverter.castToDouble(-0.066d, 14)));
        list.addItem(new CurveTo(2.128d, ValueConverter.castToDouble(-1.363d, 14), 3.78d, ValueConverter.castToDouble(-4.275d, 14), 3.966d, ValueConverter.castToDouble(-4.713d, 14)));
        list.addItem(new LineTo(3.985d, ValueConverter.castToDouble(-4.713d, 14)));
        list.addItem(new CurveTo(3.976d, ValueConverter.castToDouble(-4.453d, 14), 3.957d, ValueConverter.castToDouble(-3.91d, 14), 3.957d, ValueConverter.castToDouble(-3.137d, 14)));
        list.addItem(new LineTo(3.957d, ValueConverter.castToDouble(-0.076d, 14)));
        list.addItem(new CurveTo(3.957d, ValueConverter.castToDouble(-0.02d, 14), 3.976d, ValueConverter.castToDouble((int) 0, 9), 4.041d, ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new LineTo(4.956d, ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new CurveTo(5.021d, ValueConverter.castToDouble((int) 0, 9), 5.04d, ValueConverter.castToDouble(-0.029d, 14), 5.04d, ValueConverter.castToDouble(-0.084d, 14)));
        list.addItem(new LineTo(5.04d, ValueConverter.castToDouble(-6.049d, 14)));
        list.addItem(new CurveTo(5.04d, ValueConverter.castToDouble(-6.113d, 14), 5.021d, ValueConverter.castToDouble(-6.133d, 14), 4.947d, ValueConverter.castToDouble(-6.133d, 14)));
        list.addItem(new LineTo(3.695d, ValueConverter.castToDouble(-6.133d, 14)));
        list.addItem(new CurveTo(3.621d, ValueConverter.castToDouble(-6.133d, 14), 3.611d, ValueConverter.castToDouble(-6.113d, 14), 3.574d, ValueConverter.castToDouble(-6.066d, 14)));
        list.addItem(new CurveTo(3.052d, ValueConverter.castToDouble(-4.955d, 14), 1.353d, ValueConverter.castToDouble(-2.063d, 14), 0.971d, ValueConverter.castToDouble(-1.186d, 14)));
        list.addItem(new LineTo(0.961d, ValueConverter.castToDouble(-1.186d, 14)));
        list.addItem(new CurveTo(0.999d, ValueConverter.castToDouble(-1.68d, 14), 0.999d, ValueConverter.castToDouble(-2.146d, 14), 1.008d, ValueConverter.castToDouble(-3.025d, 14)));
        list.addItem(new LineTo(1.008d, ValueConverter.castToDouble(-6.049d, 14)));
        list.addItem(new CurveTo(1.008d, ValueConverter.castToDouble(-6.104d, 14), 0.989d, ValueConverter.castToDouble(-6.133d, 14), 0.933d, ValueConverter.castToDouble(-6.133d, 14)));
        list.addItem(new LineTo(0.009d, ValueConverter.castToDouble(-6.133d, 14)));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-0.046d, 14), ValueConverter.castToDouble(-6.133d, 14), ValueConverter.castToDouble(-0.075d, 14), ValueConverter.castToDouble(-6.123d, 14), ValueConverter.castToDouble(-0.075d, 14), ValueConverter.castToDouble(-6.049d, 14)));
        list.addItem(new LineTo(ValueConverter.castToDouble(-0.075d, 14), ValueConverter.castToDouble(-0.066d, 14)));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-0.075d, 14), ValueConverter.castToDouble(-0.02d, 14), ValueConverter.castToDouble(-0.056d, 14), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        // Fill only; these parts are not stroked, and the fill comes from the gray level 1 set at
        // the top, which each saved state carries in.
        list.addItem(new FillPath());
        list.addItem(new RestoreState());
        list.addItem(new SaveState());
        // Third part: two closed subpaths, a small one from (0, 0) and a larger one from (-1.146,
        // 3.201), filled together after the shift to (9.1367, 3.0273).
        list.addItem(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), 9.1367d, 3.0273d));
        list.addItem(new MoveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new CurveTo(0.075d, ValueConverter.castToDouble((int) 0, 9), 0.215d, ValueConverter.castToDouble(-0.008d, 14), 0.645d, ValueConverter.castToDouble(-0.008d, 14)));
        list.addItem(new CurveTo(1.4d, ValueConverter.castToDouble(-0.008d, 14), 2.119d, 0.281d, 2.119d, 1.213d));
        list.addItem(new CurveTo(2.119d, 1.969d, 1.633d, 2.381d, 0.737d, 2.381d));
        list.addItem(new CurveTo(0.354d, 2.381d, 0.075d, 2.371d, ValueConverter.castToDouble((int) 0, 9), 2.361d));
        list.addItem(new ClosePath2());
        list.addItem(new MoveTo(ValueConverter.castToDouble(-1.146d, 14), 3.201d));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-1.146d, 14), 3.238d, ValueConverter.castToDouble(-1.129d, 14), 3.268d, ValueConverter.castToDouble(-1.082d, 14), 3.268d));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-0.709d, 14), 3.275d, 0.02d, 3.285d, 0.729d, 3.285d));
        list.addItem(new CurveTo(2.613d, 3.285d, 3.248d, 2.314d, 3.258d, 1.232d));
        list.addItem(new CurveTo(3.258d, ValueConverter.castToDouble(-0.27d, 14), 2.007d, ValueConverter.castToDouble(-0.914d, 14), 0.607d, ValueConverter.castToDouble(-0.914d, 14)));
        list.addItem(new CurveTo(0.327d, ValueConverter.castToDouble(-0.914d, 14), 0.057d, ValueConverter.castToDouble(-0.914d, 14), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble(-0.904d, 14)));
        list.addItem(new LineTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble(-2.789d, 14)));
        list.addItem(new CurveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble(-2.836d, 14), ValueConverter.castToDouble(-0.019d, 14), ValueConverter.castToDouble(-2.865d, 14), ValueConverter.castToDouble(-0.074d, 14), ValueConverter.castToDouble(-2.865d, 14)));
        list.addItem(new LineTo(ValueConverter.castToDouble(-1.082d, 14), ValueConverter.castToDouble(-2.865d, 14)));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-1.119d, 14), ValueConverter.castToDouble(-2.865d, 14), ValueConverter.castToDouble(-1.146d, 14), ValueConverter.castToDouble(-2.846d, 14), ValueConverter.castToDouble(-1.146d, 14), ValueConverter.castToDouble(-2.799d, 14)));
        list.addItem(new ClosePath2());
        list.addItem(new FillPath());
        list.addItem(new RestoreState());
        return ListWrapper.toJavaList(list);
    }

    /**
     * Builds icon 0: a rounded rectangle that is filled and stroked, then four horizontal lines
     * that are only stroked, each part in its own save/restore group; the 0.61 width set at the
     * top applies to all of them.
     */
    private List<ContentOperator> createIconShapes0() {
        ListWrapper list = new ListWrapper();
        list.addItem(new SetGrayFill(ValueConverter.castToDouble((int) 1, 9)));
        list.addItem(new SetGrayStroke(ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new SetFlatness(ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new SetLineWidth2(0.61d));
        list.addItem(new SetWordSpacing(ValueConverter.castToDouble((int) 4, 9)));
        list.addItem(new SetTextRenderMode(0));
        list.addItem(new SaveState());
        // The shift (16.959, 1.3672) moves the rectangle, which spans x -15.696 to 0 and y -0.785
        // to 18.051, to x 1.263 to 16.959 and y 0.5822 to 19.4182.
        list.addItem(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), 16.959d, 1.3672d));
        list.addItem(new MoveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new CurveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble(-0.434d, 14), ValueConverter.castToDouble(-0.352d, 14), ValueConverter.castToDouble(-0.785d, 14), ValueConverter.castToDouble(-0.784d, 14), ValueConverter.castToDouble(-0.785d, 14)));
        list.addItem(new LineTo(ValueConverter.castToDouble(-14.911d, 14), ValueConverter.castToDouble(-0.785d, 14)));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-15.345d, 14), ValueConverter.castToDouble(-0.785d, 14), ValueConverter.castToDouble(-15.696d, 14), ValueConverter.castToDouble(-0.434d, 14), ValueConverter.castToDouble(-15.696d, 14), ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new LineTo(ValueConverter.castToDouble(-15.696d, 14), 17.266d));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-15.696d, 14), 17.699d, ValueConverter.castToDouble(-15.345d, 14), 18.051d, ValueConverter.castToDouble(-14.911d, 14), 18.051d));
        list.addItem(new LineTo(ValueConverter.castToDouble(-0.784d, 14), 18.051d));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-0.352d, 14), 18.051d, ValueConverter.castToDouble((int) 0, 9), 17.699d, ValueConverter.castToDouble((int) 0, 9), 17.266d));
        list.addItem(new ClosePath2());
        list.addItem(new CloseFillStroke());
        list.addItem(new RestoreState());
        list.addItem(new SaveState());
        // Each line runs 9.418 units to the right of its own origin; the four origins sit at y
        // 13.9243, 11.2207, 8.5176 and 5.8135, about 2.70 apart, with x near 4.402.
        list.addItem(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), 4.4023d, 13.9243d));
        list.addItem(new MoveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new LineTo(9.418d, ValueConverter.castToDouble((int) 0, 9)));
        // Stroke only, so each line uses the gray stroke 0 and the 0.61 width from the top of the
        // method.
        list.addItem(new StrokePath());
        // Restoring before the next line keeps the translations from adding up: without it the
        // second line would start at (4.4023 + 4.4019, 13.9243 + 11.2207) = (8.8042, 25.145).
        list.addItem(new RestoreState());
        list.addItem(new SaveState());
        list.addItem(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), 4.4019d, 11.2207d));
        list.addItem(new MoveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new LineTo(9.418d, ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new StrokePath());
        list.addItem(new RestoreState());
        list.addItem(new SaveState());
        list.addItem(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), 4.4023d, 8.5176d));
        list.addItem(new MoveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new LineTo(9.418d, ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new StrokePath());
        list.addItem(new RestoreState());
        list.addItem(new SaveState());
        list.addItem(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), 4.4023d, 5.8135d));
        list.addItem(new MoveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new LineTo(9.418d, ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new StrokePath());
        list.addItem(new RestoreState());
        return ListWrapper.toJavaList(list);
    }

    /**
     * Builds icon 5 in three passes, each inside its own save/restore group: a white filled loop,
     * the same loop stroked only, and an inner shape that is filled and stroked.
     */
    private List<ContentOperator> createIconShapes5() {
        ListWrapper list = new ListWrapper();
        list.addItem(new SaveState());
        list.addItem(new SetFillRgb(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 1, 9)));
        list.addItem(new SetFlatness(ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new SetLineWidth2(ValueConverter.castToDouble((int) 1, 9)));
        list.addItem(new SetWordSpacing(ValueConverter.castToDouble((int) 4, 9)));
        list.addItem(new SetTextRenderMode(0));
        // The loop spans x -19.324 to 0 and y -9.662 to 9.662; with the shift (19.6973, 10.0005)
        // its centre (-9.662, 0) lands at (10.0353, 10.0005).
        list.addItem(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), 19.6973d, 10.0005d));
        list.addItem(new MoveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new CurveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble(-5.336d, 14), ValueConverter.castToDouble(-4.326d, 14), ValueConverter.castToDouble(-9.662d, 14), ValueConverter.castToDouble(-9.663d, 14), ValueConverter.castToDouble(-9.662d, 14)));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-14.998d, 14), ValueConverter.castToDouble(-9.662d, 14), ValueConverter.castToDouble(-19.324d, 14), ValueConverter.castToDouble(-5.336d, 14), ValueConverter.castToDouble(-19.324d, 14), ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-19.324d, 14), 5.335d, ValueConverter.castToDouble(-14.998d, 14), 9.662d, ValueConverter.castToDouble(-9.663d, 14), 9.662d));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-4.326d, 14), 9.662d, ValueConverter.castToDouble((int) 0, 9), 5.335d, ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new ClosePath2());
        list.addItem(new FillPath());
        list.addItem(new RestoreState());
        list.addItem(new SetGrayFill(ValueConverter.castToDouble((int) 1, 9)));
        list.addItem(new SetGrayStroke(ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new SetFlatness(ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new SetLineWidth2(0.59d));
        list.addItem(new SetWordSpacing(ValueConverter.castToDouble((int) 4, 9)));
        list.addItem(new SetTextRenderMode(0));
        // The styled pass opens its own save so that this repeated translation is undone before
        // the third part applies its own shift.
        list.addItem(new SaveState());
        list.addItem(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), 19.6973d, 10.0005d));
        list.addItem(new MoveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new CurveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble(-5.336d, 14), ValueConverter.castToDouble(-4.326d, 14), ValueConverter.castToDouble(-9.662d, 14), ValueConverter.castToDouble(-9.663d, 14), ValueConverter.castToDouble(-9.662d, 14)));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-14.998d, 14), ValueConverter.castToDouble(-9.662d, 14), ValueConverter.castToDouble(-19.324d, 14), ValueConverter.castToDouble(-5.336d, 14), ValueConverter.castToDouble(-19.324d, 14), ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-19.324d, 14), 5.335d, ValueConverter.castToDouble(-14.998d, 14), 9.662d, ValueConverter.castToDouble(-9.663d, 14), 9.662d));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-4.326d, 14), 9.662d, ValueConverter.castToDouble((int) 0, 9), 5.335d, ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new ClosePath2());
        // Stroke only, so the loop gets an outline over the white backing and is not filled a
        // second time.
        list.addItem(new StrokePath());
        list.addItem(new RestoreState());
        list.addItem(new SaveState());
        // Inner shape: one contour from (0, 0) that rises to y 14.475; after the shift to
        // (11.6787, 2.6582) its top lands at y 17.1332.
        list.addItem(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), 11.6787d, 2.6582d));
        list.addItem(new MoveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new LineTo(ValueConverter.castToDouble(-1.141d, 14), ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-1.227d, 14), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble(-1.244d, 14), 0.052d, ValueConverter.castToDouble(-1.227d, 14), 0.139d));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-0.656d, 14), 1.157d, ValueConverter.castToDouble(-0.52d, 14), 2.505d, ValueConverter.castToDouble(-0.52d, 14), 3.317d));
        list.addItem(new LineTo(ValueConverter.castToDouble(-0.52d, 14), 3.594d));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-2.833d, 14), 3.783d, ValueConverter.castToDouble(-5.441d, 14), 4.838d, ValueConverter.castToDouble(-5.441d, 14), 8.309d));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-5.441d, 14), 10.778d, ValueConverter.castToDouble(-3.714d, 14), 12.626d, ValueConverter.castToDouble(-0.57d, 14), 13.024d));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-0.535d, 14), 13.508d, ValueConverter.castToDouble(-0.381d, 14), 14.129d, ValueConverter.castToDouble(-0.242d, 14), 14.389d));
        list.addItem(new CurveTo(ValueConverter.castToDouble(-0.207d, 14), 14.44d, ValueConverter.castToDouble(-0.174d, 14), 14.475d, ValueConverter.castToDouble(-0.104d, 14), 14.475d));
        list.addItem(new LineTo(1.088d, 14.475d));
        list.addItem(new CurveTo(1.156d, 14.475d, 1.191d, 14.458d, 1.175d, 14.372d));
        list.addItem(new CurveTo(1.105d, 14.095d, 0.881d, 13.127d, 0.881d, 12.402d));
        list.addItem(new CurveTo(0.881d, 9.431d, 0.932d, 7.324d, 0.95d, 4.06d));
        list.addItem(new CurveTo(0.95d, 2.298d, 0.708d, 0.813d, 0.189d, 0.07d));
        list.addItem(new CurveTo(0.155d, 0.034d, 0.103d, ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        // Fills with gray level 1 and strokes with gray level 0, both carried into this group from
        // the settings made before the saves.
        list.addItem(new CloseFillStroke());
        list.addItem(new RestoreState());
        return ListWrapper.toJavaList(list);
    }

    /**
     * Builds icon 10: a ten-vertex polygon starting at (0, 0), styled pass only. The vertices pair
     * across x = 0; for example (3.051, -6.178) pairs with (-3.048, -6.178), and (9.867, -7.168)
     * with (-9.866, -7.168).
     */
    private List<ContentOperator> createIconShapes10() {
        ListWrapper list = new ListWrapper();
        list.addItem(new SetGrayFill(ValueConverter.castToDouble((int) 1, 9)));
        list.addItem(new SetGrayStroke(ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new SetFlatness(ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new SetLineWidth2(0.59d));
        list.addItem(new SetWordSpacing(ValueConverter.castToDouble((int) 4, 9)));
        list.addItem(new SetTextRenderMode(0));
        // The shift (9.999, 18.8838) puts the top vertex at (9.999, 18.8838) and the lowest
        // vertices at y 0.1158, with x spanning 0.133 to 19.866.
        list.addItem(new ConcatenateMatrix(ValueConverter.castToDouble((int) 1, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 1, 9), 9.999d, 18.8838d));
        list.addItem(new MoveTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        list.addItem(new LineTo(3.051d, ValueConverter.castToDouble(-6.178d, 14)));
        list.addItem(new LineTo(9.867d, ValueConverter.castToDouble(-7.168d, 14)));
        list.addItem(new LineTo(4.934d, ValueConverter.castToDouble(-11.978d, 14)));
        list.addItem(new LineTo(6.099d, ValueConverter.castToDouble(-18.768d, 14)));
        list.addItem(new LineTo(ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble(-15.562d, 14)));
        list.addItem(new LineTo(ValueConverter.castToDouble(-6.097d, 14), ValueConverter.castToDouble(-18.768d, 14)));
        list.addItem(new LineTo(ValueConverter.castToDouble(-4.933d, 14), ValueConverter.castToDouble(-11.978d, 14)));
        list.addItem(new LineTo(ValueConverter.castToDouble(-9.866d, 14), ValueConverter.castToDouble(-7.168d, 14)));
        list.addItem(new LineTo(ValueConverter.castToDouble(-3.048d, 14), ValueConverter.castToDouble(-6.178d, 14)));
        list.addItem(new CloseFillStroke());
        return ListWrapper.toJavaList(list);
    }

    /**
     * Assembles the full appearance: a save, the annotation colour as stroke and fill, an optional
     * scale, the chosen icon's operators, and a matching restore. The rectangle used for scaling
     * belongs to the annotationBase3 argument, not to this object.
     */
    @Override
    List createOperators(AnnotationBase3.AppearanceKey appearanceKey, AnnotationBase3 annotationBase3) {
        // A new list on every call, and every builder creates new operator objects, so separate
        // appearances never share operator instances.
        List list = new ArrayList();
        // This outer save pairs with the restore at the end, so the colours and the scale below do
        // not carry into the content that follows.
        list.add(new SaveState());
        // Sets the annotation colour as the starting stroke and fill; each icon builder then sets
        // its own stroke and fill before it paints, and only icon 1 uses the colour again, through
        // the "C" entry.
        list.add(new SetStrokeRgb(getColor().toRgb()));
        list.add(new SetFillRgb(getColor().toRgb()));
        // Icons are drawn on a 20x20 grid; scale them down for smaller rectangles
        if (annotationBase3.getRect().getWidth() < 20.0d || annotationBase3.getRect().getHeight() < 20.0d) {
            // Both factors are computed whenever either side is below 20, so the longer side can
            // be scaled up. Worked example: a 10 by 30 rectangle gives 10 / 20 = 0.5 and 30 / 20 =
            // 1.5. A zero width gives a zero horizontal factor.
            double aH = annotationBase3.getRect().getWidth() / ValueConverter.castFloat(20.0f, 13);
            double aH2 = annotationBase3.getRect().getHeight() / ValueConverter.castFloat(20.0f, 13);
            // Scale only, with no shift, so the icon stays anchored at the current origin while
            // its 20-unit design shrinks or stretches.
            list.add(new ConcatenateMatrix(aH, ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9), aH2, ValueConverter.castToDouble((int) 0, 9), ValueConverter.castToDouble((int) 0, 9)));
        }
        // Exactly one builder runs, and its operators are appended after the colour and scale, so
        // they are drawn in the scaled space. There is no default branch, so an index outside 0 to
        // 10 leaves only the surrounding save, colours, scale and restore.
        switch (getIcon()) {
            case 0:
                list.addAll(createIconShapes0());
                break;
            case 1:
                list.addAll(createIconShapes1());
                break;
            case 2:
                list.addAll(createIconShapes2());
                break;
            case 3:
                list.addAll(createIconShapes3());
                break;
            case 4:
                list.addAll(createIconShapes4());
                break;
            case 5:
                list.addAll(createIconShapes5());
                break;
            case 6:
                list.addAll(createIconShapes6());
                break;
            case 7:
                list.addAll(createIconShapes7());
                break;
            case 8:
                list.addAll(createIconShapes8());
                break;
            case 9:
                list.addAll(createIconShapes9());
                break;
            case 10:
                list.addAll(createIconShapes10());
                break;
        }
        // Closes the save opened at the start, undoing the colours and any scale.
        list.add(new RestoreState());
        return list;
    }
}
