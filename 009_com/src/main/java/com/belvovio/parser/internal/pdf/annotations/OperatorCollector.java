/*
 * Filters content-stream operators against one template operator fixed at construction. Each visit
 * overload receives one operator and adds it to a shared list when the template matches that
 * operator's kind. Most overloads match when the template is an instance of the visited type, so a
 * template whose class is a subtype of that type also counts. A few overloads change the test: the
 * begin and end text overloads compare type keys, the XObject overload also compares names, and
 * several match whole groups through MarkerOperatorA, MarkerOperatorC, ParameterizedOperator or
 * ContentOperator.isMarked. Callers construct the collector, run the visits, then read
 * getOperators for the matches in visit order.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.formats.pdf.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.formats.pdf.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.formats.pdf.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.pdf.operators.BeginCompatibility;
import com.belvovio.parser.internal.pdf.operators.BeginMarkedContent;
import com.belvovio.parser.internal.pdf.operators.BeginMarkedContent2;
import com.belvovio.parser.internal.pdf.operators.BeginText;
import com.belvovio.parser.internal.pdf.operators.ClipPath;
import com.belvovio.parser.internal.pdf.operators.ClosePath;
import com.belvovio.parser.internal.pdf.operators.ClosePath2;
import com.belvovio.parser.internal.pdf.operators.ClosePathStroke;
import com.belvovio.parser.internal.pdf.operators.CloseFillStroke;
import com.belvovio.parser.internal.pdf.operators.CloseFillStrokeEvenOdd;
import com.belvovio.parser.internal.pdf.operators.ColorOperator2;
import com.belvovio.parser.internal.pdf.operators.ColorSpaceOperator;
import com.belvovio.parser.internal.pdf.operators.ConcatenateMatrix;
import com.belvovio.parser.internal.pdf.operators.CurveTo;
import com.belvovio.parser.internal.pdf.operators.CurveToV;
import com.belvovio.parser.internal.pdf.operators.EndMarkedContentOperator;
import com.belvovio.parser.internal.pdf.operators.EndPath;
import com.belvovio.parser.internal.pdf.operators.EndPath2;
import com.belvovio.parser.internal.pdf.operators.EndTextOperator;
import com.belvovio.parser.internal.pdf.operators.FillOperator;
import com.belvovio.parser.internal.pdf.operators.FillPath;
import com.belvovio.parser.internal.pdf.operators.FillStrokePath;
import com.belvovio.parser.internal.pdf.operators.InlineImageData;
import com.belvovio.parser.internal.pdf.operators.InlineImageDataOperator;
import com.belvovio.parser.internal.pdf.operators.InvokeXObject;
import com.belvovio.parser.internal.pdf.operators.LineTo;
import com.belvovio.parser.internal.pdf.operators.ListBaseOperator;
import com.belvovio.parser.internal.pdf.operators.MarkedContentOperator;
import com.belvovio.parser.internal.pdf.operators.MarkedContentTag;
import com.belvovio.parser.internal.pdf.operators.MarkerOperatorA;
import com.belvovio.parser.internal.pdf.operators.MarkerOperatorC;
import com.belvovio.parser.internal.pdf.operators.MoveTextLeading;
import com.belvovio.parser.internal.pdf.operators.MoveTextPosition;
import com.belvovio.parser.internal.pdf.operators.MoveTo;
import com.belvovio.parser.internal.pdf.operators.NextLine;
import com.belvovio.parser.internal.pdf.operators.NoOpOperator;
import com.belvovio.parser.internal.pdf.operators.ParameterizedOperator;
import com.belvovio.parser.internal.pdf.operators.PaintOperator;
import com.belvovio.parser.internal.pdf.operators.PointPairOperator;
import com.belvovio.parser.internal.formats.pdf.pd.operators.Rectangle;
import com.belvovio.parser.internal.pdf.operators.Rectangle2;
import com.belvovio.parser.internal.pdf.operators.RestoreState;
import com.belvovio.parser.internal.pdf.operators.SaveState;
import com.belvovio.parser.internal.pdf.operators.SetCmykColor;
import com.belvovio.parser.internal.pdf.operators.SetCmykColorMultiplied;
import com.belvovio.parser.internal.pdf.operators.SetFillColor;
import com.belvovio.parser.internal.pdf.operators.SetFillColorSpace;
import com.belvovio.parser.internal.pdf.operators.SetFillRgb;
import com.belvovio.parser.internal.pdf.operators.SetFlatness;
import com.belvovio.parser.internal.pdf.operators.SetFont;
import com.belvovio.parser.internal.pdf.operators.SetFontName;
import com.belvovio.parser.internal.pdf.operators.SetGlyphWidth;
import com.belvovio.parser.internal.pdf.operators.SetGlyphWidthBBox;
import com.belvovio.parser.internal.pdf.operators.SetGraphicsState;
import com.belvovio.parser.internal.pdf.operators.SetGrayFill;
import com.belvovio.parser.internal.pdf.operators.SetGrayStroke;
import com.belvovio.parser.internal.pdf.operators.SetLineDash;
import com.belvovio.parser.internal.pdf.operators.SetLineWidth;
import com.belvovio.parser.internal.pdf.operators.SetLineWidth2;
import com.belvovio.parser.internal.pdf.operators.SetLineWidth3;
import com.belvovio.parser.internal.pdf.operators.SetMiterLimit;
import com.belvovio.parser.internal.pdf.operators.SetMiterLimit2;
import com.belvovio.parser.internal.pdf.operators.SetRenderingIntent;
import com.belvovio.parser.internal.pdf.operators.SetRgbFillColor;
import com.belvovio.parser.internal.pdf.operators.SetRgbStrokeColor;
import com.belvovio.parser.internal.pdf.operators.SetStrokeColor;
import com.belvovio.parser.internal.pdf.operators.SetStrokeColorSpace;
import com.belvovio.parser.internal.pdf.operators.SetStrokeRgb;
import com.belvovio.parser.internal.pdf.operators.SetTextLeading;
import com.belvovio.parser.internal.pdf.operators.SetTextMatrix;
import com.belvovio.parser.internal.pdf.operators.SetTextRenderMode;
import com.belvovio.parser.internal.pdf.operators.SetTextRise;
import com.belvovio.parser.internal.pdf.operators.SetWordSpacing;
import com.belvovio.parser.internal.pdf.operators.ShowText;
import com.belvovio.parser.internal.pdf.operators.ShowTextsWithPositioning;
import com.belvovio.parser.internal.pdf.operators.StrokePath;
import com.belvovio.parser.internal.pdf.operators.XObjectOperator;

import java.util.ArrayList;
import java.util.List;

/**
 * Visitor that collects every visited operator whose kind matches the parent operator.
 */
public final class OperatorCollector implements OperatorVisitor {

    /**
     * Matches collect here in the order the visits arrive. Nothing removes duplicates, so visiting
     * the same operator twice adds it twice. Nothing clears the list either, so a collector reused
     * over two passes keeps the results of both.
     */
    List<ContentOperator> operators = new ArrayList<>();
    /**
     * This is the template that every visit is tested against. It stays null with the no-arg
     * constructor, and instanceof is false for null, so every overload that tests only instanceof
     * then collects nothing.
     */
    private ContentOperator parent;

    /**
     * Returns the field itself rather than a copy. Matches added by later visits appear in a list
     * already handed out, and a caller that changes the returned list changes what the collector
     * holds.
     */
    public List<ContentOperator> getOperators() {
        return operators;
    }

    /**
     * Leaves parent null; the parent field describes what that means for matching.
     */
    public OperatorCollector() {
    }

    /**
     * The parent is stored as given and never replaced, so one collector filters for a single
     * template; filtering for another kind needs a new collector.
     */
    public OperatorCollector(ContentOperator parent) {
        this.parent = parent;
    }

    @Override
    public void visit(SetTextRise operator) {
        // This is the rule most overloads follow: only the parent's type is tested, never its
        // operands. A SetTextRise parent with any values therefore selects every visited
        // SetTextRise.
        if (parent instanceof SetTextRise) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(PaintOperator operator) {
        if (parent instanceof PaintOperator) {
            getOperators().add(operator);
        }
    }

    /**
     * Here the parent's type key is compared with two fixed keys instead of using instanceof. A
     * parent typed as ListBaseOperator passes this test and the same test in the BeginText
     * overload, so it gathers both text-object delimiters in one pass.
     */
    @Override
    public void visit(EndTextOperator operator) {
        // exact type match, subclasses do not count
        if (ElementNameUtil.getTypeKey(parent) == ValueConverter.getTypeKey(ListBaseOperator.class) ||
                ElementNameUtil.getTypeKey(parent) == ValueConverter.getTypeKey(EndTextOperator.class)) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(EndMarkedContentOperator operator) {
        if (parent instanceof EndMarkedContentOperator) {
            getOperators().add(operator);
        }
    }

    /**
     * Matched separately from InlineImageData, which has its own overload. A parent of one of
     * these types collects the other only if its class is also an instance of the other.
     */
    @Override
    public void visit(InlineImageDataOperator operator) {
        if (parent instanceof InlineImageDataOperator) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(MarkedContentOperator operator) {
        if (parent instanceof MarkedContentOperator) {
            getOperators().add(operator);
        }
    }

    /**
     * A parent XObjectOperator with a null name acts as a wildcard and collects every
     * XObjectOperator. With a name set, only operators whose getName passes StringUtils.isEqual
     * against it are kept. For example, a parent named Im1 keeps an operator named Im1 and skips
     * one named Im2.
     */
    @Override
    public void visit(XObjectOperator operator) {
        // The instanceof test comes first, so && short-circuits and both casts run only on a
        // parent that is an XObjectOperator.
        if (parent instanceof XObjectOperator &&
                (ValueConverter.cast(parent, XObjectOperator.class).getName() == null ||
                        StringUtils.isEqual(ValueConverter.cast(parent, XObjectOperator.class).getName(), operator.getName()))) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetGlyphWidthBBox operator) {
        if (parent instanceof SetGlyphWidthBBox) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetGlyphWidth operator) {
        if (parent instanceof SetGlyphWidth) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetLineDash operator) {
        if (parent instanceof SetLineDash) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetStrokeColorSpace operator) {
        if (parent instanceof SetStrokeColorSpace) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetFillColorSpace operator) {
        if (parent instanceof SetFillColorSpace) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(ConcatenateMatrix operator) {
        if (parent instanceof ConcatenateMatrix) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(CurveTo operator) {
        if (parent instanceof CurveTo) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(BeginCompatibility operator) {
        if (parent instanceof BeginCompatibility) {
            getOperators().add(operator);
        }
    }

    /**
     * Uses the same two type keys as the EndTextOperator overload, with BeginText in place of
     * EndTextOperator, so a ListBaseOperator parent collects operators from both overloads.
     */
    @Override
    public void visit(BeginText operator) {
        // exact type match, subclasses do not count
        if (ElementNameUtil.getTypeKey(parent) == ValueConverter.getTypeKey(ListBaseOperator.class) ||
                ElementNameUtil.getTypeKey(parent) == ValueConverter.getTypeKey(BeginText.class)) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(BeginMarkedContent2 operator) {
        if (parent instanceof BeginMarkedContent2) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(EndPath2 operator) {
        if (parent instanceof EndPath2) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(BeginMarkedContent operator) {
        if (parent instanceof BeginMarkedContent) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(FillStrokePath operator) {
        if (parent instanceof FillStrokePath) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(CloseFillStroke operator) {
        if (parent instanceof CloseFillStroke) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(ColorOperator2 operator) {
        if (parent instanceof ColorOperator2) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(CloseFillStrokeEvenOdd operator) {
        if (parent instanceof CloseFillStrokeEvenOdd) {
            getOperators().add(operator);
        }
    }

    /**
     * The method also matches when ContentOperator.isMarked(parent) is true. The SetFont, ShowText
     * and ShowTextsWithPositioning overloads have the same extra condition, so a marked parent
     * collects these four kinds of operator together.
     */
    @Override
    public void visit(MarkedContentTag operator) {
        if (parent instanceof MarkedContentTag || ContentOperator.isMarked(parent)) {
            getOperators().add(operator);
        }
    }

    /**
     * A SetFont parent that is not marked collects only SetFont operators; the isMarked branch is
     * what brings in the other three kinds of the group.
     */
    @Override
    public void visit(SetFont operator) {
        if (parent instanceof SetFont || ContentOperator.isMarked(parent)) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(ColorSpaceOperator operator) {
        if (parent instanceof ColorSpaceOperator) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(FillPath operator) {
        if (parent instanceof FillPath) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(ClosePath operator) {
        if (parent instanceof ClosePath) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetGrayFill operator) {
        if (parent instanceof SetGrayFill) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetGrayStroke operator) {
        if (parent instanceof SetGrayStroke) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetGraphicsState operator) {
        if (parent instanceof SetGraphicsState) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(ClosePath2 operator) {
        if (parent instanceof ClosePath2) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetFlatness operator) {
        if (parent instanceof SetFlatness) {
            getOperators().add(operator);
        }
    }

    /**
     * A parent that is only an InlineImageDataOperator does not reach this branch, because the two
     * image types are tested independently.
     */
    @Override
    public void visit(InlineImageData operator) {
        if (parent instanceof InlineImageData) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetTextRenderMode operator) {
        if (parent instanceof SetTextRenderMode) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetCmykColor operator) {
        if (parent instanceof SetCmykColor) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetCmykColorMultiplied operator) {
        if (parent instanceof SetCmykColorMultiplied) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(LineTo operator) {
        if (parent instanceof LineTo) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(MoveTo operator) {
        if (parent instanceof MoveTo) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetWordSpacing operator) {
        if (parent instanceof SetWordSpacing) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(InvokeXObject operator) {
        if (parent instanceof InvokeXObject) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(EndPath operator) {
        if (parent instanceof EndPath) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SaveState operator) {
        if (parent instanceof SaveState) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(RestoreState operator) {
        if (parent instanceof RestoreState) {
            getOperators().add(operator);
        }
    }

    /**
     * Rectangle2 and Rectangle are tested independently. A Rectangle2 parent does not pick up
     * Rectangle operators unless it is also an instance of that type, and a MarkerOperatorC parent
     * collects Rectangle but not Rectangle2.
     */
    @Override
    public void visit(Rectangle2 operator) {
        if (parent instanceof Rectangle2) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetFillRgb operator) {
        if (parent instanceof SetFillRgb) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetStrokeRgb operator) {
        if (parent instanceof SetStrokeRgb) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetRenderingIntent operator) {
        if (parent instanceof SetRenderingIntent) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(ClosePathStroke operator) {
        if (parent instanceof ClosePathStroke) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(StrokePath operator) {
        if (parent instanceof StrokePath) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetRgbStrokeColor operator) {
        if (parent instanceof SetRgbStrokeColor) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetRgbFillColor operator) {
        if (parent instanceof SetRgbFillColor) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetStrokeColor operator) {
        if (parent instanceof SetStrokeColor) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetFillColor operator) {
        if (parent instanceof SetFillColor) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetFontName operator) {
        if (parent instanceof SetFontName) {
            getOperators().add(operator);
        }
    }

    /**
     * A ParameterizedOperator parent collects NextLine operators as well as ParameterizedOperator
     * ones, so that one template covers both kinds.
     */
    @Override
    public void visit(NextLine operator) {
        if (parent instanceof ParameterizedOperator || parent instanceof NextLine) {
            getOperators().add(operator);
        }
    }

    /**
     * MarkerOperatorC acts as a group template. A parent of that type collects SetLineWidth,
     * Rectangle, SetTextLeading, NoOpOperator, SetLineWidth3, SetMiterLimit2 and SetMiterLimit
     * operators, seven kinds in all.
     */
    @Override
    public void visit(SetLineWidth operator) {
        if (parent instanceof MarkerOperatorC || parent instanceof SetLineWidth) {
            getOperators().add(operator);
        }
    }

    /**
     * MarkerOperatorA is a second group template. A parent of that type collects MoveTextPosition,
     * MoveTextLeading and SetTextMatrix operators.
     */
    @Override
    public void visit(MoveTextPosition operator) {
        if (parent instanceof MarkerOperatorA || parent instanceof MoveTextPosition) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(MoveTextLeading operator) {
        if (parent instanceof MarkerOperatorA || parent instanceof MoveTextLeading) {
            getOperators().add(operator);
        }
    }

    /**
     * Rectangle is imported from a different package than Rectangle2. It is collected only when
     * the parent is a MarkerOperatorC or a Rectangle.
     */
    @Override
    public void visit(Rectangle operator) {
        if (parent instanceof MarkerOperatorC || parent instanceof Rectangle) {
            getOperators().add(operator);
        }
    }

    /**
     * With a marked parent, text-showing operators go into the same list as SetFont and
     * MarkedContentTag operators, mixed together in the order they were visited.
     */
    @Override
    public void visit(ShowText operator) {
        if (parent instanceof ShowText || ContentOperator.isMarked(parent)) {
            getOperators().add(operator);
        }
    }

    /**
     * This overload follows the same rule as ShowText: it matches its own type or a marked parent.
     */
    @Override
    public void visit(ShowTextsWithPositioning operator) {
        if (parent instanceof ShowTextsWithPositioning || ContentOperator.isMarked(parent)) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetTextLeading operator) {
        if (parent instanceof MarkerOperatorC || parent instanceof SetTextLeading) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetTextMatrix operator) {
        if (parent instanceof MarkerOperatorA || parent instanceof SetTextMatrix) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(NoOpOperator operator) {
        if (parent instanceof MarkerOperatorC || parent instanceof NoOpOperator) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetLineWidth3 operator) {
        if (parent instanceof MarkerOperatorC || parent instanceof SetLineWidth3) {
            getOperators().add(operator);
        }
    }

    /**
     * A MarkerOperatorC parent collects both miter-limit variants. A SetMiterLimit2 parent alone
     * collects only SetMiterLimit2 operators, unless its class is also an instance of
     * SetMiterLimit.
     */
    @Override
    public void visit(SetMiterLimit2 operator) {
        if (parent instanceof MarkerOperatorC || parent instanceof SetMiterLimit2) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(SetMiterLimit operator) {
        if (parent instanceof MarkerOperatorC || parent instanceof SetMiterLimit) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(CurveToV operator) {
        if (parent instanceof CurveToV) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(FillOperator operator) {
        if (parent instanceof FillOperator) {
            getOperators().add(operator);
        }
    }

    /**
     * Unlike SetLineWidth and SetLineWidth3, this overload has no MarkerOperatorC branch, so a
     * MarkerOperatorC parent skips SetLineWidth2 operators.
     */
    @Override
    public void visit(SetLineWidth2 operator) {
        if (parent instanceof SetLineWidth2) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(ClipPath operator) {
        if (parent instanceof ClipPath) {
            getOperators().add(operator);
        }
    }

    @Override
    public void visit(PointPairOperator operator) {
        if (parent instanceof PointPairOperator) {
            getOperators().add(operator);
        }
    }

    /**
     * Only a ParameterizedOperator parent matches here. The same parent also collects NextLine
     * operators through that overload, so its result list can mix both kinds.
     */
    @Override
    public void visit(ParameterizedOperator operator) {
        if (parent instanceof ParameterizedOperator) {
            getOperators().add(operator);
        }
    }
}
